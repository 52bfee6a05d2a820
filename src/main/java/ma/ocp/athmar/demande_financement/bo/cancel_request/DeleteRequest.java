package ma.ocp.athmar.demande_financement.bo.cancel_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a cancellation: result is true when the request was cancelled.
 */
public class DeleteRequest {

    @Expose
    @SerializedName("result")
    private Boolean result;

    public Boolean getResult() {
        return result;
    }
}
