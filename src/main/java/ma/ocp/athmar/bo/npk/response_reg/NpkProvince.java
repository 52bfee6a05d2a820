/*
 * Holds one NpkProvince record on top of the fields it inherits: soil values, an optional dose, an
 * optional formula price, a unit and a formula. Gson fills the exposed fields from the snake_case
 * keys named on them. The Parcel annotation lets the matching wrapper copy those fields into an
 * Android Parcel. Getters and setters only store and return values, with no checks.
 */
package ma.ocp.athmar.bo.npk.response_reg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class NpkProvince extends AthmarObject {

    @Expose
    @SerializedName("k_soil")
    private double kSoil;
    /**
     * Boxed, so a dose missing from the JSON stays null, while the primitive soil fields default
     * to 0.0.
     */
    @Expose
    @SerializedName("dose")
    private Double dose;
    @Expose
    @SerializedName("mo_soil")
    private double moSoil;
    @Expose
    @SerializedName("unit")
    private String unit;
    /**
     * Also boxed and nullable, and carried in a parcel with its own presence flag.
     */
    @Expose
    @SerializedName("formule_price")
    private Double formulePrice;
    @Expose
    @SerializedName("formula")
    private String formula;
    @Expose
    @SerializedName("p_soil")
    private double pSoil;

    /**
     * Transient, so Gson skips it and the parcel wrapper never writes it. An instance rebuilt from
     * a parcel gets 0 from this initializer, because read calls the no-argument constructor.
     */
    public transient Integer isNotFertimap = 0;


    public double getkSoil() {
        return kSoil;
    }

    public void setkSoil(double kSoil) {
        this.kSoil = kSoil;
    }

    public Double getDose() {
        return dose;
    }

    public void setDose(Double dose) {
        this.dose = dose;
    }

    public double getMoSoil() {
        return moSoil;
    }

    public void setMoSoil(double moSoil) {
        this.moSoil = moSoil;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getFormulePrice() {
        return formulePrice;
    }

    public void setFormulePrice(Double formulePrice) {
        this.formulePrice = formulePrice;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public double getpSoil() {
        return pSoil;
    }

    public void setpSoil(double pSoil) {
        this.pSoil = pSoil;
    }

    public Integer getIsNotFertimap() {
        return isNotFertimap;
    }

    public void setIsNotFertimap(Integer isNotFertimap) {
        this.isNotFertimap = isNotFertimap;
    }
}
