package ma.ocp.athmar.bo.sim_fin;

import j7.c_2;

/**
 * Machinery line sent to the server; toString gives its text form.
 */
public class RequestMachineryValueServer {
    @c_2("machineryId")
    public int machineryId;
    @c_2("cost")
    public double cost;
    @c_2("unit")
    public String unit;

    @c_2("deleted")
    public int deleted ;


    @Override
    public String toString() {
        // E.g. machineryId 4, cost 120.0, unit "h", deleted 0 gives {machineryId: 4, cost: 120.0,
        // unit: "h", deleted: 0}. A null unit prints as "null" inside quotes.
        return "{" +
                "machineryId: " + machineryId +
                ", cost: " + cost +
                ", unit: \"" + unit + '\"' +
                ", deleted: " + deleted +
                '}';
    }
}
