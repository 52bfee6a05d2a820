/*
 * Holds the list Gson reads from the ProfitabilityUser key; a missing key leaves the list null,
 * not empty, so callers must check before iterating.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimResult;

public class ApiDataFinSimResponse {
    @SerializedName(value = "ProfitabilityUser")
    private List<FinSimResult> resultList;

    public List<FinSimResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<FinSimResult> resultList) {
        this.resultList = resultList;
    }
}
