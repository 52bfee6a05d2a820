package ma.ocp.athmar.data.graphql.pathbuilder.model;

import j7.c_2;

import java.util.Date;

import ma.ocp.athmar.bo.npk.Farming;

public class FinSimResult extends FinSimBase {

    @c_2("address")
    public String address;
    @c_2("area")
    public Float area;
    @c_2("createdAt")
    public Date createdAt;
    /**
     * This is typed as Farming, unlike the Culture-typed field of the same c_2 name in
     * NpkSimulatorBase.
     */
    @c_2("culture")
    public Farming culture;
    @c_2("error")
    public String error;
    @c_2("id")
    public Integer id;
    @c_2("name")
    public String name;
    @c_2("targetYield")
    public Float targetYield;
    @c_2("townId")
    public Integer townId;
    @c_2("userId")
    public Integer userId;
    @c_2("yield")
    public Float yield;


    /**
     * culture starts as an empty Farming, so getCulture returns non-null unless setCulture
     * replaces it with null.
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
