/*
 * Holds the daily forecast as parallel lists, one element per day, where index i of every list
 * belongs to the date at time.get(i). Gson fills each list from the key in its annotation and
 * leaves it null when the key is missing. The fields are public and the getters return the stored
 * lists directly, so changes through either path alter the same objects.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenWeatherDaily {

    /**
     * Integer lists need whole numbers in the JSON; a fractional value there makes Gson fail,
     * while a JSON null element becomes a null entry.
     */
    @SerializedName("weather_code")
    public ArrayList<Integer> iconCode;

    @SerializedName("precipitation_probability_max")
    public ArrayList<Integer> precipChance;

    @SerializedName("precipitation_sum")
    public ArrayList<Float> precipitationSum;

    @SerializedName("uv_index_max")
    public ArrayList<Float> uvIndex;

    /**
     * Sunrise and sunset are kept as raw strings, with no parsing into times in this class.
     */
    @SerializedName("sunrise")
    public ArrayList<String> sunrise;

    @SerializedName("sunset")
    public ArrayList<String> sunset;

    @SerializedName("temperature_2m_max")
    public ArrayList<Float> temperatureMax;

    @SerializedName("temperature_2m_min")
    public ArrayList<Float> temperatureMin;

    /**
     * The day axis: its size is the number of days, and the other lists are read against it index
     * for index, so a shorter list makes high indexes fail.
     */
    @SerializedName("time")
    public ArrayList<String> time;

    /**
     * Accessors below return the stored lists as-is, with no copy and no null check.
     */
    public ArrayList<Integer> getIconCode() {
        return iconCode;
    }

    public ArrayList<Integer> getPrecipChance() {
        return precipChance;
    }

    public ArrayList<Float> getPrecipitationSum() {
        return precipitationSum;
    }

    public ArrayList<String> getSunrise() {
        return sunrise;
    }

    public ArrayList<String> getSunset() {
        return sunset;
    }

    public ArrayList<Float> getTemperatureMax() {
        return temperatureMax;
    }

    public ArrayList<Float> getTemperatureMin() {
        return temperatureMin;
    }

    public ArrayList<String> getTime() {
        return time;
    }

    public ArrayList<Float> getUvIndex() {
        return uvIndex;
    }

    public void setIconCode(ArrayList<Integer> iconCode) {
        this.iconCode = iconCode;
    }

    public void setPrecipChance(ArrayList<Integer> precipChance) {
        this.precipChance = precipChance;
    }

    public void setPrecipitationSum(ArrayList<Float> precipitationSum) {
        this.precipitationSum = precipitationSum;
    }

    public void setSunrise(ArrayList<String> sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(ArrayList<String> sunset) {
        this.sunset = sunset;
    }

    public void setTemperatureMax(ArrayList<Float> temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(ArrayList<Float> temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public void setUvIndex(ArrayList<Float> uvIndex) {
        this.uvIndex = uvIndex;
    }


}
