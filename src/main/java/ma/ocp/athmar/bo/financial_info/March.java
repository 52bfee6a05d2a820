/*
 * Holds one March record: a dated Double price with id and code, currency and unit labels in two
 * languages, a name inherited from AthmarObject, and its list of Historique records. Gson fills it
 * from JSON, and @Parcel ties it to March$$Parcelable, which copies these fields by name.
 */
package ma.ocp.athmar.bo.financial_info;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

/**
 * March
 */
@Parcel
public class March extends AthmarObject {

    @Expose
    @SerializedName("date")
    private Date date;
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("deviseAr")
    private String deviseAr;

    @Expose
    @SerializedName("prix")
    private Double prix;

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

    /**
     * Read from the capitalized "Historiques" key. It stays null when the JSON lacks that key, so
     * callers of getHistoriques must handle null.
     */
    @Expose
    @SerializedName("Historiques")
    private List<Historique> historiques = null;

    public String getCode() {
        return code;
    }

    public Date getDate() {
        return date;
    }

    public String getDevise(Context context) {
        // Same rule as Historique: deviseAr only for "ar", ignoring case.
        if ("ar".equalsIgnoreCase(LocaleHelper.getLanguage(context))) {
            return deviseAr;
        }
        return devise;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<Historique> getHistoriques() {
        return historiques;
    }

    public Integer getId() {
        return id;
    }

    public Double getPrix() {
        return prix;
    }

    /**
     * Returns uniteAr only for "ar" ignoring case; otherwise unite, even when unite is null and
     * uniteAr is set.
     */
    public String getUnite(Context context) {
        if ("ar".equalsIgnoreCase(LocaleHelper.getLanguage(context))) {
            return uniteAr;
        }
        return unite;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDevise(String devise) {
        this.devise = devise;
    }

    public void setHistoriques(List<Historique> historiques) {
        this.historiques = historiques;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrix(Double prix) {
        this.prix = prix;
    }

    public void setUnite(String unite) {
        this.unite = unite;
    }


}
