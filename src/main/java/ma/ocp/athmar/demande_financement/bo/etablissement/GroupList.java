/*
 * Holds one establishment as Gson fills it from the JSON keys in @SerializedName, and as
 * GroupList$$Parcelable sets its private fields by name, so renaming a field breaks that wrapper.
 */
package ma.ocp.athmar.demande_financement.bo.etablissement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A financing establishment (a group of products).
 */
@Parcel
public class GroupList {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
