/*
 * Gson model holding one image link, read from the "imageUrl" key.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("imageUrl")
    public String imageUrl;
}
