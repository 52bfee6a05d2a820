/*
 * Gson model with one exposed field, read from the JSON key "DeleteRequest", that holds the
 * DeleteRequest object behind a plain getter and setter.
 */
package ma.ocp.athmar.demande_financement.bo.cancel_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("DeleteRequest")
    @Expose
    private DeleteRequest deleteRequest;

    public DeleteRequest getDeleteRequest() {
        return deleteRequest;
    }

    public void setDeleteRequest(DeleteRequest deleteRequest) {
        this.deleteRequest = deleteRequest;
    }

}
