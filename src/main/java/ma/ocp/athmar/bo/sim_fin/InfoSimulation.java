/*
 * Holds the inputs and results of one simulation as fields with plain getters and setters. Gson
 * maps JSON keys to the fields through @SerializedName. InfoSimulation$$Parcelable copies the same
 * fields into and out of an Android Parcel by their Java names. Most values are boxed so a missing
 * value stays null, which the Parcel code records with a -1 flag; townId alone is a primitive.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.npk.Farming;

import org.parceler.Parcel;

@Parcel
public class InfoSimulation {

    /**
     * Field names also appear as string literals in InfoSimulation$$Parcelable; renaming a field
     * here without changing those lookups breaks parcelling.
     */
    @SerializedName("k")
    @Expose
    private Integer k;
    @SerializedName("n")
    @Expose
    private Integer n;
    @SerializedName("p")
    @Expose
    private Integer p;
    @SerializedName("nRegional")
    @Expose
    private Integer nRegional;
    @SerializedName("dose")
    @Expose
    private Double dose;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("yield")
    @Expose
    private Double yield;
    @SerializedName("nNeed")
    @Expose
    private Integer nNeed;
    /**
     * The JSON key is culture, while the Java field and the Parcel lookup use farming.
     */
    @SerializedName("culture")
    @Expose
    private Farming farming;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("targetYield")
    @Expose
    private Integer targetYield;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("kNeed")
    @Expose
    private Integer kNeed;
    @SerializedName("kRegional")
    @Expose
    private Integer kRegional;
    @SerializedName("unitRegional")
    @Expose
    private String unitRegional;
    @SerializedName("pNeed")
    @Expose
    private Integer pNeed;
    @SerializedName("pRegional")
    @Expose
    private Integer pRegional;
    @SerializedName("area")
    @Expose
    private Double area;
    /**
     * This field is primitive, so an absent JSON key leaves it at 0, and the Parcel code writes it
     * with no null flag.
     */
    @SerializedName("townId")
    @Expose
    private int townId;
    @SerializedName("moSoil")
    @Expose
    private Float moSoil;
    @SerializedName("doseRegional")
    @Expose
    private Double doseRegional;
    @SerializedName("pSoil")
    @Expose
    private Float pSoil;
    @SerializedName("kSoil")
    @Expose
    private Float kSoil;

    public Double getArea() {
        return area;
    }

    public Double getDose() {
        return dose;
    }

    public Double getDoseRegional() {
        return doseRegional;
    }

    public Farming getFarming() {
        return farming;
    }

    public Integer getId() {
        return id;
    }

    public Integer getK() {
        return k;
    }

    public Float getMoSoil() {
        return moSoil;
    }

    public Integer getN() {
        return n;
    }

    public String getName() {
        return name;
    }

    public Integer getP() {
        return p;
    }

    public Integer getTargetYield() {
        return targetYield;
    }

    /**
     * Returns 0 rather than null when the value was never set.
     */
    public int getTownId() {
        return townId;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitRegional() {
        return unitRegional;
    }

    public Double getYield() {
        return yield;
    }

    public Integer getkNeed() {
        return kNeed;
    }

    public Integer getkRegional() {
        return kRegional;
    }

    public Float getkSoil() {
        return kSoil;
    }

    public Integer getnNeed() {
        return nNeed;
    }

    public Integer getnRegional() {
        return nRegional;
    }

    public Integer getpNeed() {
        return pNeed;
    }

    public Integer getpRegional() {
        return pRegional;
    }

    public Float getpSoil() {
        return pSoil;
    }

    /**
     * The setters store the argument directly. Null is accepted for every boxed field and is
     * carried through parcelling as null.
     */
    public void setArea(Double area) {
        this.area = area;
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public void setDoseRegional(Double doseRegional) {
        this.doseRegional = doseRegional;
    }

    /**
     * The Farming set here is parcelled through Farming$$Parcelable with the same identity context
     * as this object.
     */
    public void setFarming(Farming farming) {
        this.farming = farming;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setK(Integer k) {
        this.k = k;
    }

    public void setMoSoil(Float moSoil) {
        this.moSoil = moSoil;
    }

    public void setN(Integer n) {
        this.n = n;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setP(Integer p) {
        this.p = p;
    }

    public void setTargetYield(Integer targetYield) {
        this.targetYield = targetYield;
    }

    /**
     * There is no null case here, because the parameter is a primitive int.
     */
    public void setTownId(int townId) {
        this.townId = townId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitRegional(String unitRegional) {
        this.unitRegional = unitRegional;
    }

    public void setYield(Double yield) {
        this.yield = yield;
    }

    public void setkNeed(Integer kNeed) {
        this.kNeed = kNeed;
    }

    public void setkRegional(Integer kRegional) {
        this.kRegional = kRegional;
    }

    public void setkSoil(Float kSoil) {
        this.kSoil = kSoil;
    }

    public void setnNeed(Integer nNeed) {
        this.nNeed = nNeed;
    }

    public void setnRegional(Integer nRegional) {
        this.nRegional = nRegional;
    }

    public void setpNeed(Integer pNeed) {
        this.pNeed = pNeed;
    }

    public void setpRegional(Integer pRegional) {
        this.pRegional = pRegional;
    }

    /**
     * pSoil is the last value written to a Parcel, so any field added later needs matching
     * entries, in the same position, in both write and read.
     */
    public void setpSoil(Float pSoil) {
        this.pSoil = pSoil;
    }
}
