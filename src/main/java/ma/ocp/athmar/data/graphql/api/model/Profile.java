/*
 * Holds a user's profile fields for Gson, which maps each @Expose field to the JSON key in its
 * @SerializedName, and for Parceler, whose Profile$$Parcelable reads and writes these public
 * fields directly. The getters and setters are plain field access, except getPhone, which joins
 * two fields.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.data.graphql.pathbuilder.model.ApiBase;

import org.parceler.Parcel;

@Parcel
public class Profile extends ApiBase {
	/**
	 * The JSON key is all lowercase ("firstname"), unlike the Java field name; "lastname" below
	 * follows the same pattern.
	 */
	@Expose
	@SerializedName("firstname")
	public String firstName;
	@Expose
	@SerializedName("lastname")
	public String lastName;
	@Expose
	@SerializedName("email")
	public String email;
	/**
	 * Boxed Integer so the value can be null; Profile$$Parcelable writes a null as a -1 flag with
	 * no value after it.
	 */
	@Expose
	@SerializedName("regionId")
	public Integer regionId;
	@Expose
	@SerializedName("provinceId")
	public Integer provinceId;
	@Expose
	@SerializedName("townId")
	public Integer townId;
	@Expose
	@SerializedName("indicative")
	public String indicative;
	@Expose
	@SerializedName("tel")
	public String tel;
	
	/**
	 * Profile$$Parcelable.read calls this no-argument constructor before it fills the fields.
	 */
	public Profile() {
	
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public String getIndicative() {
		return indicative;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	/**
	 * Concatenates indicative and then tel with no separator: "+33" and "612" give "+33612", and a
	 * null part appears as the text "null".
	 */
	public String getPhone() {
		return this.indicative + this.tel;
	}
	
	public Integer getProvinceId() {
		return provinceId;
	}
	
	public Integer getRegionId() {
		return regionId;
	}
	
	public String getTel() {
		return tel;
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
	
	public void setIndicative(String indicative) {
		this.indicative = indicative;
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
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public void setTownId(Integer townId) {
		this.townId = townId;
	}
	
	/**
	 * Leaves out tel and indicative, and quotes the Integer ids like strings, so a null id prints
	 * as 'null'.
	 */
	@Override
	public String toString() {
		return "Profile{" +
				"firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", email='" + email + '\'' +
				", regionId='" + regionId + '\'' +
				", provinceId='" + provinceId + '\'' +
				", townId='" + townId + '\'' +
				'}';
	}
}
