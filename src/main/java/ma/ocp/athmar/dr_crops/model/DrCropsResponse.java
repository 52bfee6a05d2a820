/*
 * Keeps the reply's data object, null when the JSON has none, beside whatever AthmarResponseObject
 * maps.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

/**
 * Reply of dr_crops_request.graphql: {"data": {"SearchDisease": {…}}, "errors": […]}.
 */
public class DrCropsResponse extends AthmarResponseObject {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
