/*
 * Holds one dated price record: a Float price, an id, and currency and unit labels in two
 * languages. Gson fills it from JSON, and @Parcel ties it to Historique$$Parcelable. The label
 * getters pick the Arabic variant from the language LocaleHelper reports for the given context.
 */
package ma.ocp.athmar.bo.financial_info;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

/**
 * Represents financial info Historique Data
 */
@Parcel
public class Historique {

    @Expose
    @SerializedName("date")
    private Date date;

    @Expose
    @SerializedName("deviseAr")
    private String deviseAr;

    @Expose
    @SerializedName("prix")
    private Float prix;

    @Expose
    @SerializedName("unite")
    private String unite;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("devise")
    private String devise;

    @Expose
    @SerializedName("uniteAr")
    private String uniteAr;

    public Date getDate() {
        return date;
    }

    /**
     * Returns deviseAr only when the language equals "ar" ignoring case; any other language, a
     * null one included, gets devise. Putting the literal first keeps a null language from
     * throwing.
     */
    public String getDevise(Context context) {
        if ("ar".equalsIgnoreCase(LocaleHelper.getLanguage(context))) {
            return deviseAr;
        }
        return devise;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Stored as Float, while March keeps prix as Double, so the two parcel formats write different
     * value types.
     */
    public Float getPrix() {
        return prix;
    }

    /**
     * Follows the same rule as getDevise: uniteAr for "ar", otherwise unite, even when unite is
     * null and uniteAr is set.
     */
    public String getUnite(Context context) {
        if ("ar".equalsIgnoreCase(LocaleHelper.getLanguage(context))) {
            return uniteAr;
        }
        return unite;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrix(Float prix) {
        this.prix = prix;
    }

    public void setUnite(String unite) {
        this.unite = unite;
    }
}
