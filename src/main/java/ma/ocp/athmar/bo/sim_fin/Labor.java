/*
 * Plain Gson model of a labor cost line with dose, unit, cost, id, optional sub fees and names,
 * plus a UI-only expanded flag; it has no logic beyond getters and setters. Its numeric fields are
 * boxed, so a value missing from the JSON stays null rather than becoming 0.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Labor {

    @SerializedName("dose")
    @Expose
    private Double dose;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("cost")
    @Expose
    private Double cost;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("subFees")
    @Expose
    private List<SubFee> subFees;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Typed Object, so it takes whatever JSON value arrives, string or otherwise, and callers must
     * check its type before use.
     */
    @SerializedName("nameAr")
    @Expose
    private Object nameAr;

    /**
     * Gson neither reads nor writes this screen state because the field is transient.
     */
    private transient boolean expanded;

    public Double getCost() {
        return cost;
    }

    public Double getDose() {
        return dose;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getNameAr() {
        return nameAr;
    }

    public List<SubFee> getSubFees() {
        return subFees;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(Object nameAr) {
        this.nameAr = nameAr;
    }

    public void setSubFees(List<SubFee> subFees) {
        this.subFees = subFees;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
