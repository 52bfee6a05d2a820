/*
 * Holds one SuiviParcelResult read from createFollowUp, FollowUpWithStep or updateFollowUp; a JSON
 * array under these keys does not fit this single-object field.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;

public class ApiDataSuiviParcelResponse {
    @SerializedName(value = "createFollowUp", alternate = {"FollowUpWithStep", "updateFollowUp"})
    private SuiviParcelResult result;

    public SuiviParcelResult getResult() {
        return result;
    }

    public void setResult(SuiviParcelResult result) {
        this.result = result;
    }
}
