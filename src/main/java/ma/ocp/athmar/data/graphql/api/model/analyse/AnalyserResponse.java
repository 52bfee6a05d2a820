/*
 * Gson reads the saved soil analysis reply into this type. The errors come from
 * AthmarResponseObject, and the new record's id sits inside data.
 */
package ma.ocp.athmar.data.graphql.api.model.analyse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * Reply of save_analyse_request: {"data": {"createSoilAnalysisUser": {"id": …}}, "errors": […]}.
 */
public class AnalyserResponse extends AthmarResponseObject {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
