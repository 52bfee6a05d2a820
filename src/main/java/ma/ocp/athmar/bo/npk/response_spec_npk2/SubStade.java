/*
 * Holds one SubStade record that Gson fills from JSON and that SubStade$$Parcelable carries
 * between Android components. Gson maps the snake_case keys named in @SerializedName onto these
 * fields. The parcel wrapper reads and writes the same fields by their Java names, so renaming a
 * field needs matching changes to the name strings there.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SubStade {

    @Expose
    @SerializedName("code")
    private  String code;

    @Expose
    @SerializedName("description")
    private  String description;

    /**
     * All numeric fields are boxed, so a JSON key that is absent leaves the field null. The parcel
     * wrapper keeps that null through its presence flag.
     */
    @Expose
    @SerializedName("dose")
    private  Double dose;

    @Expose
    @SerializedName("formula_k")
    private  Integer formulaK;

    @Expose
    @SerializedName("formula_n")
    private  Integer formulaN;

    @Expose
    @SerializedName("formula_p")
    private  Integer formulaP;

    /**
     * NeedK, NeedN and NeedP begin with a capital letter, and the parcel wrapper looks them up by
     * exactly these names.
     */
    @Expose
    @SerializedName("need_k")
    private  Integer NeedK;

    @Expose
    @SerializedName("need_n")
    private  Integer NeedN;

    @Expose
    @SerializedName("need_p")
    private  Integer NeedP;

    @Expose
    @SerializedName("unit")
    private  String unit;

    public  String getCode() {
        return code;
    }

    public  String getDescription() {
        return description;
    }

    public  Double getDose() {
        return dose;
    }

    public  Integer getFormulaK() {
        return formulaK;
    }

    public  Integer getFormulaN() {
        return formulaN;
    }

    public  Integer getFormulaP() {
        return formulaP;
    }

    public  Integer getNeedK() {
        return NeedK;
    }

    public  Integer getNeedN() {
        return NeedN;
    }

    public  Integer getNeedP() {
        return NeedP;
    }

    public  String getUnit() {
        return unit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setFormulaP(Integer formulaP) {
        this.formulaP = formulaP;
    }

    public void setNeedK(Integer needK) {
        NeedK = needK;
    }

    public void setNeedN(Integer needN) {
        NeedN = needN;
    }

    public void setNeedP(Integer needP) {
        NeedP = needP;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
