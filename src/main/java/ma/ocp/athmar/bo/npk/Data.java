/*
 * Holds the list of crop groups found under the CultureGroup key of a response's data object.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {



    /**
     * Null until Gson fills it or setCultureGroup is called.
     */
    @Expose
    @SerializedName("CultureGroup")
    private List<CultureGroup> cultureGroup = null;

    public List<CultureGroup> getCultureGroup() {
        return cultureGroup;
    }

    public void setCultureGroup(List<CultureGroup> cultureGroup) {
        this.cultureGroup = cultureGroup;
    }
}
