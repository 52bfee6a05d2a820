/*
 * Holds one NPK simulation result, both as Gson fills it from JSON keys named in @SerializedName
 * and as packed into an Android Parcel. @Parcel marks it for Parceler, whose
 * NpkSimulatorResult$$Parcelable wrapper reads and writes these fields plus the public ones
 * inherited from NpkSimulatorBase. Three has* checks report whether a related group of values is
 * fully present.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade;
import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.Town;

import org.parceler.Parcel;

@Parcel
public class NpkSimulatorResult extends NpkSimulatorBase {

    /**
     * Starts as an empty instance rather than null, so a freshly constructed result returns a
     * non-null getAnalysisSol until it is set otherwise. A parcel read replaces it.
     */
    @SerializedName("analysisSol")
    private SoilAnalysisResult analysisSol = new SoilAnalysisResult();
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("error")
    private String error;
    @SerializedName("id")
    private Integer id;
    /**
     * Transient, so Gson skips it by default, and the parcel wrapper does not write it either.
     * After a trip through a parcel, province, region and town are null and hasAddress returns
     * false.
     */
    public transient Province province;
    @SerializedName("rdtUnit")
    private String rdtUnit;
    public transient Region region;
    public transient Town town;
    @SerializedName("townId")
    public Integer townId;

    /**
     * The JSON keys for the four formula lists begin with a capital letter, unlike the field
     * names.
     */
    @Expose
    @SerializedName("FormulaNpkStade")
    private List<FormulaNpkStade> formulaNpkStade = null;
    @Expose
    @SerializedName("FormulaNeedNpkStade")
    private List<FormulaNeedNpkStade> formulaNeedNpkStade = null;

    @Expose
    @SerializedName("FormulaNpkStadeReg")
    private List<FormulaNpkStade> formulaNpkStadeReg = null;
    @Expose
    @SerializedName("FormulaNeedNpkStadeReg")
    private List<FormulaNeedNpkStade> formulaNeedNpkStadeReg = null;

    /**
     * Filled from the key analysisSoil, while analysisSol above comes from the key analysisSol.
     * The two keys differ by one letter and fill different fields.
     */
    @SerializedName("analysisSoil")
    private AnalyserNPKResponse analysis;

    public AnalyserNPKResponse getAnalysis() {
        return analysis;
    }

    public SoilAnalysisResult getAnalysisSol() {
        return analysisSol ;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getError() {
        return error;
    }

    public List<FormulaNeedNpkStade> getFormulaNeedNpkStade() {
        return formulaNeedNpkStade;
    }

    public List<FormulaNpkStade> getFormulaNpkStade() {
        return formulaNpkStade;
    }

    public Integer getId() {
        return id;
    }

    public Province getProvince() {
        return province;
    }

    public String getRdtUnit() {
        return rdtUnit;
    }

    public Region getRegion() {
        return region;
    }

    public Town getTown() {
        return town;
    }

    public Integer getTownId() {
        return townId;
    }

    /**
     * These accessors for the regional lists are spelled with a lowercase f.
     */
    public List<FormulaNeedNpkStade> getformulaNeedNpkStadeReg() {
        return formulaNeedNpkStadeReg;
    }

    public List<FormulaNpkStade> getformulaNpkStadeReg() {
        return formulaNpkStadeReg;
    }

    /**
     * True only when region, town and province are all set. Any one being null makes it false,
     * which is always the case right after a parcel read.
     */
    public boolean hasAddress() {
        return !(region == null || town == null || province == null);
    }

    /**
     * Checks the regional N, P and K values held in the base class. All three must be non-null.
     */
    public boolean hasReg() {
        return !(nRegional == null || pRegional == null || kRegional == null);
    }

    /**
     * Checks the base class's n, p and k. A single null among them makes the whole check false.
     */
    public boolean hasSoilAnalysis() {
        return !(n == null || p == null || k == null);
    }

    public void setAnalysis(AnalyserNPKResponse analysis) {
        this.analysis = analysis;
    }

    public void setAnalysisSol(SoilAnalysisResult analysisSol) {
        this.analysisSol = analysisSol;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFormulaNeedNpkStade(List<FormulaNeedNpkStade> formulaNeedNpkStade) {
        this.formulaNeedNpkStade = formulaNeedNpkStade;
    }

    public void setFormulaNpkStade(List<FormulaNpkStade> formulaNpkStade) {
        this.formulaNpkStade = formulaNpkStade;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setRdtUnit(String rdtUnit) {
        this.rdtUnit = rdtUnit;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setTown(Town town) {
        this.town = town;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public void setformulaNeedNpkStadeReg(List<FormulaNeedNpkStade> formulaNeedNpkStadeReg) {
        this.formulaNeedNpkStadeReg = formulaNeedNpkStadeReg;
    }

    public void setformulaNpkStadeReg(List<FormulaNpkStade> formulaNpkStadeReg) {
        this.formulaNpkStadeReg = formulaNpkStadeReg;
    }

}
