package ma.ocp.athmar.demande_financement.bo.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A request's state; code "ENTR" is the one that can still be cancelled.
 */
@Parcel
public class Status {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getColorCode() {
        return colorCode;
    }
}
