/*
 * Outer wrapper whose data key holds the boolean-result payload, reached as getData().getResult().
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiDataResponse
{
    @SerializedName("data")
    private ApiDataBooleanResponse data;

    public ApiDataBooleanResponse getData() {
        return data;
    }

    public void setData(ApiDataBooleanResponse data) {
        this.data = data;
    }
}
