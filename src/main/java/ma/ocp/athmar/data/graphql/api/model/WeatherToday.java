/*
 * Carries the Gson-parsed series for the current day as three arrays, holding icon codes,
 * temperatures and local times, with no link enforced between their lengths.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Weather data today
 */
public class WeatherToday {
	/**
	 * Weather icon codes.
	 */
	@SerializedName("iconCode")
	public Integer[] iconCode;
	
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
	
	public Integer[] getIconCode() {
		return iconCode;
	}
	
	public Float[] getTemperature() {
		return temperature;
	}
	
	/**
	 * Times stay as text; turning them into date values is left to callers.
	 */
	public String[] getValidTimeLocal() {
		return validTimeLocal;
	}
	
	public void setIconCode(Integer[] iconCode) {
		this.iconCode = iconCode;
	}
	
	public void setTemperature(Float[] temperature) {
		this.temperature = temperature;
	}
	
	public void setValidTimeLocal(String[] validTimeLocal) {
		this.validTimeLocal = validTimeLocal;
	}
}
