/*
 * Describes a group of crops that Gson reads from JSON: an acronym, a url and its Farming entries
 * under the capitalised Farmings key, plus the AthmarObject name fields.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

public class CultureGroup extends AthmarObject {



    @Expose
    @SerializedName("acronym")
    private String acronym;
    /**
     * Starts as null and stays null unless the JSON supplies Farmings or setFarmings is called.
     */
    @Expose
    @SerializedName("Farmings")
    private List<Farming> farmings = null;
    @Expose
    @SerializedName("url")
    private String url;

    public String getAcronym() {
        return acronym;
    }

    public List<Farming> getFarmings() {
        return farmings;
    }

    public String getUrl() {
        return url;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public void setFarmings(List<Farming> farmings) {
        this.farmings = farmings;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
