package ma.ocp.athmar.data.graphql.api.model.analyse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id the server gave the saved soil analysis.
 */
public class CreateSoilAnalysisUser {

    @Expose
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
