/*
 * Gson target for a response's "SearchDisease" object; the public field, getter and setter all use
 * the same reference.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("SearchDisease")
    public SearchDisease SearchDiseaseObject;

    public SearchDisease getSearchDisease() {
        return SearchDiseaseObject;
    }

    public void setSearchDisease(SearchDisease searchDisease) {
        SearchDiseaseObject = searchDisease;
    }
}
