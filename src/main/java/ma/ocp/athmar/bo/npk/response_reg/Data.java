/*
 * Wraps the single NpkProvince object that Gson reads from the "NpkProvince" JSON key, and exposes
 * it through a plain getter and setter.
 */
package ma.ocp.athmar.bo.npk.response_reg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("NpkProvince")
    private NpkProvince npkProvince;

    public NpkProvince getNpkProvince() {
        return npkProvince;
    }

    public void setNpkProvince(NpkProvince npkProvince) {
        this.npkProvince = npkProvince;
    }

}
