/*
 * Top-level Gson target for a weather response split into current, daily and hourly blocks, each
 * mapped to its own model class. The daily and hourly classes hold parallel lists indexed by time
 * slot, while the current block holds single values. Any block missing from the JSON is left null,
 * so each getter's result needs a null check before use.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDataOpenWeatherResponse {

    @Expose
    @SerializedName("current")
    private OpenWeatherCurrent weatherCurrent;

    @Expose
    @SerializedName("daily")
    private OpenWeatherDaily weatherDaily;

    @Expose
    @SerializedName("hourly")
    private OpenWeatherHourly weatherHourly;

    public OpenWeatherCurrent getWeatherCurrent() {
        return weatherCurrent;
    }

    public OpenWeatherDaily getWeatherDaily() {
        return weatherDaily;
    }

    public OpenWeatherHourly getWeatherHourly() {
        return weatherHourly;
    }

    public void setWeatherCurrent(OpenWeatherCurrent weatherCurrent) {
        this.weatherCurrent = weatherCurrent;
    }

    public void setWeatherDaily(OpenWeatherDaily weatherDaily) {
        this.weatherDaily = weatherDaily;
    }

    public void setWeatherHourly(OpenWeatherHourly weatherHourly) {
        this.weatherHourly = weatherHourly;
    }
}
