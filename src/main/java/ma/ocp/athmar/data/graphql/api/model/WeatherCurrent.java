/*
 * Holds one snapshot of current conditions as Gson fills it from JSON, binding each private field
 * to the key in its @SerializedName and exposing it through a plain getter and setter. No value is
 * derived or validated; each getter returns what was parsed or last set. The boxed Float and
 * Integer fields stay null when their key is missing or null in the JSON. Several quantities, such
 * as temperature, relativeHumidity, windSpeed and precip24Hour, are typed String, so callers must
 * parse them before doing any arithmetic.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null, and
 * that is what a caller sees for any key absent from the JSON.
 */
public class WeatherCurrent {
	/**
	 * Cloud cover phrase.
	 */
	@SerializedName("cloudCoverPhrase")
	private String cloudCoverPhrase;
	
	/**
	 * Day of week.
	 */
	@SerializedName("dayOfWeek")
	private String dayOfWeek;
	
	/**
	 * Display Evapotranspiration Crop Value.
	 */
	@SerializedName("evapotranspirationCrop")
	private Float evapotranspirationCrop;
	
	/**
	 * Display Evapotranspiration Model Value.
	 */
	@SerializedName("evapotranspirationModel")
	private Float evapotranspirationModel;
	
	/**
	 * Display Evapotranspiration Reference Value.
	 */
	@SerializedName("evapotranspirationRef")
	private Float evapotranspirationRef;
	
	/**
	 * Weather icon code.
	 */
	@SerializedName("iconCode")
	private String iconCode;
	
	/**
	 * Display Weather Icon Extended Code.
	 */
	@SerializedName("iconCodeExtend")
	private String iconCodeExtend;
	
	/**
	 * Direct normal irradiance.
	 */
	@SerializedName("irradianceDirectNormal")
	private Float irradianceDirectNormal;
	
	/**
	 * Global horizontal irradiance.
	 */
	@SerializedName("irradianceGlobalHorizontal")
	private Float irradianceGlobalHorizontal;
	
	/**
	 * Total precipitation for the previous 24 hours.
	 */
	@SerializedName("precip24Hour")
	private String precip24Hour;
	
	/**
	 * Altimeter pressure.
	 */
	@SerializedName("pressureAltimeter")
	private Float pressureAltimeter;
	
	/**
	 * Air pressure reduced to mean sea level.
	 */
	@SerializedName("pressureMeanSeaLevel")
	private Float pressureMeanSeaLevel;
	
	/**
	 * Pressure Tendency Trend.
	 */
	@SerializedName("pressureTendencyTrend")
	private String pressureTendencyTrend;
	
	/**
	 * Relative humidity.
	 */
	@SerializedName("relativeHumidity")
	private String relativeHumidity;
	
	/**
	 * Soil moisture.
	 */
	@SerializedName("soilMoisture")
	private Float soilMoisture;
	
	/**
	 * Soil temperature.
	 */
	@SerializedName("soilTemperature")
	private Float soilTemperature;
	
	/**
	 * Sunrise time in local time.
	 */
	@SerializedName("sunriseTimeLocal")
	private String sunriseTimeLocal;
	
	/**
	 * Sunrise time in UTC.
	 */
	@SerializedName("sunriseTimeUtc")
	private Integer sunriseTimeUtc;
	
	/**
	 * Sunset time in local time.
	 */
	@SerializedName("sunsetTimeLocal")
	private String sunsetTimeLocal;
	
	/**
	 * Sunset time in UTC.
	 */
	@SerializedName("sunsetTimeUtc")
	private Integer sunsetTimeUtc;
	
	/**
	 * Temperature.
	 */
	@SerializedName("temperature")
	private String temperature;
	
	/**
	 * Dew point temperature.
	 */
	@SerializedName("temperatureDewPoint")
	private Integer temperatureDewPoint;
	
	/**
	 * "Feels like" temperature.
	 */
	@SerializedName("temperatureFeelsLike")
	private String temperatureFeelsLike;
	
	/**
	 * Maximum temperature for the preceding 24 hours.
	 */
	@SerializedName("temperatureMax24Hour")
	private String temperatureMax24Hour;
	
	/**
	 * Minimum temperature for the preceding 24 hours.
	 */
	@SerializedName("temperatureMin24Hour")
	private String temperatureMin24Hour;
	
	/**
	 * UV Description.
	 */
	@SerializedName("uvDescription")
	private String uvDescription;
	
	/**
	 * UV Index.
	 */
	@SerializedName("uvIndex")
	private Integer uvIndex;
	
	/**
	 * Wind direction.
	 */
	@SerializedName("windDirection")
	private Integer windDirection;
	
	/**
	 * Wind direction cardinal.
	 */
	@SerializedName("windDirectionCardinal")
	private String windDirectionCardinal;
	
	/**
	 * Wind gust.
	 */
	@SerializedName("windGust")
	private Integer windGust;
	
	/**
	 * Wind speed.
	 */
	@SerializedName("windSpeed")
	private String windSpeed;
	
	/**
	 * Returned exactly as parsed; nothing here maps it to a fixed set of values.
	 */
	public String getCloudCoverPhrase() {
		return cloudCoverPhrase;
	}
	
	public String getDayOfWeek() {
		return dayOfWeek;
	}
	
	/**
	 * May be null; unboxing it into a float primitive without a null check throws
	 * NullPointerException.
	 */
	public Float getEvapotranspirationCrop() {
		return evapotranspirationCrop;
	}
	
	/**
	 * Float keeps about seven significant digits, so Gson rounds a JSON value that has more
	 * precision.
	 */
	public Float getEvapotranspirationModel() {
		return evapotranspirationModel;
	}
	
	public Float getEvapotranspirationRef() {
		return evapotranspirationRef;
	}
	
	/**
	 * Kept as a String here, while WeatherDaily, WeatherHourly and WeatherToday hold their icon
	 * codes as Integer arrays, so comparing the two needs a conversion.
	 */
	public String getIconCode() {
		return iconCode;
	}
	
	/**
	 * Parsed separately from iconCode; nothing keeps the two consistent.
	 */
	public String getIconCodeExtend() {
		return iconCodeExtend;
	}
	
	public Float getIrradianceDirectNormal() {
		return irradianceDirectNormal;
	}
	
	public Float getIrradianceGlobalHorizontal() {
		return irradianceGlobalHorizontal;
	}
	
	/**
	 * A String even though it is a quantity, so summing or comparing it needs parsing first; a
	 * non-numeric value fails only at that later point, not during Gson parsing.
	 */
	public String getPrecip24Hour() {
		return precip24Hour;
	}
	
	public Float getPressureAltimeter() {
		return pressureAltimeter;
	}
	
	public Float getPressureMeanSeaLevel() {
		return pressureMeanSeaLevel;
	}
	
	/**
	 * Returned as the JSON text; nothing here turns it into a direction of change.
	 */
	public String getPressureTendencyTrend() {
		return pressureTendencyTrend;
	}
	
	/**
	 * A String, so a value such as 65 arrives as text and must be parsed before it can be used as
	 * a number.
	 */
	public String getRelativeHumidity() {
		return relativeHumidity;
	}
	
	/**
	 * Unlike relativeHumidity, this is typed Float, so a non-numeric JSON value for it makes
	 * Gson's parse fail.
	 */
	public Float getSoilMoisture() {
		return soilMoisture;
	}
	
	public Float getSoilTemperature() {
		return soilTemperature;
	}
	
	/**
	 * Kept as text; nothing here converts it to the form of the UTC field or checks that the two
	 * agree.
	 */
	public String getSunriseTimeLocal() {
		return sunriseTimeLocal;
	}
	
	/**
	 * An Integer, so a JSON value above 2147483647 cannot fit and Gson raises an error instead of
	 * storing it; WeatherHourly uses Long for its UTC times.
	 */
	public Integer getSunriseTimeUtc() {
		return sunriseTimeUtc;
	}
	
	public String getSunsetTimeLocal() {
		return sunsetTimeLocal;
	}
	
	public Integer getSunsetTimeUtc() {
		return sunsetTimeUtc;
	}
	
	/**
	 * A String, while WeatherHourly and WeatherToday hold temperatures as Float arrays, so code
	 * that mixes them must parse this one.
	 */
	public String getTemperature() {
		return temperature;
	}
	
	/**
	 * Integer, so Gson fails on a fractional JSON value such as 12.5 instead of rounding it.
	 */
	public Integer getTemperatureDewPoint() {
		return temperatureDewPoint;
	}
	
	public String getTemperatureFeelsLike() {
		return temperatureFeelsLike;
	}
	
	public String getTemperatureMax24Hour() {
		return temperatureMax24Hour;
	}
	
	public String getTemperatureMin24Hour() {
		return temperatureMin24Hour;
	}
	
	public String getUvDescription() {
		return uvDescription;
	}
	
	/**
	 * Integer with no range check, so any integer in the JSON is kept as it is.
	 */
	public Integer getUvIndex() {
		return uvIndex;
	}
	
	public Integer getWindDirection() {
		return windDirection;
	}
	
	public String getWindDirectionCardinal() {
		return windDirectionCardinal;
	}
	
	/**
	 * Integer, while windSpeed is a String, so comparing gust with speed requires parsing
	 * windSpeed first.
	 */
	public Integer getWindGust() {
		return windGust;
	}
	
	public String getWindSpeed() {
		return windSpeed;
	}
	
	/**
	 * The setters store the given value without checks, so null and any text are accepted.
	 */
	public void setCloudCoverPhrase(String cloudCoverPhrase) {
		this.cloudCoverPhrase = cloudCoverPhrase;
	}
	
	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
	
	/**
	 * Accepts null, and after that the matching getter returns null.
	 */
	public void setEvapotranspirationCrop(Float evapotranspirationCrop) {
		this.evapotranspirationCrop = evapotranspirationCrop;
	}
	
	public void setEvapotranspirationModel(Float evapotranspirationModel) {
		this.evapotranspirationModel = evapotranspirationModel;
	}
	
	public void setEvapotranspirationRef(Float evapotranspirationRef) {
		this.evapotranspirationRef = evapotranspirationRef;
	}
	
	public void setIconCode(String iconCode) {
		this.iconCode = iconCode;
	}
	
	public void setIconCodeExtend(String iconCodeExtend) {
		this.iconCodeExtend = iconCodeExtend;
	}
	
	public void setIrradianceDirectNormal(Float irradianceDirectNormal) {
		this.irradianceDirectNormal = irradianceDirectNormal;
	}
	
	public void setIrradianceGlobalHorizontal(Float irradianceGlobalHorizontal) {
		this.irradianceGlobalHorizontal = irradianceGlobalHorizontal;
	}
	
	public void setPrecip24Hour(String precip24Hour) {
		this.precip24Hour = precip24Hour;
	}
	
	public void setPressureAltimeter(Float pressureAltimeter) {
		this.pressureAltimeter = pressureAltimeter;
	}
	
	public void setPressureMeanSeaLevel(Float pressureMeanSeaLevel) {
		this.pressureMeanSeaLevel = pressureMeanSeaLevel;
	}
	
	public void setPressureTendencyTrend(String pressureTendencyTrend) {
		this.pressureTendencyTrend = pressureTendencyTrend;
	}
	
	public void setRelativeHumidity(String relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}
	
	public void setSoilMoisture(Float soilMoisture) {
		this.soilMoisture = soilMoisture;
	}
	
	public void setSoilTemperature(Float soilTemperature) {
		this.soilTemperature = soilTemperature;
	}
	
	public void setSunriseTimeLocal(String sunriseTimeLocal) {
		this.sunriseTimeLocal = sunriseTimeLocal;
	}
	
	/**
	 * Setting this leaves sunriseTimeLocal unchanged; keeping the two in step is up to the caller.
	 */
	public void setSunriseTimeUtc(Integer sunriseTimeUtc) {
		this.sunriseTimeUtc = sunriseTimeUtc;
	}
	
	public void setSunsetTimeLocal(String sunsetTimeLocal) {
		this.sunsetTimeLocal = sunsetTimeLocal;
	}
	
	public void setSunsetTimeUtc(Integer sunsetTimeUtc) {
		this.sunsetTimeUtc = sunsetTimeUtc;
	}
	
	/**
	 * Takes text, so a number must be turned into a String before it is stored.
	 */
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	
	public void setTemperatureDewPoint(Integer temperatureDewPoint) {
		this.temperatureDewPoint = temperatureDewPoint;
	}
	
	public void setTemperatureFeelsLike(String temperatureFeelsLike) {
		this.temperatureFeelsLike = temperatureFeelsLike;
	}
	
	public void setTemperatureMax24Hour(String temperatureMax24Hour) {
		this.temperatureMax24Hour = temperatureMax24Hour;
	}
	
	public void setTemperatureMin24Hour(String temperatureMin24Hour) {
		this.temperatureMin24Hour = temperatureMin24Hour;
	}
	
	public void setUvDescription(String uvDescription) {
		this.uvDescription = uvDescription;
	}
	
	public void setUvIndex(Integer uvIndex) {
		this.uvIndex = uvIndex;
	}
	
	public void setWindDirection(Integer windDirection) {
		this.windDirection = windDirection;
	}
	
	public void setWindDirectionCardinal(String windDirectionCardinal) {
		this.windDirectionCardinal = windDirectionCardinal;
	}
	
	public void setWindGust(Integer windGust) {
		this.windGust = windGust;
	}
	
	/**
	 * Like temperature, this is stored as text with no format check.
	 */
	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}
	
}
