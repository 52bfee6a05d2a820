/*
 * Groups an observation time read by Gson with nested condition and wind objects; pubDate stays 0
 * when its key is absent.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentObservation {

    @SerializedName("pubDate")
    @Expose
    public long pubDate;
    @SerializedName("condition")
    @Expose
    public Condition condition;
    @SerializedName("wind")
    @Expose
    public Wind wind;

}
