package ma.ocp.athmar.bo.npk.response_spec_npk2;

import j7.a_2;
import j7.c_2;

import java.util.List;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class FormulaNpkStade {

    @a_2
    @c_2("code")
    private String code;
    @a_2
    @c_2("description")
    private String description;
    @c_2("description_ar")
    private String descriptionAr;
    @a_2
    @c_2("sub_stade")
    private List<SubStade> subStade = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * An Arabic locale prefers descriptionAr and falls back to description. Other locales do the
     * reverse. The result is null only when both are null.
     */
    public String getDescription() {
        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar")) {
            return descriptionAr != null ? descriptionAr : description != null ? description : descriptionAr;
        }
        return description != null ? description : descriptionAr;
    }

    /**
     * This leaves descriptionAr unchanged, so under an Arabic locale the getter may still return
     * the old Arabic text.
     */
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
