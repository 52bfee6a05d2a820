/*
 * Same shape as ApiDataBooleanResponse but with a shorter alternate list, so keys outside it, such
 * as createProfitabilityUser, leave result null here.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDataSaveSimFinResponse {
    @Expose
    @SerializedName(value = "editProfile",
            alternate = {"signup","deleteProfitabilityUser","deleteSoilAnalysis","createNpkSimulator"})
    private ApiBooleanResult result;

    public ApiBooleanResult getResult() {
        return result;
    }

    public void setResult(ApiBooleanResult result) {
        this.result = result;
    }
}
