package ma.ocp.athmar.data.graphql.pathbuilder.model;

import j7.a_2;
import j7.c_2;

import ma.ocp.athmar.data.graphql.api.model.Profile;

import org.parceler.Parcel;

@Parcel
public class ProfileInput extends ApiBase{

    @c_2("firstname")
    @a_2
    public String firstName;

    @c_2("lastname")
    @a_2
    public String lastName;

    @c_2("email")
    @a_2
    public String email;

    @c_2("regionId")
    @a_2
    public Integer regionId;

    @c_2("provinceId")
    @a_2
    public Integer provinceId;

    @c_2("townId")
    @a_2
    public Integer townId;

    /**
     * Kept because ProfileInput$$Parcelable.read builds instances with this constructor before
     * filling the fields.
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
        // Labelled "Profile{" and quotes the numeric ids too. Null fields print as 'null', for
        // example regionId='null'.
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
     * Copies each field from profile. A null profile throws NullPointerException at the first
     * getter.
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
