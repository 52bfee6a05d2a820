/*
 * Gson reads the product price references reply into this type, and the whole payload hangs off
 * the single data field.
 */
package ma.ocp.athmar.bo.financial_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of financial_info.graphql: {"data": {"ReferencesPrixProduit": {…}}}.
 */
public class FinancialInfoResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Null when the reply has no data key.
     */
    public Data getData() {
        return data;
    }
}
