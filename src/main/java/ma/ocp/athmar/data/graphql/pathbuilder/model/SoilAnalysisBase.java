/*
 * Holds soil analysis values shared by its subclasses: nullable Float measurements, a scan string
 * and a user id. Gson binds each one to the JSON key named in its SerializedName. Because every
 * field is a boxed type, a key missing from the JSON stays null rather than becoming zero. Plain
 * getters and setters expose each field, and SoilAnalysisResult$$Parcelable reaches the private
 * fields reflectively by name.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

public class SoilAnalysisBase extends ApiBase {

    /**
     * These field names matter outside this class. SoilAnalysisResult$$Parcelable reads and writes
     * them through InjectionUtil by string, so a rename fails at run time rather than at compile
     * time.
     */
    @SerializedName("ph")
    private Float ph;
    @SerializedName("ec")
    private Float ec;
    @SerializedName("pSoil")
    private Float pSoil;
    @SerializedName("kSoil")
    private Float kSoil;
    @SerializedName("manganese")
    private Float manganese;
    @SerializedName("moSoil")
    private Float moSoil;
    @SerializedName("caCo3")
    private Float caCo3;
    @SerializedName("magnesium")
    private Float magnesium;
    @SerializedName("copper")
    private Float copper;
    @SerializedName("iron")
    private Float iron;
    @SerializedName("zinc")
    private Float zinc;
    @SerializedName("boron")
    private Float boron;
    /**
     * Gson maps by the annotation, so the JSON key yeild fills the field yield. The parceling code
     * refers to the field name yield, not to the key.
     */
    @SerializedName("yeild")
    private Float yield;
    @SerializedName("scan")
    private String scan;
    /**
     * This is the only non-float, non-string value here. The Parcelable code writes and reads it
     * with writeInt and readInt.
     */
    @SerializedName("userId")
    private Integer userId;


    public Float getBoron() {
        return boron;
    }

    public Float getCaCo3() {
        return caCo3;
    }

    public Float getCopper() {
        return copper;
    }

    public Float getEc() {
        return ec;
    }

    public Float getIron() {
        return iron;
    }

    public Float getMagnesium() {
        return magnesium;
    }

    public Float getManganese() {
        return manganese;
    }

    public Float getMoSoil() {
        return moSoil;
    }

    public Float getPh() {
        return ph;
    }

    public String getScan() {
        return scan;
    }

    public Integer getUserId() {
        return userId;
    }

    public Float getYield() {
        return yield;
    }

    public Float getZinc() {
        return zinc;
    }

    public Float getkSoil() {
        return kSoil;
    }

    public Float getpSoil() {
        return pSoil;
    }

    public void setBoron(Float boron) {
        this.boron = boron;
    }

    public void setCaCo3(Float caCo3) {
        this.caCo3 = caCo3;
    }

    public void setCopper(Float copper) {
        this.copper = copper;
    }

    public void setEc(Float ec) {
        this.ec = ec;
    }

    public void setIron(Float iron) {
        this.iron = iron;
    }

    public void setMagnesium(Float magnesium) {
        this.magnesium = magnesium;
    }

    public void setManganese(Float manganese) {
        this.manganese = manganese;
    }

    public void setMoSoil(Float moSoil) {
        this.moSoil = moSoil;
    }

    public void setPh(Float ph) {
        this.ph = ph;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setYield(Float yield) {
        this.yield = yield;
    }

    public void setZinc(Float zinc) {
        this.zinc = zinc;
    }

    public void setkSoil(Float kSoil) {
        this.kSoil = kSoil;
    }

    public void setpSoil(Float pSoil) {
        this.pSoil = pSoil;
    }
}
