/*
 * Holds the time string and the is_day flag of the current weather block.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

public class OpenWeatherCurrent {

    /**
     * Boxed Integer, so a missing value stays null, and isDay() returns it unboxed-free; assigning
     * that to an int throws on null.
     */
    @SerializedName("is_day")
    private Integer isDay;

    @SerializedName("time")
    private String time;

    public String getTime() {
        return time;
    }

    public Integer isDay() {
        return isDay;
    }

    public void setDay(Integer day) {
        isDay = day;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
