/*
 * Carries the editable profile values sent as JSON, with Gson keys firstname, lastname, email,
 * regionId, provinceId and townId, and is parcelable through Parceler's ProfileInput$$Parcelable
 * wrapper. It can be created empty or copied from a Profile.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.data.graphql.api.model.Profile;

import org.parceler.Parcel;

@Parcel
public class ProfileInput extends ApiBase{

    @SerializedName("firstname")
    @Expose
    public String firstName;

    @SerializedName("lastname")
    @Expose
    public String lastName;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("regionId")
    @Expose
    public Integer regionId;

    @SerializedName("provinceId")
    @Expose
    public Integer provinceId;

    @SerializedName("townId")
    @Expose
    public Integer townId;

    /**
     * The parcel wrapper's read creates the instance with this constructor and then sets the
     * fields one by one.
     */
    public ProfileInput() {
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getTownId() {
        return townId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    @Override
    public String toString() {
        // Labels the output Profile{ and wraps every value in single quotes, numbers included. A
        // null field prints as 'null'.
        final StringBuilder sb = new StringBuilder("Profile{");
        sb.append("firstName='").append(firstName).append('\'');
        sb.append(", lastName='").append(lastName).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", regionId='").append(regionId).append('\'');
        sb.append(", provinceId='").append(provinceId).append('\'');
        sb.append(", townId='").append(townId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Copies the six values from the given profile. A null profile throws NullPointerException at
     * the first getter call.
     */
    public ProfileInput(Profile profile) {
        this.firstName = profile.getFirstName();
        this.lastName = profile.getLastName();
        this.email = profile.getEmail();
        this.regionId = profile.getRegionId();
        this.provinceId = profile.getProvinceId();
        this.townId = profile.getTownId();
    }
}
