/*
 * Holds one fee line for a server request, under Gson key names. toString renders it as {feesId:
 * 7, cost: 2.5, dose: 3.0, deleted: 0}, with no quotes.
 */
package ma.ocp.athmar.bo.sim_fin;

import com.google.gson.annotations.SerializedName;

public class RequestValueServer {
    @SerializedName("feesId")
    public int feesId;
    @SerializedName("cost")
    public double cost;
    @SerializedName("dose")
    public double dose;
    @SerializedName("deleted")
    public int deleted ;

    @Override
    public String toString() {
        return "{" +
                "feesId: " + feesId +
                ", cost: " + cost +
                ", dose: " + dose +
                ", deleted: " + deleted +
                '}';
    }
}
