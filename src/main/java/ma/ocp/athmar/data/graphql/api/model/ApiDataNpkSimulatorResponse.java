/*
 * Holds a list of NpkSimulatorResult read from NpkSimulator or, as an alternate,
 * ProfitabilityUser, so both keys share this one element type.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult;

public class ApiDataNpkSimulatorResponse {

    /**
     * When neither key is present, resultList stays null rather than empty.
     */
    @SerializedName(value = "NpkSimulator", alternate = "ProfitabilityUser")
    private List<NpkSimulatorResult> resultList;

    public List<NpkSimulatorResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<NpkSimulatorResult> resultList) {
        this.resultList = resultList;
    }
}
