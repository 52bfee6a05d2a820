/*
 * Holds several per-day series that Gson fills from JSON arrays, one Java array per key, with
 * getters and setters that pass the arrays through directly. Nothing here checks that the arrays
 * are present or of equal length, so code that reads several of them at one index must check each
 * one for null and for length.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Weather data daily.
 */
public class WeatherDaily {
	/**
	 * Day of week.
	 */
	@SerializedName("dayOfWeek")
	public String[] dayOfWeek;
	
	/**
	 * Weather icon codes.
	 */
	@SerializedName("iconCode")
	public Integer[] iconCode;
	
	/**
	 * Day Precipitation Chance Percentage.
	 */
	@SerializedName("precipChance")
	public Integer[] precipChance;
	
	/**
	 * Day Precipitation Type.
	 */
	@SerializedName("precipType")
	public String[] precipType;
	
	/**
	 * Maximum temperature for the day.
	 */
	@SerializedName("temperatureMax")
	public Float[] temperatureMax;
	
	/**
	 * Minimum temperature for the day.
	 */
	@SerializedName("temperatureMin")
	public Float[] temperatureMin;
	
	/**
	 * Valid time in local time.
	 */
	@SerializedName("validTimeLocal")
	public String[] validTimeLocal;
	
	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this object.
	 */
	public String[] getDayOfWeek() {
		return dayOfWeek;
	}
	
	public Integer[] getIconCode() {
		return iconCode;
	}
	
	/**
	 * Elements are boxed Integers, so a null entry in the JSON array becomes a null element that
	 * must be checked before unboxing.
	 */
	public Integer[] getPrecipChance() {
		return precipChance;
	}
	
	public String[] getPrecipType() {
		return precipType;
	}
	
	public Float[] getTemperatureMax() {
		return temperatureMax;
	}
	
	public Float[] getTemperatureMin() {
		return temperatureMin;
	}
	
	public String[] getValidTimeLocal() {
		return validTimeLocal;
	}
	
	public void setDayOfWeek(String[] dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
	
	public void setIconCode(Integer[] iconCode) {
		this.iconCode = iconCode;
	}
	
	public void setPrecipChance(Integer[] precipChance) {
		this.precipChance = precipChance;
	}
	
	public void setPrecipType(String[] precipType) {
		this.precipType = precipType;
	}
	
	public void setTemperatureMax(Float[] temperatureMax) {
		this.temperatureMax = temperatureMax;
	}
	
	public void setTemperatureMin(Float[] temperatureMin) {
		this.temperatureMin = temperatureMin;
	}
	
	public void setValidTimeLocal(String[] validTimeLocal) {
		this.validTimeLocal = validTimeLocal;
	}
	
}
