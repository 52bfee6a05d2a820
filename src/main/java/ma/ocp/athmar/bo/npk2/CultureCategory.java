/*
 * Gson model for one culture category: an id, a name, and the culture groups listed under the JSON
 * key CultureGroups, reusing CultureGroup from the bo.npk package.
 */
package ma.ocp.athmar.bo.npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.npk.CultureGroup;

public class CultureCategory {
    /**
     * NPK2CultureResponse.getCulture iterates this list directly, so it must be present in the
     * JSON for that lookup.
     */
    @Expose
    @SerializedName("CultureGroups")
    private List<CultureGroup> cultureGroups = null;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    public List<CultureGroup> getCultureGroups() {
        return cultureGroups;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCultureGroups(List<CultureGroup> cultureGroups) {
        this.cultureGroups = cultureGroups;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
