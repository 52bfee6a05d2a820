/*
 * Gson reads the cancellation reply into this type; getData returns null when the reply carries no
 * data key.
 */
package ma.ocp.athmar.demande_financement.bo.cancel_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of finance_cancel_request.graphql: {"data": {"DeleteRequest": {"result": …}}}.
 */
public class CancelResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
