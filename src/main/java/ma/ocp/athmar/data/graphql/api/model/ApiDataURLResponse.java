/*
 * Holds the ApiURLResult Gson reads from the PdfProfitabilitySimulator key, marked @Expose for
 * Gson instances that require it.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiDataURLResponse {

    @Expose
    @SerializedName("PdfProfitabilitySimulator")
    private ApiURLResult result;

    public ApiURLResult getResult() {
        return result;
    }

    public void setResult(ApiURLResult result) {
        this.result = result;
    }
}
