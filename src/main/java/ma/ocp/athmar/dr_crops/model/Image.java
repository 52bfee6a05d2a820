package ma.ocp.athmar.dr_crops.model;

import j7.SerializedName;

/**
 * Holds only a URL string, accessed through its public field.
 */
public class Image {

    @SerializedName("imageUrl")
    public String imageUrl;
}
