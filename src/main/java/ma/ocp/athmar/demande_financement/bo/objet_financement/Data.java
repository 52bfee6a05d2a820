/*
 * Gson model wrapping the list under the JSON key "ObjectFinancement". The list stays null until
 * deserialization or the setter supplies one, so callers of the getter must handle null.
 */
package ma.ocp.athmar.demande_financement.bo.objet_financement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("ObjectFinancement")
    @Expose
    private List<ObjectFinancement> objectFinancement = null;

    public List<ObjectFinancement> getObjectFinancement() {
        return objectFinancement;
    }

    public void setObjectFinancement(List<ObjectFinancement> objectFinancement) {
        this.objectFinancement = objectFinancement;
    }

}
