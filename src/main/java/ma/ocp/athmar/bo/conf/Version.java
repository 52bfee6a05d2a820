package ma.ocp.athmar.bo.conf;

import j7.a_2;
import j7.c_2;

/**
 * Represents teh conf of this version
 */

public class Version {
    /**
     * Both versions are kept as strings. Nothing here parses or compares them, so their format is
     * whatever was set.
     */
    @a_2
    @c_2("minAndroidVersion")
    private String minAndroidVersion;
    @a_2
    @c_2("currentAndroidVersion")
    private String currentAndroidVersion;

    @c_2("currentIosVersion")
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
