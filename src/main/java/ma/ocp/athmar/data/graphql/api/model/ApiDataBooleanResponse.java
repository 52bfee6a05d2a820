/*
 * Maps the payload of many mutations onto one ApiBooleanResult, whichever listed key the server
 * uses.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDataBooleanResponse
{
    /**
     * Gson fills this field from the value name or any alternate; if one payload carried several
     * of these keys, the last one read would win.
     */
    @Expose
    @SerializedName(value = "editProfile",
            alternate = {"signup","deleteNpkSimulator","deleteSoilAnalysis","createNpkSimulator",
                    "deleteProfitabilityUser","createProfitabilityUser","updateProfitabilityUser",
                    "deleteFollowUp","sendCodeEditPhone","deleteAllDataUser"})
    private ApiBooleanResult result;

    public ApiBooleanResult getResult() {
        return result;
    }

    public void setResult(ApiBooleanResult result) {
        this.result = result;
    }
}
