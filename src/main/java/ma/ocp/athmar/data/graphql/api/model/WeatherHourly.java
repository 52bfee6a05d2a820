/*
 * Holds hourly series that Gson fills from JSON, one array of boxed elements per key, and passes
 * the arrays in and out unchanged through its getters and setters. It does not require the arrays
 * to have matching lengths.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Weather data hourly.
 */
public class WeatherHourly {
	/**
	 * Weather icon codes.
	 */
	@SerializedName("iconCode")
	public Integer[] iconCode;
	
	/**
	 * Soil moisture.
	 */
	@SerializedName("soilMoisture")
	public Float[] soilMoisture;
	
	/**
	 * Soil temperature.
	 */
	@SerializedName("soilTemperature")
	public Float[] soilTemperature;
	
	/**
	 * Temperature.
	 */
	@SerializedName("temperature")
	public Float[] temperature;
	
	/**
	 * Valid time in local time.
	 */
	@SerializedName("validTimeLocal")
	public String[] validTimeLocal;
	
	/**
	 * Valid time in UTC.
	 */
	@SerializedName("validTimeUtc")
	public Long[] validTimeUtc;
	
	public Integer[] getIconCode() {
		return iconCode;
	}
	
	public Float[] getSoilMoisture() {
		return soilMoisture;
	}
	
	public Float[] getSoilTemperature() {
		return soilTemperature;
	}
	
	public Float[] getTemperature() {
		return temperature;
	}
	
	public String[] getValidTimeLocal() {
		return validTimeLocal;
	}
	
	/**
	 * Long elements can hold values beyond the Integer range, unlike the Integer sunrise and
	 * sunset fields in WeatherCurrent.
	 */
	public Long[] getValidTimeUtc() {
		return validTimeUtc;
	}
	
	public void setIconCode(Integer[] iconCode) {
		this.iconCode = iconCode;
	}
	
	public void setSoilMoisture(Float[] soilMoisture) {
		this.soilMoisture = soilMoisture;
	}
	
	public void setSoilTemperature(Float[] soilTemperature) {
		this.soilTemperature = soilTemperature;
	}
	
	public void setTemperature(Float[] temperature) {
		this.temperature = temperature;
	}
	
	public void setValidTimeLocal(String[] validTimeLocal) {
		this.validTimeLocal = validTimeLocal;
	}
	
	/**
	 * Stores the given array reference, so later changes the caller makes to that array show
	 * through this object.
	 */
	public void setValidTimeUtc(Long[] validTimeUtc) {
		this.validTimeUtc = validTimeUtc;
	}
	
}
