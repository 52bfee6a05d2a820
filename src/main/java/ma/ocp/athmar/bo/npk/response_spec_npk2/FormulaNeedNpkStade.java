/*
 * Holds one FormulaNeedNpkStade record read by Gson: a code, a description in two languages and a
 * list of SubStade. getDescription picks the text for the current language and falls back to the
 * other text when the preferred one is null.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class FormulaNeedNpkStade {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("description")
    private String description;
    @SerializedName("description_ar")
    private String descriptionAr;
    @Expose
    @SerializedName("sub_stade")
    private List<SubStade> subStade = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * When the language is "ar" in any case, descriptionAr wins and description is the fallback;
     * otherwise the order is reversed. For example, a non-Arabic language with description null
     * and descriptionAr "X" returns "X", and if both are null the result is null.
     */
    public String getDescription() {
        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar")) {
            return descriptionAr != null ? descriptionAr : description != null ? description : descriptionAr;
        }
        return description != null ? description : descriptionAr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SubStade> getSubStade() {
        return subStade;
    }

    public void setSubStade(List<SubStade> subStade) {
        this.subStade = subStade;
    }

}
