/*
 * Gson target for a result object with a boolean outcome, an error string, an int timer and an
 * optional id. It extends AthmarResponseObject so it can be passed wherever that base type is
 * expected. Fields absent from the JSON keep Java defaults: false, null, 0 and null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

public class ApiBooleanResult extends AthmarResponseObject {

    @SerializedName("result")
    private boolean result;

    @SerializedName("error")
    private String error;

    @SerializedName("timer")
    private int timer;

    /**
     * Boxed Integer so a missing id stays null instead of reading as 0.
     */
    @SerializedName("id")
    private Integer id;

    public String getErrorMessage() {
        return error;
    }

    public Integer getId() {
        return id;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isResult() {
        return result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
    public void setTimer(int timer) { this.timer = timer; }


}
