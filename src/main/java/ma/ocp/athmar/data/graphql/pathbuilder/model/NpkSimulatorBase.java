/*
 * Field set shared by the Npk simulator models. Gson binds each annotated field to its JSON key,
 * and NpkSimulatorInput$$Parcelable reads and writes these same public fields directly when an
 * NpkSimulatorInput is parceled. Fields marked transient are skipped under Gson's default settings
 * and are not among the values that wrapper writes, so they live only in memory. Every value is
 * boxed, so null can stand for an absent key. A field added here must also be added to that
 * wrapper's write and read at the same position, or it will not survive parceling.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

public class NpkSimulatorBase extends ApiBase {

    @SerializedName("area")
    public Double area;
    /**
     * Object form of the culture, parceled through Culture$$Parcelable. cultureId holds an id
     * separately, and nothing here keeps the two in step.
     */
    @SerializedName("culture")
    public Culture culture;
    @SerializedName("cultureId")
    public Integer cultureId;
    /**
     * Display-only value: transient keeps it out of the JSON, and the wrapper does not parcel it,
     * so it is null after a Parcel round trip. The same applies to cultureName.
     */
    public transient String cultureImage;
    public transient String cultureName;
    @SerializedName("dose")
    public Double dose;
    @SerializedName("doseRegional")
    public Double doseRegional;
    /**
     * k, n and p sit beside their Need and Regional variants as separate Integer fields, and no
     * method here derives one from another.
     */
    @SerializedName("k")
    public Integer k;
    @SerializedName("kNeed")
    public Integer kNeed;
    @SerializedName("kRegional")
    public Integer kRegional;
    @SerializedName("n")
    public Integer n;
    @SerializedName("nNeed")
    public Integer nNeed;
    @SerializedName("nRegional")
    public Integer nRegional;
    @SerializedName("name")
    public String name;
    @SerializedName("p")
    public Integer p;
    @SerializedName("pNeed")
    public Integer pNeed;
    @SerializedName("pRegional")
    public Integer pRegional;
    @SerializedName("parcelId")
    public Integer parcelId;
    @SerializedName("unit")
    public String unit;
    @SerializedName("unitRegional")
    public String unitRegional;
    @SerializedName("userId")
    public Integer userId;
    /**
     * Integer rather than Boolean, so Gson maps it to a JSON number. The class gives no meaning to
     * particular values.
     */
    @SerializedName("withAnalysis")
    public Integer withAnalysis;
    @SerializedName("yield")
    public Double yield;
    /**
     * Defaults to 0 instead of null, so Gson, which builds the object through the implicit
     * no-argument constructor, leaves 0 when the key is missing. An explicit JSON null or a
     * parceled null still replaces it with null.
     */
    @SerializedName("isNotFertimap")
    public Integer isNotFertimap = 0;

    public Double getArea() {
        return area;
    }

    public Integer getCultureId() {
        return cultureId;
    }

    public String getCultureImage() {
        return cultureImage;
    }

    public String getCultureName() {
        return cultureName;
    }

    public Double getDose() {
        return dose;
    }

    public Double getDoseRegional() {
        return doseRegional;
    }

    public Integer getIsNotFertimap() {
        return isNotFertimap;
    }

    public Integer getK() {
        return k;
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

    public Integer getParcelId() {
        return parcelId;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitRegional() {
        return unitRegional;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getWithAnalysis() {
        return withAnalysis;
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

    public void setArea(Double area) {
        this.area = area;
    }

    public void setCultureId(Integer cultureId) {
        this.cultureId = cultureId;
    }

    public void setCultureImage(String cultureImage) {
        this.cultureImage = cultureImage;
    }

    public void setCultureName(String cultureName) {
        this.cultureName = cultureName;
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public void setDoseRegional(Double doseRegional) {
        this.doseRegional = doseRegional;
    }

    public void setIsNotFertimap(Integer isNotFertimap) {
        this.isNotFertimap = isNotFertimap;
    }

    public void setK(Integer k) {
        this.k = k;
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

    public void setParcelId(Integer parcelId) {
        this.parcelId = parcelId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitRegional(String unitRegional) {
        this.unitRegional = unitRegional;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWithAnalysis(Integer withAnalysis) {
        this.withAnalysis = withAnalysis;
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
}
