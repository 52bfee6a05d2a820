package ma.ocp.athmar.demande_financement.bo.objet_financement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * Reply of the financing objects request: {"data": {"ObjectFinancement": [{id, name}]}, "errors": […]}.
 */
public class ObjetFinancementResponse extends AthmarResponseObject {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
