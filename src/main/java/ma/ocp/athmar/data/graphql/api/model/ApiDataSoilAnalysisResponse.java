/*
 * Holds the single SoilAnalysisResult Gson reads from createSoilAnalysis; no alternate names are
 * declared, so any other key leaves result null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;

public class ApiDataSoilAnalysisResponse {
    @SerializedName(value = "createSoilAnalysis")
    private SoilAnalysisResult result;

    public SoilAnalysisResult getResult() {
        return result;
    }

    public void setResult(SoilAnalysisResult result) {
        this.result = result;
    }
}
