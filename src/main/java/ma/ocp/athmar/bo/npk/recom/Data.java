/*
 * Holds the list of SimulatorUser entries that Gson maps from the "SimulatorUser" JSON key; the
 * list stays null until it is set or deserialized.
 */
package ma.ocp.athmar.bo.npk.recom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @Expose
    @SerializedName("SimulatorUser")
    private List<SimulatorUser> simulatorUser = null;

    public List<SimulatorUser> getSimulatorUser() {
        return simulatorUser;
    }

    public void setSimulatorUser(List<SimulatorUser> simulatorUser) {
        this.simulatorUser = simulatorUser;
    }
}
