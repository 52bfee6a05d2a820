/*
 * Holds one funding request as received in JSON. Gson maps each exposed field to the key named in
 * its annotation, and the @Parcel mark lets RequestList$$Parcelable copy it through a Parcel by
 * field name. Nested parts come from their own types: establishment, financing object, product and
 * status. Apart from plain getters and setters, the only logic is cancelable, which derives its
 * answer from the status code.
 */
package ma.ocp.athmar.demande_financement.bo.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList1;

import org.parceler.Parcel;

/**
 * RequestList$$Parcelable reads and sets these fields through their Java names given as strings,
 * so renaming a field means updating those strings as well.
 */
@Parcel
public class RequestList {

    /**
     * Integer rather than int, so a missing amount stays null; the parcel wrapper carries that
     * null as a marker int.
     */
    @Expose
    @SerializedName("amountFinancement")
    private Integer amountFinancement;
    @Expose
    @SerializedName("cin")
    private String cin;
    /**
     * The JSON key "idRequest" fills the field named code.
     */
    @Expose
    @SerializedName("idRequest")
    private String code;
    /**
     * Dates cross a Parcel as Serializable values.
     */
    @Expose
    @SerializedName("dateSendFinancement")
    private Date dateSendFinancement;
    @Expose
    @SerializedName("deadlineFinancement")
    private Date deadlineFinancement;
    @Expose
    @SerializedName("establishment")
    private GroupList establishment;
    /**
     * Gson matches keys case-sensitively, so the keys firstName and lastName reach firstname and
     * lastname only through these annotations.
     */
    @Expose
    @SerializedName("firstName")
    private String firstname;

    /**
     * Nullable in the same way as amountFinancement, with the same marker encoding in a parcel.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("idResponse")
    private String idResponse;
    @Expose
    @SerializedName("lastName")
    private String lastname;
    @Expose
    @SerializedName("objectFinancement")
    private ObjectFinancement objectFinancement;
    /**
     * The key "mainPhoneNumber" fills phone.
     */
    @Expose
    @SerializedName("mainPhoneNumber")
    private String phone;
    @Expose
    @SerializedName("product")
    private ProductsList1 product;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("region")
    private String region;
    /**
     * The JSON key must read exactly secoundPhoneNumber for this field to be filled.
     */
    @Expose
    @SerializedName("secoundPhoneNumber")
    private String secoundPhoneNumber;
    /**
     * cancelable depends on this value, and it may be null.
     */
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("town")
    private String town;

    //region Accesseurs & Mutateurs
    public Integer getAmountFinancement() {
        return amountFinancement;
    }

    public String getCin() {
        return cin;
    }

    public String getCode() {
        return code;
    }

    public Date getDateSendFinancement() {
        return dateSendFinancement;
    }

    public Date getDeadlineFinancement() {
        return deadlineFinancement;
    }

    public GroupList getEstablishment() {
        return establishment;
    }

    public String getFirstname() {
        return firstname;
    }

    public Integer getId() {
        return id;
    }

    public String getIdResponse() {
        return idResponse;
    }

    public String getLastname() {
        return lastname;
    }

    public ObjectFinancement getObjectFinancement() {
        return objectFinancement;
    }

    public String getPhone() {
        return phone;
    }

    public ProductsList1 getProduct() {
        return product;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getSecoundPhoneNumber() {
        return secoundPhoneNumber;
    }

    public Status getStatus() {
        return status;
    }

    public String getTown() {
        return town;
    }

    public void setAmountFinancement(Integer amountFinancement) {
        this.amountFinancement = amountFinancement;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateSendFinancement(Date dateSendFinancement) {
        this.dateSendFinancement = dateSendFinancement;
    }

    public void setDeadlineFinancement(Date deadlineFinancement) {
        this.deadlineFinancement = deadlineFinancement;
    }

    public void setEstablishment(GroupList establishment) {
        this.establishment = establishment;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdResponse(String idResponse) {
        this.idResponse = idResponse;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setObjectFinancement(ObjectFinancement objectFinancement) {
        this.objectFinancement = objectFinancement;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct(ProductsList1 product) {
        this.product = product;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecoundPhoneNumber(String secoundPhoneNumber) {
        this.secoundPhoneNumber = secoundPhoneNumber;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTown(String town) {
        this.town = town;
    }
    //endregion

    public boolean cancelable() {
        // A request with no status is never cancelable. Otherwise only a status code equal to ENTR
        // in any letter case yields true, so "entr" gives true and any other code gives false.
        // Calling equalsIgnoreCase on the literal also makes a null code return false instead of
        // throwing.
        if (status == null) {
            return false;
        } else if ("ENTR".equalsIgnoreCase(status.getCode())) {
            return true;
        } else {
            return false;
        }
    }
}
