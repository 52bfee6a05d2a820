/*
 * Holds one forecast entry read by Gson; date is a primitive long and reads 0 when absent, while
 * every other field stays null.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forecast {

    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("date")
    @Expose
    public long date;
    @SerializedName("day")
    @Expose
    public String day;
    @SerializedName("low")
    @Expose
    public Integer low;
    @SerializedName("high")
    @Expose
    public Integer high;
    @SerializedName("text")
    @Expose
    public String text;


}
