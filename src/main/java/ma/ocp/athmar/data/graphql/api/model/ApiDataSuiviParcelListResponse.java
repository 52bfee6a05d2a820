/*
 * Holds a list of SuiviParcelResult read from createFollowUp or FollowUpUser.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;

public class ApiDataSuiviParcelListResponse {

    /**
     * ApiDataSuiviParcelResponse maps createFollowUp to a single object, so the JSON shape decides
     * which class can parse it.
     */
    @SerializedName(value = "createFollowUp", alternate = "FollowUpUser")
    private List<SuiviParcelResult> resultList;

    public List<SuiviParcelResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<SuiviParcelResult> resultList) {
        this.resultList = resultList;
    }
}
