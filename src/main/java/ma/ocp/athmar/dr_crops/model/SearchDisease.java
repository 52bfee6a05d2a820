/*
 * Gson model for one disease search result: name, culture and description sit behind accessors,
 * while the lists of symptoms, images and strategies are public. Strategies reuse the Symptomes
 * shape. The lists have no initializer, so they stay null unless set.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchDisease {

    @SerializedName("name")
    private String name;

    @SerializedName("culture")
    private String culture;

    @SerializedName("description")
    private String description;

    /**
     * Keys are matched case-sensitively, so the JSON must spell "Symptomes" and "Strategies" with
     * a capital letter.
     */
    @SerializedName("Symptomes")
    public ArrayList<Symptomes> Symptomes;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("Strategies")
    public ArrayList<Symptomes> Strategies;




    public String getCulture() {
        return culture;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
