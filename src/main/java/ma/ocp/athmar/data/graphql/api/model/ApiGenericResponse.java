package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * The server's envelope: {"data": T, "errors": [...]}. The errors come from AthmarResponseObject.
 */
public class ApiGenericResponse<T> extends AthmarResponseObject {

    @Expose
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
