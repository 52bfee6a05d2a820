package ma.ocp.athmar.data.graphql.pathbuilder.model;

import j7.c_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuiviParcelResult extends SuiviParcelBase {
    public static final int CLOSE_STATUS = 1;
    @c_2("closeDate")
    public Date closeDate;
    @c_2("createdAt")
    public Date createdAt;
    @c_2("cultureId")
    public Integer cultureId;
    @c_2("currentStepName")
    public String currentStepName;
    /**
     * Primitive boolean, so unlike the Integer fields it cannot be null and defaults to false.
     */
    @c_2("hasSowing")
    public boolean hasSowing;
    @c_2("id")
    public Integer id;
    /**
     * Integer flag, not a boolean. Use isClose() to read it, which treats only 1 as closed.
     */
    @c_2("isClose")
    public Integer isClose;
    @c_2("name")
    public String name;
    @c_2("opeCountAll")
    public Integer opeCountAll;
    @c_2("opeCountPrev")
    public Integer opeCountPrev;
    @c_2("ruleId")
    public Integer ruleId;
    @c_2("semiCount")
    public Integer semiCount;
    @c_2("sowingDate")
    public Date sowingDate;
    /**
     * Starts as an empty list, so getSteps() returns non-null unless null is assigned through
     * setSteps or the public field.
     */
    @c_2("steps")
    public List<SuiviParcelStepResult> steps = new ArrayList();
    @c_2("townId")
    public Integer townId;
    @c_2("userId")
    public Integer userId;
    @c_2("zoneId")
    public Integer zoneId;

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
     * Closed only when isClose is exactly 1. Null, 0 or any other value reads as open.
     */
    public boolean isClose() {
        boolean closed;
        // The null check must come first, because comparing the Integer with 1 unboxes it and
        // would throw NullPointerException on null.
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
