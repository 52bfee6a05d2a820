package ma.ocp.athmar.bo.financial_info.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A product picture; url is a path under base_url + "/price/".
 */
@Parcel
public class Image {

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
