/*
 * Holds one crop entry as Gson reads it from JSON. It carries id, category, processingType, the
 * rdtmin, rdtmax and rdtstep doubles with an rdtunite string, a list of QA regimes and a url, on
 * top of the AthmarObject name fields. The hasFollow, hasNpk and hasFinancial values are nullable
 * Integers read through boolean helpers that treat only 1 as true. @Parcel lets
 * Farming$$Parcelable move instances between Android components.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.data.graphql.api.model.QA;

import org.parceler.Parcel;

@Parcel
public class Farming extends AthmarObject {

    @Expose
    @SerializedName("category")
    private Integer category;
    @Expose
    @SerializedName("hasFinancial")
    private Integer hasFinancial;
    @Expose
    @SerializedName("hasFollow")
    private Integer hasFollow;
    @Expose
    @SerializedName("hasNpk")
    private Integer hasNpk;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Bound to the snake_case JSON key processing_type.
     */
    @Expose
    @SerializedName("processing_type")
    private Integer processingType;
    /**
     * These primitive doubles default to 0.0 when the JSON omits them and are never null.
     */
    @Expose
    @SerializedName("rdtmax")
    private double rdtmax;
    @Expose
    @SerializedName("rdtmin")
    private double rdtmin;
    @Expose
    @SerializedName("rdtstep")
    private double rdtstep;
    @Expose
    @SerializedName("rdtunite")
    private String rdtunite;
    @Expose
    @SerializedName("regimes")
    private List<QA> regimes;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Returns 0 when category is null, so callers always get a primitive. A missing category and
     * an explicit 0 therefore look the same.
     */
    public int getCategory() {
        return category != null ? category : 0;
    }

    public Integer getHasFinancial() {
        return hasFinancial;
    }

    public Integer getHasFollow() {
        return hasFollow;
    }

    public Integer getHasNpk() {
        return hasNpk;
    }

    public Integer getId() {
        return id;
    }

    public Integer getProcessingType() {
        return processingType;
    }

    public double getRdtmax() {
        return rdtmax;
    }

    public double getRdtmin() {
        return rdtmin;
    }

    public double getRdtstep() {
        return rdtstep;
    }

    public String getRdtunite() {
        return rdtunite;
    }

    public List<QA> getRegimes() {
        return regimes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for exactly 1: null, 0 and 2 all give false. The null check comes first because
     * comparing a null Integer with 1 would unbox it and throw.
     */
    public boolean hasFollow() {
        return hasFollow != null && hasFollow == 1;
    }

    /**
     * Same rule as hasFollow: null gives false and only 1 gives true.
     */
    public boolean isHasFinancial() {
        if (hasFinancial == null) return false;
        return hasFinancial == 1;
    }

    /**
     * hasNpk follows the same rule: null is false and only 1 is true.
     */
    public boolean isHasNPK() {
        if (hasNpk == null) return false;
        return hasNpk == 1;
    }

    /**
     * Takes a primitive, so category cannot be set back to null through this setter.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setHasFinancial(Integer hasFinancial) {
        this.hasFinancial = hasFinancial;
    }

    public void setHasFollow(Integer hasFollow) {
        this.hasFollow = hasFollow;
    }

    public void setHasNpk(Integer hasNpk) {
        this.hasNpk = hasNpk;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProcessingType(Integer processingType) {
        this.processingType = processingType;
    }

    public void setRdtmax(double rdtmax) {
        this.rdtmax = rdtmax;
    }

    public void setRdtmin(double rdtmin) {
        this.rdtmin = rdtmin;
    }

    public void setRdtstep(double rdtstep) {
        this.rdtstep = rdtstep;
    }

    public void setRdtunite(String rdtunite) {
        this.rdtunite = rdtunite;
    }

    public void setRegimes(List<QA> regimes) {
        this.regimes = regimes;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
