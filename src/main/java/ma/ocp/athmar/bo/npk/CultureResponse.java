/*
 * Wraps the data object of a crop list response and looks up a single Farming in it by id.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CultureResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Scans each group's Farmings in order and returns the first Farming whose id equals code, or
     * null if none match. data, every group's list and every farming id must be non-null, since
     * all are dereferenced without checks.
     */
    public Farming getCulture(Integer code) {
        for (CultureGroup cultureGroup : getData().getCultureGroup()) {
            for (Farming farming : cultureGroup.getFarmings()) {
                if (farming.getId().equals(code)) {
                    return farming;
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
