/*
 * Holds one machine cost line for a server request, under Gson key names. toString renders it as
 * {machineryId: 4, cost: 12.5, unit: "ha", deleted: 0}, quoting only unit.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.SerializedName;

public class RequestMachineryValueServer {
    @SerializedName("machineryId")
    public int machineryId;
    @SerializedName("cost")
    public double cost;
    @SerializedName("unit")
    public String unit;

    @SerializedName("deleted")
    public int deleted ;


    @Override
    public String toString() {
        return "{" +
                "machineryId: " + machineryId +
                ", cost: " + cost +
                ", unit: \"" + unit + '\"' +
                ", deleted: " + deleted +
                '}';
    }
}
