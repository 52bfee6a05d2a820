/*
 * Adds a Gson-read list of errors to a named object and reports only on the first entry, which
 * counts as an error only when it carries a message.
 */
package ma.ocp.athmar.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.npk.Error;

public class AthmarResponseObject extends AthmarObject {

    @Expose
    @SerializedName("errors")
    private List<Error> errors;

    /**
     * Returns null for a null or empty list, or when the first entry has no message; entries after
     * the first are never examined.
     */
    public String getError() {
        if (errors == null) {
            return null;
        }
        if (errors.size() == 0) {
            return null;
        }
        if (errors.get(0).message != null) {
            return errors.get(0).message;
        }
        return null;
    }

    public Error getErrorObject() {
        if (errors == null) {
            return null;
        }
        if (errors.size() == 0) {
            return null;
        }
        if (errors.get(0).message != null) {
            return errors.get(0);
        }
        return null;
    }

    /**
     * True exactly when getError would return a non-null message.
     */
    public boolean hasError() {
        if (errors == null) {
            return false;
        }
        if (errors.size() == 0) {
            return false;
        }
        if (errors.get(0).message != null) {
            return true;
        }
        return false;
    }
}
