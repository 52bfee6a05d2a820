/*
 * Holds a weather condition read by Gson; each field stays null when its key is missing from the
 * JSON.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Condition {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("temperature")
    @Expose
    public Integer temperature;
    @SerializedName("text")
    @Expose
    public String text;

}
