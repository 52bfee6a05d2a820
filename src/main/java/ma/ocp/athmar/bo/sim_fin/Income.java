/*
 * A Gson-mapped cost entry carrying cost, dose, id, names, subFees and unit. It is read and
 * changed only through plain getters and setters.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Income {

    /**
     * cost, dose and id are boxed Integers, so any of them stays null when its JSON key is
     * missing; unboxing callers must check first.
     */
    @SerializedName("cost")
    @Expose
    private Integer cost;

    @SerializedName("dose")
    @Expose
    private Integer dose;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * nameAr and subFees are typed Object, so Gson fills them with whatever JSON shape arrives,
     * such as a String, a map, a list or null. Callers must check the type before casting.
     */
    @SerializedName("nameAr")
    @Expose
    private Object nameAr;

    @SerializedName("subFees")
    @Expose
    private Object subFees;

    @SerializedName("unit")
    @Expose
    private String unit;

    public Integer getCost() {
        return cost;
    }

    public Integer getDose() {
        return dose;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw Object that Gson produced for nameAr, not necessarily a String.
     */
    public Object getNameAr() {
        return nameAr;
    }

    public Object getSubFees() {
        return subFees;
    }

    public String getUnit() {
        return unit;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setDose(Integer dose) {
        this.dose = dose;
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

    public void setSubFees(Object subFees) {
        this.subFees = subFees;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
