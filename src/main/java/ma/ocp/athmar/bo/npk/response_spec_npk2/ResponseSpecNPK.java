/*
 * Gson reads the specific NPK replies into this type, and @Parcel lets Parceler write and read it
 * through ResponseSpecNPK$$Parcelable. The errors come from AthmarResponseObject and the payload
 * sits in data.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * Reply of the specific NPK requests: {"data": {"npk": {…}}, "errors": […]}.
 */
@Parcel
public class ResponseSpecNPK extends AthmarResponseObject {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
