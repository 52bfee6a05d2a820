/*
 * Holds place details read by Gson; the boxed coordinates stay null when their keys are missing.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("lat")
    @Expose
    public Double lat;
    /**
     * The JSON key long is a Java keyword, so the annotation maps it onto this differently named
     * field.
     */
    @SerializedName("long")
    @Expose
    public Double _long;
    @SerializedName("timezone_id")
    @Expose
    public String timezoneId;

}
