package ma.ocp.athmar.bo.financial_info;

import android.content.Context;

import j7.a_2;
import j7.c_2;

import java.util.Date;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

/**
 * March
 */
@Parcel
public class March extends AthmarObject {

    /**
     * Also inherits name and nameAr from AthmarObject. The parcel code writes those after the
     * March fields.
     */
    @a_2
    @c_2("date")
    private Date date;
    @a_2
    @c_2("code")
    private String code;

    @a_2
    @c_2("deviseAr")
    private String deviseAr;

    /**
     * prix is a Double here, while Historique uses Float. The parcel code writes each with the
     * matching width.
     */
    @a_2
    @c_2("prix")
    private Double prix;

    @a_2
    @c_2("unite")
    private String unite;

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("devise")
    private String devise;

    @a_2
    @c_2("uniteAr")
    private String uniteAr;

    /**
     * Starts null rather than empty. A null list survives parcelling as a size of -1.
     */
    @a_2
    @c_2("Historiques")
    private List<Historique> historiques = null;

    public String getCode() {
        return code;
    }

    public Date getDate() {
        return date;
    }

    public String getDevise(Context context) {
        return deviseAr;
    }

    public List<Historique> getHistoriques() {
        return historiques;
    }

    public Integer getId() {
        return id;
    }

    public Double getPrix() {
        return prix;
    }

    public String getUnite(Context context) {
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
