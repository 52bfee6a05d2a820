package ma.ocp.athmar.bo.sim_fin;

import j7.a_2;
import j7.c_2;

import org.parceler.Parcel;

@Parcel
public class Data {

    @c_2("ProfitSimulator")
    @a_2
    private ProfitSimulator profitSimulator;

    @c_2("ProfitabilityUserSimulator")
    @a_2
    private ProfitSimulator profitUserSimulator;

    /**
     * Falls back to the user simulator when the plain simulator is null; both may be null.
     */
    public ProfitSimulator getProfitSimulator() {
        if (profitSimulator != null)
            return profitSimulator;
        else
            return profitUserSimulator;
    }
}
