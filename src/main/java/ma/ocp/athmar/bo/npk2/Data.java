/*
 * Gson model for the data object of the culture response, holding the list found under the JSON
 * key CultureCategory.
 */
package ma.ocp.athmar.bo.npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @Expose
    @SerializedName("CultureCategory")
    private List<CultureCategory> cultureCategory = null;

    public List<CultureCategory> getCultureCategory() {
        return cultureCategory;
    }

    public void setCultureCategory(List<CultureCategory> cultureCategory) {
        this.cultureCategory = cultureCategory;
    }

}
