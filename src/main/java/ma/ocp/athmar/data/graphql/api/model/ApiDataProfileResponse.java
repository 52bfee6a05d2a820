/*
 * Extends ApiBase and adds the Profile Gson reads from the user key; a response without that key
 * leaves result null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.data.graphql.pathbuilder.model.ApiBase;

public class ApiDataProfileResponse extends ApiBase {
    @SerializedName("user")
    @Expose
    private Profile result;

    public Profile getResult() {
        return result;
    }
    public void setResult(Profile result) {
        this.result = result;
    }
}
