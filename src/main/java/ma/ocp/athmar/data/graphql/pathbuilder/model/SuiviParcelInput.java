/*
 * Holds nullable ids, a name and a list of answer ids, with each field bound to a JSON key by
 * @SerializedName. SuiviParcelInput$$Parcelable reads and writes these public fields directly, so
 * renaming or retyping a field needs the same change there.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * The parcel wrapper creates instances with the no-argument constructor and then assigns the
 * fields, so that constructor must remain available.
 */
@Parcel
public class SuiviParcelInput extends SuiviParcelBase {
    /**
     * When parcelled, a null list and an empty list stay distinct, and entries may themselves be
     * null.
     */
    @SerializedName("answersId")
    public List<Integer> answersId;
    @SerializedName("cultureId")
    public Integer cultureId;

    @SerializedName("name")
    public String name;

    @SerializedName("provinceId")
    public Integer provinceId;

    @SerializedName("regimeId")
    public Integer regimeId;

    @SerializedName("townId")
    public Integer townId;

    @SerializedName("userId")
    public Integer userId;

    @SerializedName("zoneId")
    public Integer zoneId;

    public List<Integer> getAnswersId() {
        return answersId;
    }

    public Integer getCultureId() {
        return cultureId;
    }

    public String getName() {
        return name;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getRegimeId() {
        return regimeId;
    }

    public Integer getTownId() {
        return townId;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setAnswersId(List<Integer> answersId) {
        this.answersId = answersId;
    }

    public void setCultureId(Integer cultureId) {
        this.cultureId = cultureId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegimeId(Integer regimeId) {
        this.regimeId = regimeId;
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
