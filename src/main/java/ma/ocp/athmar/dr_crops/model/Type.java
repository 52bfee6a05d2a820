/*
 * Gson model carrying only a name, read from the "name" key.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

public class Type {

    @SerializedName("name")
    public String name;

}
