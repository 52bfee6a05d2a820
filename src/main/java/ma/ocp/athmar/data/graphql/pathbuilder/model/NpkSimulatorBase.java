package ma.ocp.athmar.data.graphql.pathbuilder.model;

import j7.c_2;

/**
 * These are shared fields of the NPK simulator types. Transient fields are skipped by the
 * NpkSimulatorInput Parcelable, so cultureImage and cultureName are null after a parcel round
 * trip.
 */
public class NpkSimulatorBase extends ApiBase {

    @c_2("area")
    public Double area;
    /**
     * culture and cultureId are independent fields. No setter here keeps them in agreement, and
     * both are parceled separately.
     */
    @c_2("culture")
    public Culture culture;
    @c_2("cultureId")
    public Integer cultureId;
    public transient String cultureImage;
    public transient String cultureName;
    @c_2("dose")
    public Double dose;
    @c_2("doseRegional")
    public Double doseRegional;
    @c_2("k")
    public Integer k;
    @c_2("kNeed")
    public Integer kNeed;
    @c_2("kRegional")
    public Integer kRegional;
    @c_2("n")
    public Integer n;
    @c_2("nNeed")
    public Integer nNeed;
    @c_2("nRegional")
    public Integer nRegional;
    @c_2("name")
    public String name;
    @c_2("p")
    public Integer p;
    @c_2("pNeed")
    public Integer pNeed;
    @c_2("pRegional")
    public Integer pRegional;
    @c_2("parcelId")
    public Integer parcelId;
    @c_2("unit")
    public String unit;
    @c_2("unitRegional")
    public String unitRegional;
    @c_2("userId")
    public Integer userId;
    @c_2("withAnalysis")
    public Integer withAnalysis;
    @c_2("yield")
    public Double yield;
    /**
     * This defaults to 0 on construction. A parcel read overwrites it, so a null that was written
     * stays null after the read rather than reverting to 0.
     */
    @c_2("isNotFertimap")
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
