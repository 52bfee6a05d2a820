/*
 * Extends AthmarResponseObject and holds an ApiToken read from validateCode or sendCodeEditPhone.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

public class ApiDataVerificationCodeResponse extends AthmarResponseObject {

    /**
     * ApiDataBooleanResponse maps sendCodeEditPhone to ApiBooleanResult instead, so the class
     * chosen for parsing decides which fields are read.
     */
    @Expose
    @SerializedName(value = "validateCode", alternate = "sendCodeEditPhone")
    private ApiToken response;

    public ApiToken getResponse() {
        return response;
    }

    public void setResponse(ApiToken response) {
        this.response = response;
    }
}
