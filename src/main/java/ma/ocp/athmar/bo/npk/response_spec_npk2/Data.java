/*
 * Wraps one Npk that Gson reads from the "npk" key; the Parcel annotation lets Data$$Parcelable
 * copy it into a Parcel.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Data {

    @Expose
    @SerializedName("npk")
    private Npk npk;

    public Npk getNpk() {
        return npk;
    }

    public void setNpk(Npk npk) {
        this.npk = npk;
    }
}
