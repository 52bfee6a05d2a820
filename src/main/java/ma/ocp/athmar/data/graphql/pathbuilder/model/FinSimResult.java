/*
 * Gson-mapped result record: each public field is bound to the JSON key named in its
 * SerializedName and is exposed through plain getters and setters. Unlike FinSimInput, it has no
 * Parcel annotation, so the Parcelable wrappers in this package do not handle it. Numeric measures
 * are Float here, while NpkSimulatorBase uses Double for area and yield.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ma.ocp.athmar.bo.npk.Farming;

public class FinSimResult extends FinSimBase {

    @SerializedName("address")
    public String address;
    /**
     * Boxed Float, so a value missing from the JSON stays null instead of 0. The same holds for
     * every boxed number in this class.
     */
    @SerializedName("area")
    public Float area;
    @SerializedName("createdAt")
    public Date createdAt;
    /**
     * This is typed as Farming, unlike the Culture-typed field of the same SerializedName in
     * NpkSimulatorBase.
     */
    @SerializedName("culture")
    public Farming culture;
    @SerializedName("error")
    public String error;
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("targetYield")
    public Float targetYield;
    @SerializedName("townId")
    public Integer townId;
    @SerializedName("userId")
    public Integer userId;
    @SerializedName("yield")
    public Float yield;


    /**
     * Starting culture as an empty Farming means that a new result, or one Gson builds from JSON
     * with no culture key, returns a non-null Farming from getCulture. An explicit JSON null or
     * setCulture(null) still clears it.
     */
    public FinSimResult() {
        this.culture = new Farming();
    }


    public String getAddress() {
        return address;
    }

    public Float getArea() {
        return area;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Farming getCulture() {
        return culture;
    }

    public String getError() {
        return error;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Float getTargetYield() {
        return targetYield;
    }

    public Integer getTownId() {
        return townId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Float getYield() {
        return yield;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(Float area) {
        this.area = area;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCulture(Farming culture) {
        this.culture = culture;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetYield(Float targetYield) {
        this.targetYield = targetYield;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setYield(Float yield) {
        this.yield = yield;
    }
}
