package ma.ocp.athmar.bo.sim_fin;

import j7.c_2;

/**
 * Fee line sent to the server; toString gives its text form.
 */
public class RequestValueServer {
    @c_2("feesId")
    public int feesId;
    @c_2("cost")
    public double cost;
    @c_2("dose")
    public double dose;
    @c_2("deleted")
    public int deleted ;

    @Override
    public String toString() {
        // E.g. feesId 3, cost 12.5, dose 2.0, deleted 0 gives {feesId: 3, cost: 12.5, dose: 2.0,
        // deleted: 0}.
        return "{" +
                "feesId: " + feesId +
                ", cost: " + cost +
                ", dose: " + dose +
                ", deleted: " + deleted +
                '}';
    }
}
