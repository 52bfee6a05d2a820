/*
 * Holds one financing product as decoded by Gson from its exposed JSON keys and passed between
 * Android components through Parceler, with ProductsList$$Parcelable accessing its private fields
 * by name. The getters for short description, description, designation and product image pick the
 * Arabic value when the app language is "ar" and that value is non-null. Otherwise they return the
 * non-Arabic value, falling back to the Arabic one when that is null. The language is looked up
 * through LocaleHelper on the application context at every call, so results follow the current
 * locale setting.
 */
package ma.ocp.athmar.demande_financement.bo.product;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class ProductsList {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("groupImageUrl")
    @Expose
    private String groupImageUrl;
    @SerializedName("productImageUrlFr")
    @Expose
    private String productImageUrlFr;
    @SerializedName("productImageUrlAr")
    @Expose
    private String productImageUrlAr;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;

    public Boolean getCanCreateRequest() {
        return canCreateRequest;
    }

    public void setCanCreateRequest(Boolean canCreateRequest) {
        this.canCreateRequest = canCreateRequest;
    }

    private Boolean canCreateRequest;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("shortDescriptionAr")
    @Expose
    private String shortDescriptionAr;
    @SerializedName("descriptionAr")
    @Expose
    private String descriptionAr;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("designationAr")
    @Expose
    private String designationAr;
    /**
     * Nested financing objects; a null list is written as -1 by the parcel wrapper and restored as
     * null.
     */
    @SerializedName("objectFinancement")
    @Expose
    private List<ObjectFinancement> objectFinancement;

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
     * The language comes from AthmarApplication.getContext(). Example: with language "ar",
     * productImageUrlAr null and productImageUrlFr "f.png", the result is "f.png"; with language
     * "fr" and both set, the French URL is returned. The result is null only when both URLs are
     * null.
     */
    public String getProductImageUrl(Context context) {

        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar")) {
            if (productImageUrlAr != null)
                return productImageUrlAr;
        }

        if (productImageUrlFr != null)
            return productImageUrlFr;
        else
            return productImageUrlAr;
    }

    public void setProductImageUrlFr(String productImageUrlFr) {
        this.productImageUrlFr = productImageUrlFr;
    }

    public void setProductImageUrlAr(String productImageUrlAr) {
        this.productImageUrlAr = productImageUrlAr;
    }

    /**
     * Same fallback as the image URL: shortDescriptionAr when the language is "ar" and it is set,
     * else shortDescription, else shortDescriptionAr. A text stored in only one language therefore
     * appears under any locale.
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
     * Same language rule; with language "fr", description null and descriptionAr "x", the result
     * is "x".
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

    public List<ObjectFinancement> getObjectFinancement() {
        return objectFinancement;
    }

    public void setObjectFinancement(List<ObjectFinancement> objectFinancement) {
        this.objectFinancement = objectFinancement;
    }

    /**
     * Designation by the same rule; the result is null only when both designation and
     * designationAr are null.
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
