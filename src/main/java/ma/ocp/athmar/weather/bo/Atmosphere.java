/*
 * Carries atmosphere readings that Gson fills from the keys named in each annotation; an absent
 * key leaves the double fields at 0 and rising null.
 */
package ma.ocp.athmar.weather.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Atmosphere {

    @SerializedName("humidity")
    @Expose
    public double humidity;
    @SerializedName("visibility")
    @Expose
    public double visibility;
    @SerializedName("pressure")
    @Expose
    public double pressure;
    @SerializedName("rising")
    @Expose
    public Integer rising;

}
