/*
 * One fee line with dose, unit, cost, a deleted flag and an id, read from JSON through Gson and
 * carried by Parceler.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class SubFee extends AthmarObject {
    @Expose
    @SerializedName("dose")
    private Double dose = 1.0;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("cost")
    private Double cost;
    @Expose
    @SerializedName("deleted")
    private Integer deleted;
    @Expose
    @SerializedName("id")
    private Integer id;


    /**
     * Returns dose times p; area and unit do not affect the result. Both boxed values are unboxed,
     * so a null p or dose throws NullPointerException. For example, p of 20.0 and dose of 1.5 give
     * 30.0.
     */
    public static double calculTotalCost(double area, Double p, Double dose, String unit) {
        double cost = p;
        return dose * cost;
    }
    public Double getCost() {
        return cost;
    }

    public Double getDose() {
        return dose;
    }

    public Integer getId() {
        return id;
    }


    /**
     * Passes the argument in as area, which calculTotalCost does not use.
     */
    public double getTotalCost(double rendement) {
        return calculTotalCost(rendement, cost, dose, unit);
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Null or 0 counts as not deleted; any other value counts as deleted.
     */
    public boolean isDeleted() {
        if (deleted == null) {
            return false;
        } else return deleted != 0;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setDeleted(boolean deleted) {
        if (deleted) {
            this.deleted = 1;
        } else {
            this.deleted = 0;
        }
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
