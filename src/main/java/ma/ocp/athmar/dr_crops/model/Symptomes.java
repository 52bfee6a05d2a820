/*
 * One symptom or strategy entry from JSON: a text description, images, a numeric id and a named
 * Type.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Symptomes {


    @SerializedName("description")
    public String description;

    @SerializedName("images")
    public List<Image> images;

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public Type type;



}
