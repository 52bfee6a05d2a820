/*
 * Describes one step: title, name, icon paths, an action code, a status code, an operation count
 * and its advices, each read from a JSON key named by @SerializedName. The is* methods compare the
 * action and status codes with the class constants, and the icon getters build full URLs from the
 * base_url string resource, "/sp/" and the stored path. cultureId and stepNumber are transient, so
 * the parcel wrapper does not carry them and Gson skips them by default.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;

import org.parceler.Parcel;

@Parcel
public class SuiviParcelStepResult {
    /**
     * Action and status codes reuse the same numbers: STATUS_DONE is 0, ACTION_SEMI and
     * STATUS_CURRENT are 1, and ACTION_RECOLTE and STATUS_NOTYET are 2. They are compared against
     * separate fields, so the overlap does not mix them.
     */
    private static final Integer ACTION_RECOLTE;
    private static final Integer ACTION_SEMI;
    public static final Integer STATUS_CURRENT;
    public static final Integer STATUS_DONE = 0;
    public static final Integer STATUS_NOTYET;

    static {
        // STATUS_DONE is set in its own declaration, which runs earlier in textual order.
        // STATUS_CURRENT and STATUS_NOTYET copy the action constants, so those must be assigned
        // first or the copies would be null.
        ACTION_SEMI = 1;
        ACTION_RECOLTE = 2;
        STATUS_CURRENT = ACTION_SEMI;
        STATUS_NOTYET = ACTION_RECOLTE;
    }

    @SerializedName("action")
    public Integer action;

    /**
     * Starts empty; the parcel reader replaces it with null when the parcel records size -1.
     */
    @SerializedName("advices")
    public List<SuiviParcelAdviceResult> advices = new ArrayList<SuiviParcelAdviceResult>();

    /**
     * Primitive and transient, so it is 0 until setCultureId is called; it is lost on parcelling.
     */
    public transient int cultureId;

    @SerializedName("icon")
    public String icon;

    @SerializedName("iconHd")
    public String iconHd;

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("nbrOperation")
    public Integer nbrOperation;

    @SerializedName("status")
    public Integer status;

    /**
     * Transient and nullable; it is null after unparcelling until setStepNumber is called again.
     */
    public transient Integer stepNumber;

    @SerializedName("title")
    public String title;

    public Integer getAction() {
        return this.action;
    }

    public List<SuiviParcelAdviceResult> getAdvices() {
        return this.advices;
    }

    public int getCultureId() {
        return this.cultureId;
    }

    /**
     * Concatenates the base_url resource, "/sp/" and iconHd. StringBuilder appends a null iconHd
     * as the text "null".
     */
    public String getIconHdUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.base_url));
        builder.append("/sp/");
        builder.append(this.iconHd);
        return builder.toString();
    }

    /**
     * Same construction as getIconHdUrl, but using the icon field.
     */
    public String getIconUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.base_url));
        builder.append("/sp/");
        builder.append(this.icon);
        return builder.toString();
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Integer getNbrOperation() {
        return this.nbrOperation;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getStepNumber() {
        return this.stepNumber;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Uses Integer.equals, so any boxed 1 counts as current; a null status returns false from
     * isCurrent and isDone alike.
     */
    public boolean isCurrent() {
        boolean result;
        if (this.status != null && this.status.equals(STATUS_CURRENT)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean isDone() {
        boolean result;
        if (this.status != null && this.status.equals(STATUS_DONE)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * A null action returns false here and in isSemi; only action 2 counts as recolte and only
     * action 1 as semi.
     */
    public boolean isRecolte() {
        boolean result;
        if (this.action != null && this.action.equals(ACTION_RECOLTE)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean isSemi() {
        boolean result;
        if (this.action != null && this.action.equals(ACTION_SEMI)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setAdvices(List<SuiviParcelAdviceResult> advices) {
        this.advices = advices;
    }

    public void setCultureId(int cultureId) {
        this.cultureId = cultureId;
    }

    public void setIconHd(String iconHd) {
        this.iconHd = iconHd;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNbrOperation(Integer nbrOperation) {
        this.nbrOperation = nbrOperation;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStepNumber(Integer stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
