/*
 * Gson model for a response data object that carries one createSoilAnalysisUser entry, reached
 * through a plain getter and setter.
 */
package ma.ocp.athmar.data.graphql.api.model.analyse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * Gson fills this from the JSON key createSoilAnalysisUser and leaves it null when the key is
     * absent.
     */
    @Expose
    @SerializedName("createSoilAnalysisUser")
    private CreateSoilAnalysisUser createSoilAnalysisUser;


    /**
     * Get createSoilAnalysisUser.
     */
    public CreateSoilAnalysisUser getCreateSoilAnalysisUser(){
        return createSoilAnalysisUser;
    }
    /**
     * Set createSoilAnalysisUser.
     */
    public void setCreateSoilAnalysisUser(CreateSoilAnalysisUser createSoilAnalysisUser){
        this.createSoilAnalysisUser=createSoilAnalysisUser;
    }
}
