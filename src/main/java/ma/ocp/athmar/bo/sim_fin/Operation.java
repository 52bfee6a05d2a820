/*
 * Plain Gson model of an operation cost line with dose, unit, cost, id, optional sub fees and
 * names, plus a UI-only expanded flag; it has no logic beyond getters and setters.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Operation {

    @SerializedName("dose")
    @Expose
    private Double dose;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Primitive, unlike dose, so a cost missing from the JSON reads as 0 while a missing dose
     * stays null.
     */
    @SerializedName("cost")
    @Expose
    private double cost;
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
     * Typed Object, so it accepts any JSON value and callers must check its type before use.
     */
    @SerializedName("nameAr")
    @Expose
    private Object nameAr;

    /**
     * Gson neither reads nor writes this screen state because the field is transient.
     */
    private transient boolean expanded;

    public double getCost() {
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

    public void setCost(double cost) {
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
