package ma.ocp.athmar.bo;

import j7.a_2;
import j7.c_2;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

/**
 * Name holder for the API objects; the Arabic and the default names are kept apart and chosen per
 * read, not when they are set.
 */
public class AthmarObject {
    @a_2
    @c_2(value = "nameAr", alternate = {"name_ar"})
    private String nameAr;

    @a_2
    @c_2("name")
    public String name;

    public String getName() {
        boolean isArabic = LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar");
        // Arabic locale prefers nameAr. Otherwise name is used, falling back to nameAr, so null is
        // returned only when both are null.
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
        // Returns the raw field with no locale choice or fallback.
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }
}
