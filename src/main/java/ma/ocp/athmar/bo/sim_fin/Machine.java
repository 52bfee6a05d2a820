/*
 * Plain Gson model of a machine cost entry with cost, names, id and unit, plus a UI-only expanded
 * flag, and no logic beyond getters and setters.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Machine {

    /**
     * Integer, so it holds whole amounts only, and a cost missing from the JSON stays null.
     */
    @SerializedName("cost")
    @Expose
    private Integer cost;
    @SerializedName("machine")
    @Expose
    private String machine;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed Object, unlike the String machine field, so any JSON value is accepted and callers
     * must check its type before use.
     */
    @SerializedName("machineAr")
    @Expose
    private Object machineAr;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Gson skips this screen state because the field is transient.
     */
    private transient boolean expanded;

    public Integer getCost() {
        return cost;
    }

    public Integer getId() {
        return id;
    }

    public String getMachine() {
        return machine;
    }

    public Object getMachineAr() {
        return machineAr;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public void setMachineAr(Object machineAr) {
        this.machineAr = machineAr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
