/*
 * Top-level Gson model of the culture response, with a lookup that walks its data tree to find one
 * culture.
 */
package ma.ocp.athmar.bo.npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.Farming;

public class NPK2CultureResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Searches categories, then groups, then farmings, and returns the first Farming whose id
     * equals cultureId, or null when none matches. Every list on the way must be non-null.
     */
    public Farming getCulture(Integer cultureId) {
        for(CultureCategory category : getData().getCultureCategory()){
            for(CultureGroup cultureGroup : category.getCultureGroups()){
                for(Farming farming : cultureGroup.getFarmings()){
                    if(farming.getId().equals(cultureId)){
                        return farming;
                    }
                }
            }
        }
        return null;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
