package ma.ocp.athmar.bo.npk.response_reg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * Reply of the regional NPK request: {"data": {"NpkProvince": {…}}, "errors": […]}.
 */
public class ResponseRegNPK extends AthmarResponseObject {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
