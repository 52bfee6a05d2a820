/*
 * Root of the weather JSON: Gson fills the location, current_observation and forecasts keys into
 * these fields.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Weather {

    @SerializedName("location")
    @Expose
    public Location location;
    @SerializedName("current_observation")
    @Expose
    public CurrentObservation currentObservation;
    /**
     * Stays null, not empty, when the response has no forecasts key.
     */
    @SerializedName("forecasts")
    @Expose
    public List<Forecast> forecasts = null;

}
