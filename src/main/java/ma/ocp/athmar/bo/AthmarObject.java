/*
 * Holds a display name in two languages, filled by Gson into name and nameAr; subclasses inherit
 * both fields and the rule for choosing between them.
 */
package ma.ocp.athmar.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

public class AthmarObject {
    @Expose
    @SerializedName(value = "nameAr", alternate = {"name_ar"})
    private String nameAr;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Returns nameAr only when the language is "ar" (any case) and nameAr is set; otherwise name,
     * falling back to nameAr when name is null.
     */
    public String getName() {
        boolean isArabic = LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar");
        if (isArabic && nameAr != null) {
            return nameAr;
        } else {
            if (this.name != null) {
                return this.name;
            } else {
                return nameAr;
            }
        }
    }

    public String getNameFr() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }
}
