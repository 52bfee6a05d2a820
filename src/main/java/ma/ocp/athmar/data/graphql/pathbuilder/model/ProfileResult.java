/*
 * Profile model that Gson fills from the JSON keys tel and indicative and that
 * ProfileResult$$Parcelable carries through a Parcel, adding these two strings to the fields it
 * inherits.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfileResult extends ProfileInput {

    /**
     * Kept public because ProfileResult$$Parcelable reads and assigns it directly, so renaming it
     * means changing that class too.
     */
    @SerializedName("tel")
    @Expose
    public String tel;

    @SerializedName("indicative")
    @Expose
    public String indicative;


    public String getIndicative() {
        return indicative;
    }

    public String getTel() {
        return tel;
    }

    public void setIndicative(String indicative) {
        this.indicative = indicative;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
