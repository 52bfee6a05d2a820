/*
 * Holds the wind speed from Gson; it reads 0 when the key is absent.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wind {

    @SerializedName("speed")
    @Expose
    public double speed;

}
