/*
 * Holds one set of NPK values as private fields with plain getters and setters. Gson fills the
 * fields from the JSON keys named in @SerializedName. Parceler's @Parcel lets Npk$$Parcelable copy
 * the fields into and out of a Parcel by their Java names, so renaming a field also requires
 * changing the matching strings there.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Npk$$Parcelable builds instances with new Npk(), so the implicit no-argument constructor must
 * stay available.
 */
@Parcel
public class Npk {
    /**
     * List fields start null and stay null when their JSON key is absent. The parcel format keeps
     * null (-1) apart from an empty list (0).
     */
    @SerializedName("FormulaNpkStade")
    @Expose
    private List<FormulaNpkStade> formulaNpkStade = null;
    @SerializedName("FormulaNeedNpkStade")
    @Expose
    private List<FormulaNeedNpkStade> formulaNeedNpkStade = null;
    /**
     * The Reg lists reuse the FormulaNpkStade and FormulaNeedNpkStade element types, and they are
     * parcelled with the same helpers as the lists above.
     */
    @SerializedName("FormulaNpkStadeReg")
    @Expose
    private List<FormulaNpkStade> formulaNpkStadeReg = null;
    @SerializedName("FormulaNeedNpkStadeReg")
    @Expose
    private List<FormulaNeedNpkStade> formulaNeedNpkStadeReg = null;
    /**
     * Numbers are boxed Integers, so a missing JSON key leaves null rather than 0. Each one
     * travels in the parcel behind a presence flag.
     */
    @SerializedName("k1")
    @Expose
    private Integer k1;
    @SerializedName("k2")
    @Expose
    private Integer k2;
    @SerializedName("rd_pGlobal")
    @Expose
    private Integer rdPGlobal;
    @SerializedName("rd_kGlobal")
    @Expose
    private Integer rdKGlobal;
    @SerializedName("rd_p_year")
    @Expose
    private Integer rdPYear;
    @SerializedName("rd_k_year")
    @Expose
    private Integer rdKYear;
    @SerializedName("years_adjustment_p")
    @Expose
    private Integer yearsAdjustmentP;
    @SerializedName("years_adjustment_k")
    @Expose
    private Integer yearsAdjustmentK;
    @SerializedName("formula_p")
    @Expose
    private Integer formulaP;
    @SerializedName("formula_n")
    @Expose
    private Integer formulaN;
    @SerializedName("formula_k")
    @Expose
    private Integer formulaK;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * The Java field is formulePrice while the JSON key is formula_price. The reflection string in
     * Npk$$Parcelable must match the field name, not the key.
     */
    @SerializedName("formula_price")
    @Expose
    private Double formulePrice;
    /**
     * dose is a boxed Double and can be null. It is parcelled as a flag followed by a double.
     */
    @SerializedName("dose")
    @Expose
    private Double dose;
    @SerializedName("formula_need_n")
    @Expose
    private Integer formulaNeedN;
    @SerializedName("formula_need_p")
    @Expose
    private Integer formulaNeedP;
    @SerializedName("formula_need_k")
    @Expose
    private Integer formulaNeedK;
    @SerializedName("average_p_soil")
    @Expose
    private Integer averagePSoil;
    @SerializedName("average_k_soil")
    @Expose
    private Integer averageKSoil;
    @SerializedName("rdtunit")
    @Expose
    private String rdtunit;

    private double npkVersion = 2;

    public Integer getAverageKSoil() {
        return averageKSoil;
    }

    public Integer getAveragePSoil() {
        return averagePSoil;
    }

    public Double getDose() {
        return dose;
    }

    public Integer getFormulaK() {
        return formulaK;
    }

    public Integer getFormulaN() {
        return formulaN;
    }

    public Integer getFormulaNeedK() {
        return formulaNeedK;
    }

    public Integer getFormulaNeedN() {
        return formulaNeedN;
    }

    public List<FormulaNeedNpkStade> getFormulaNeedNpkStade() {
        return formulaNeedNpkStade;
    }

    public List<FormulaNeedNpkStade> getFormulaNeedNpkStadeReg() {
        return formulaNeedNpkStadeReg;
    }

    public Integer getFormulaNeedP() {
        return formulaNeedP;
    }

    public List<FormulaNpkStade> getFormulaNpkStade() {
        return formulaNpkStade;
    }

    public List<FormulaNpkStade> getFormulaNpkStadeReg() {
        return formulaNpkStadeReg;
    }

    public Integer getFormulaP() {
        return formulaP;
    }

    public Double getFormulePrice() {
        return formulePrice;
    }

    public Integer getK1() {
        return k1;
    }

    public Integer getK2() {
        return k2;
    }

    /**
     * Returns a primitive, so callers never see null here, unlike the boxed getters.
     */
    public double getNpkVersion() {
        return npkVersion;
    }

    public Integer getRdKGlobal() {
        return rdKGlobal;
    }

    public Integer getRdKYear() {
        return rdKYear;
    }

    public Integer getRdPGlobal() {
        return rdPGlobal;
    }

    public Integer getRdPYear() {
        return rdPYear;
    }

    public String getRdtunit() {
        return rdtunit;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getYearsAdjustmentK() {
        return yearsAdjustmentK;
    }

    public Integer getYearsAdjustmentP() {
        return yearsAdjustmentP;
    }

    /**
     * Setters store the argument as given with no checks. Boxed fields accept null, which is
     * parcelled as an absent value.
     */
    public void setAverageKSoil(Integer averageKSoil) {
        this.averageKSoil = averageKSoil;
    }

    public void setAveragePSoil(Integer averagePSoil) {
        this.averagePSoil = averagePSoil;
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public void setFormulaK(Integer formulaK) {
        this.formulaK = formulaK;
    }

    public void setFormulaN(Integer formulaN) {
        this.formulaN = formulaN;
    }

    public void setFormulaNeedK(Integer formulaNeedK) {
        this.formulaNeedK = formulaNeedK;
    }

    public void setFormulaNeedN(Integer formulaNeedN) {
        this.formulaNeedN = formulaNeedN;
    }

    public void setFormulaNeedNpkStade(List<FormulaNeedNpkStade> formulaNeedNpkStade) {
        this.formulaNeedNpkStade = formulaNeedNpkStade;
    }

    public void setFormulaNeedNpkStadeReg(List<FormulaNeedNpkStade> formulaNeedNpkStadeReg) {
        this.formulaNeedNpkStadeReg = formulaNeedNpkStadeReg;
    }

    public void setFormulaNeedP(Integer formulaNeedP) {
        this.formulaNeedP = formulaNeedP;
    }

    public void setFormulaNpkStade(List<FormulaNpkStade> formulaNpkStade) {
        this.formulaNpkStade = formulaNpkStade;
    }

    public void setFormulaNpkStadeReg(List<FormulaNpkStade> formulaNpkStadeReg) {
        this.formulaNpkStadeReg = formulaNpkStadeReg;
    }

    public void setFormulaP(Integer formulaP) {
        this.formulaP = formulaP;
    }

    public void setFormulePrice(Double formulePrice) {
        this.formulePrice = formulePrice;
    }

    public void setK1(Integer k1) {
        this.k1 = k1;
    }

    public void setK2(Integer k2) {
        this.k2 = k2;
    }

    /**
     * This is the only way the default npkVersion of 2 changes, apart from reflection in the
     * parcel reader, which sets it from the stream.
     */
    public void setNpkVersion(double npkVersion) {
        this.npkVersion = npkVersion;
    }

    public void setRdKGlobal(Integer rdKGlobal) {
        this.rdKGlobal = rdKGlobal;
    }

    public void setRdKYear(Integer rdKYear) {
        this.rdKYear = rdKYear;
    }

    public void setRdPGlobal(Integer rdPGlobal) {
        this.rdPGlobal = rdPGlobal;
    }

    public void setRdPYear(Integer rdPYear) {
        this.rdPYear = rdPYear;
    }

    public void setRdtunit(String rdtunit) {
        this.rdtunit = rdtunit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setYearsAdjustmentK(Integer yearsAdjustmentK) {
        this.yearsAdjustmentK = yearsAdjustmentK;
    }

    public void setYearsAdjustmentP(Integer yearsAdjustmentP) {
        this.yearsAdjustmentP = yearsAdjustmentP;
    }

}
