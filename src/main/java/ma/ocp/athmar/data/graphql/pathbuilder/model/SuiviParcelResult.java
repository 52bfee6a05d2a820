/*
 * Holds one result record read from JSON: ids, counts, dates, a close marker, a sowing flag and
 * the list of steps, each bound to its JSON key by @SerializedName. isClose() turns the nullable
 * isClose integer into a boolean. steps starts as an empty list, so a newly constructed object has
 * a non-null list until setSteps stores something else. No @Parcel annotation is present here,
 * unlike the input and step classes.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuiviParcelResult extends SuiviParcelBase {
    /**
     * Has the value 1, which isClose() also tests for, written there as a literal.
     */
    public static final int CLOSE_STATUS = 1;
    @SerializedName("closeDate")
    public Date closeDate;
    @SerializedName("createdAt")
    public Date createdAt;
    @SerializedName("cultureId")
    public Integer cultureId;
    @SerializedName("currentStepName")
    public String currentStepName;
    /**
     * A primitive, so it holds false rather than null when nothing has set it.
     */
    @SerializedName("hasSowing")
    public boolean hasSowing;
    @SerializedName("id")
    public Integer id;
    /**
     * Nullable Integer: null, 0 or any value other than 1 all read as not closed through
     * isClose().
     */
    @SerializedName("isClose")
    public Integer isClose;
    @SerializedName("name")
    public String name;
    @SerializedName("opeCountAll")
    public Integer opeCountAll;
    @SerializedName("opeCountPrev")
    public Integer opeCountPrev;
    @SerializedName("ruleId")
    public Integer ruleId;
    @SerializedName("semiCount")
    public Integer semiCount;
    @SerializedName("sowingDate")
    public Date sowingDate;
    /**
     * Starts empty so callers can iterate steps without a null check unless setSteps has stored
     * null.
     */
    @SerializedName("steps")
    public List<SuiviParcelStepResult> steps = new ArrayList();
    @SerializedName("townId")
    public Integer townId;
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("zoneId")
    public Integer zoneId;

    /**
     * Returns the stored primitive flag; unlike the Integer fields it has no null state.
     */
    public boolean HasSowing() {
        return this.hasSowing;
    }

    public Date getCloseDate() {
        return this.closeDate;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Integer getCultureId() {
        return this.cultureId;
    }

    public String getCurrentStepName() {
        return this.currentStepName;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getIsClose() {
        return this.isClose;
    }

    public String getName() {
        return this.name;
    }

    public Integer getOpeCountAll() {
        return this.opeCountAll;
    }

    public Integer getOpeCountPrev() {
        return this.opeCountPrev;
    }

    public Integer getRuleId() {
        return this.ruleId;
    }

    public Integer getSemiCount() {
        return this.semiCount;
    }

    public Date getSowingDate() {
        return this.sowingDate;
    }

    public List<SuiviParcelStepResult> getSteps() {
        return this.steps;
    }

    public Integer getTownId() {
        return this.townId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Integer getZoneId() {
        return this.zoneId;
    }

    /**
     * Tests for null before unboxing, so a null value returns false instead of throwing. For
     * example, isClose 1 gives true, while 2 or null give false.
     */
    public boolean isClose() {
        boolean closed;
        if (this.isClose != null && this.isClose == 1) {
            closed = true;
        } else {
            closed = false;
        }

        return closed;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCultureId(Integer cultureId) {
        this.cultureId = cultureId;
    }

    public void setCurrentStepName(String currentStepName) {
        this.currentStepName = currentStepName;
    }

    public void setHasSowing(boolean hasSowing) {
        this.hasSowing = hasSowing;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeCountAll(Integer opeCountAll) {
        this.opeCountAll = opeCountAll;
    }

    public void setOpeCountPrev(Integer opeCountPrev) {
        this.opeCountPrev = opeCountPrev;
    }

    public void setRuleId(Integer ruleId) {
        this.ruleId = ruleId;
    }

    public void setSemiCount(Integer semiCount) {
        this.semiCount = semiCount;
    }

    public void setSowingDate(Date sowingDate) {
        this.sowingDate = sowingDate;
    }

    /**
     * Replaces the list reference itself; null is accepted and overrides the empty default.
     */
    public void setSteps(List<SuiviParcelStepResult> steps) {
        this.steps = steps;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }
}
