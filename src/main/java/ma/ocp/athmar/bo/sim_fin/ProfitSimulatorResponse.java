/*
 * Gson reads the profitability simulation reply into this type, and @Parcel lets Parceler write it
 * through ProfitSimulatorResponse$$Parcelable. The payload is the single data field.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Reply of the profitability simulation: {"data": {"ProfitSimulator" | "ProfitabilityUserSimulator": {…}}}.
 */
@Parcel
public class ProfitSimulatorResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
