/*
 * Gson target for a weather payload with four blocks, WeatherCurrent, WeatherHourly, WeatherDaily
 * and WeatherToday, each mapped to its own model class and left null when absent. It parallels
 * ApiDataOpenWeatherResponse but uses capitalised key names and adds a today block, so JSON meant
 * for one class leaves every field of the other null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDataWeatherResponse {

    @Expose
    @SerializedName("WeatherCurrent")
    private WeatherCurrent weatherCurrent;

    @Expose
    @SerializedName("WeatherHourly")
    private WeatherHourly weatherHourly;

    @Expose
    @SerializedName("WeatherDaily")
    private WeatherDaily weatherDaily;

    @Expose
    @SerializedName("WeatherToday")
    private WeatherToday weatherToday;

    public WeatherCurrent getWeatherCurrent() {
        return weatherCurrent;
    }

    public WeatherDaily getWeatherDaily() {
        return weatherDaily;
    }

    public WeatherHourly getWeatherHourly() {
        return weatherHourly;
    }

    public WeatherToday getWeatherToday() {
        return weatherToday;
    }

    public void setWeatherCurrent(WeatherCurrent weatherCurrent) {
        this.weatherCurrent = weatherCurrent;
    }

    public void setWeatherDaily(WeatherDaily weatherDaily) {
        this.weatherDaily = weatherDaily;
    }

    public void setWeatherHourly(WeatherHourly weatherHourly) {
        this.weatherHourly = weatherHourly;
    }

    public void setWeatherToday(WeatherToday weatherToday) {
        this.weatherToday = weatherToday;
    }
}
