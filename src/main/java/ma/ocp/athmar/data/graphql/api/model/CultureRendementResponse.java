/*
 * Two-level wrapper reaching a CultureRendement as response.data.cultureRendement via the data and
 * farming keys.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

public class CultureRendementResponse {
    @SerializedName("data")
    public CultureRendementResponse.Data data;

    public class Data {
        @SerializedName("farming")
        public CultureRendement cultureRendement;
    }
}
