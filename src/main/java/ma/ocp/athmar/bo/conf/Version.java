/*
 * Holds the minimum and current Android version strings read by Gson, with plain getters and
 * setters.
 */
package ma.ocp.athmar.bo.conf;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents teh conf of this version
 */

public class Version {
    /**
     * Both versions stay strings exactly as received; nothing here parses or compares them, so any
     * ordering check must be done by the caller.
     */
    @Expose
    @SerializedName("minAndroidVersion")
    private String minAndroidVersion;
    @Expose
    @SerializedName("currentAndroidVersion")
    private String currentAndroidVersion;

    @SerializedName("currentIosVersion")
    public String getCurrentAndroidVersion() {
        return currentAndroidVersion;
    }

    public String getMinAndroidVersion() {
        return minAndroidVersion;
    }

    public void setCurrentAndroidVersion(String currentAndroidVersion) {
        this.currentAndroidVersion = currentAndroidVersion;
    }

    public void setMinAndroidVersion(String minAndroidVersion) {
        this.minAndroidVersion = minAndroidVersion;
    }
}
