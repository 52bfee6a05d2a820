/*
 * Holds the hourly forecast as parallel lists, where position i of every list belongs to the
 * timestamp at time.get(i). Gson fills each list from the snake_case key in its annotation; a key
 * missing from the JSON leaves that list null, and a JSON null inside an array becomes a null
 * element. Integer lists need whole numbers, as Gson fails on fractional values for them, while
 * Float lists accept both. Unboxing a null element into a primitive throws, so readers should
 * check entries before arithmetic.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenWeatherHourly {

    /**
     * One weather code per hour, typed the same as the daily block's weather_code list.
     */
    @SerializedName("weather_code")
    public ArrayList<Integer> iconCode;

    /**
     * Air temperature at the level the key names; temperatureFeelsLike below is the apparent value
     * for the same hour.
     */
    @SerializedName("temperature_2m")
    public ArrayList<Float> temperature;

    @SerializedName("apparent_temperature")
    public ArrayList<Float> temperatureFeelsLike;

    /**
     * Integer, unlike the Float daily precipitation sum, so a fractional value here would fail to
     * parse.
     */
    @SerializedName("precipitation_probability")
    public ArrayList<Integer> precipitationProbability;

    @SerializedName("dew_point_2m")
    public ArrayList<Float> dewPoint;

    @SerializedName("wind_speed_10m")
    public ArrayList<Float> windSpeed;

    @SerializedName("wind_gusts_10m")
    public ArrayList<Float> windGusts;

    /**
     * Wind direction is an Integer list while speed and gusts are Float, so fractional degrees in
     * the JSON would fail to parse.
     */
    @SerializedName("wind_direction_10m")
    public ArrayList<Integer> windDirection;

    /**
     * Humidity and cloud cover are Integer lists and share the whole-number rule.
     */
    @SerializedName("relative_humidity_2m")
    public ArrayList<Integer> humidity;

    @SerializedName("cloud_cover")
    public ArrayList<Integer> cloudCover;

    /**
     * Soil readings come from the surface layers the keys name, 0 cm for temperature and 0 to 1 cm
     * for moisture.
     */
    @SerializedName("soil_temperature_0cm")
    public ArrayList<Float> soilTemperature;

    @SerializedName("soil_moisture_0_to_1cm")
    public ArrayList<Float> soilMoisture;

    /**
     * Two pressure lists: surface_pressure at ground level and pressure_msl reduced to mean sea
     * level, so the two differ with elevation.
     */
    @SerializedName("surface_pressure")
    public ArrayList<Float> surfacePressure;

    @SerializedName("pressure_msl")
    public ArrayList<Float> pressureMsl;

    /**
     * Two radiation lists from separate keys, each kept as Float per hour.
     */
    @SerializedName("direct_normal_irradiance")
    public ArrayList<Float> directNormalIrradiance;

    @SerializedName("shortwave_radiation")
    public ArrayList<Float> shortwaveRadiation;

    /**
     * The hour axis; every other list is read against it by index, so its size bounds the valid
     * indexes.
     */
    @SerializedName("time")
    public ArrayList<String> time;

    @SerializedName("evapotranspiration")
    public ArrayList<Float> evapotranspiration;

    /**
     * A separate key from evapotranspiration above, so the two lists are filled independently and
     * either can be null alone.
     */
    @SerializedName("et0_fao_evapotranspiration")
    public ArrayList<Float> faoEvapotranspiration;

    /**
     * Accessors below return the stored lists directly, with no copy and no null check, so callers
     * share and can mutate them.
     */
    public ArrayList<Integer> getCloudCover() {
        return cloudCover;
    }

    public ArrayList<Float> getDewPoint() {
        return dewPoint;
    }

    public ArrayList<Float> getDirectNormalIrradiance() {
        return directNormalIrradiance;
    }

    public ArrayList<Float> getEvapotranspiration() {
        return evapotranspiration;
    }

    public ArrayList<Float> getFaoEvapotranspiration() {
        return faoEvapotranspiration;
    }

    public ArrayList<Integer> getHumidity() {
        return humidity;
    }

    public ArrayList<Integer> getIconCode() {
        return iconCode;
    }

    public ArrayList<Integer> getPrecipitationProbability() {
        return precipitationProbability;
    }

    public ArrayList<Float> getPressureMsl() {
        return pressureMsl;
    }

    public ArrayList<Float> getShortwaveRadiation() {
        return shortwaveRadiation;
    }

    public ArrayList<Float> getSoilMoisture() {
        return soilMoisture;
    }

    public ArrayList<Float> getSoilTemperature() {
        return soilTemperature;
    }

    public ArrayList<Float> getSurfacePressure() {
        return surfacePressure;
    }

    public ArrayList<Float> getTemperature() {
        return temperature;
    }

    public ArrayList<Float> getTemperatureFeelsLike() {
        return temperatureFeelsLike;
    }

    public ArrayList<String> getTime() {
        return time;
    }

    public ArrayList<Integer> getWindDirection() {
        return windDirection;
    }

    public ArrayList<Float> getWindGusts() {
        return windGusts;
    }

    public ArrayList<Float> getWindSpeed() {
        return windSpeed;
    }

    public void setCloudCover(ArrayList<Integer> cloudCover) {
        this.cloudCover = cloudCover;
    }

    public void setDewPoint(ArrayList<Float> dewPoint) {
        this.dewPoint = dewPoint;
    }

    public void setDirectNormalIrradiance(ArrayList<Float> directNormalIrradiance) {
        this.directNormalIrradiance = directNormalIrradiance;
    }

    public void setEvapotranspiration(ArrayList<Float> evapotranspiration) {
        this.evapotranspiration = evapotranspiration;
    }

    public void setFaoEvapotranspiration(ArrayList<Float> faoEvapotranspiration) {
        this.faoEvapotranspiration = faoEvapotranspiration;
    }

    public void setHumidity(ArrayList<Integer> humidity) {
        this.humidity = humidity;
    }

    public void setIconCode(ArrayList<Integer> iconCode) {
        this.iconCode = iconCode;
    }

    public void setPrecipitationProbability(ArrayList<Integer> precipitationProbability) {
        this.precipitationProbability = precipitationProbability;
    }

    public void setPressureMsl(ArrayList<Float> pressureMsl) {
        this.pressureMsl = pressureMsl;
    }

    public void setShortwaveRadiation(ArrayList<Float> shortwaveRadiation) {
        this.shortwaveRadiation = shortwaveRadiation;
    }

    public void setSoilMoisture(ArrayList<Float> soilMoisture) {
        this.soilMoisture = soilMoisture;
    }

    public void setSoilTemperature(ArrayList<Float> soilTemperature) {
        this.soilTemperature = soilTemperature;
    }

    public void setSurfacePressure(ArrayList<Float> surfacePressure) {
        this.surfacePressure = surfacePressure;
    }

    public void setTemperature(ArrayList<Float> temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureFeelsLike(ArrayList<Float> temperatureFeelsLike) {
        this.temperatureFeelsLike = temperatureFeelsLike;
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public void setWindDirection(ArrayList<Integer> windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindGusts(ArrayList<Float> windGusts) {
        this.windGusts = windGusts;
    }

    public void setWindSpeed(ArrayList<Float> windSpeed) {
        this.windSpeed = windSpeed;
    }
}
