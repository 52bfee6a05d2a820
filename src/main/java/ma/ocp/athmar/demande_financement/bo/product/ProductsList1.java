/*
 * Holds one product as decoded by Gson from its exposed JSON keys and passed through parcels by
 * ProductsList1$$Parcelable, which accesses its private fields by name. Unlike ProductsList it has
 * a single productImageUrl with no language choice and no nested financing list. The short
 * description, description and designation getters return the Arabic text when the app language is
 * "ar" and that text is non-null. Otherwise they return the non-Arabic text, falling back to the
 * Arabic one when that is null.
 */
package ma.ocp.athmar.demande_financement.bo.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class ProductsList1 {

    @SerializedName("duration")
    @Expose
    private String duration;

    private Boolean canCreateRequest;

    @SerializedName("productImageUrl")
    @Expose
    private String productImageUrl;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("shortDescriptionAr")
    @Expose
    private String shortDescriptionAr;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("groupImageUrl")
    @Expose
    private String groupImageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("descriptionAr")
    @Expose
    private String descriptionAr;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    @SerializedName("designationAr")
    @Expose
    private String designationAr;

    public Boolean getCanCreateRequest() {
        return canCreateRequest;
    }

    public void setCanCreateRequest(Boolean canCreateRequest) {
        this.canCreateRequest = canCreateRequest;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroupImageUrl() {
        return groupImageUrl;
    }

    public void setGroupImageUrl(String groupImageUrl) {
        this.groupImageUrl = groupImageUrl;
    }

    /**
     * Returned as stored, with no per-language variant.
     */
    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    /**
     * With language "ar" and shortDescriptionAr "a", the result is "a". With language "fr",
     * shortDescription null and shortDescriptionAr "a", the result is still "a".
     */
    public String getShortDescription() {

        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar"))
            if (shortDescriptionAr != null)
                return shortDescriptionAr;

        if (shortDescription != null)
            return shortDescription;
        else
            return shortDescriptionAr;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Same order: descriptionAr only for "ar" and when set, then description, then descriptionAr;
     * the result is null only when both are null.
     */
    public String getDescription() {

        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar"))
            if (descriptionAr != null)
                return descriptionAr;

        if (description != null)
            return description;
        else
            return descriptionAr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setShortDescriptionAr(String shortDescriptionAr) {
        this.shortDescriptionAr = shortDescriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Designation by the same rule, so a designation stored in only one language is returned under
     * either locale.
     */
    public String getDesignation() {

        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar"))
            if (designationAr != null)
                return designationAr;

        if (designation != null)
            return designation;
        else
            return designationAr;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignationAr(String designationAr) {
        this.designationAr = designationAr;
    }

}
