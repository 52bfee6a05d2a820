package ma.ocp.athmar.bo.npk.recom;

import j7.a_2;
import j7.c_2;

import java.util.List;

public class Data {

    /**
     * Starts as null and stays null unless it is set, so callers must check it before iterating.
     */
    @a_2
    @c_2("SimulatorUser")
    private List<SimulatorUser> simulatorUser = null;

    public List<SimulatorUser> getSimulatorUser() {
        return simulatorUser;
    }

    public void setSimulatorUser(List<SimulatorUser> simulatorUser) {
        this.simulatorUser = simulatorUser;
    }
}
