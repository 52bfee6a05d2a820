/*
 * Holds the two profit simulation results that Gson reads from "ProfitSimulator" and
 * "ProfitabilityUserSimulator". getProfitSimulator returns the first when it is set and otherwise
 * falls back to the second, which may also be null.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Data {

    @SerializedName("ProfitSimulator")
    @Expose
    private ProfitSimulator profitSimulator;

    @SerializedName("ProfitabilityUserSimulator")
    @Expose
    private ProfitSimulator profitUserSimulator;

    public ProfitSimulator getProfitSimulator() {
        if (profitSimulator != null)
            return profitSimulator;
        else
            return profitUserSimulator;
    }
}
