/*
 * Gson model for a land-parcel record: address, area, culture id, creation date and id, each read
 * from the JSON key of the same name. It is a plain class, not an android.os.Parcel and not
 * Parcelable.
 */
package ma.ocp.athmar.bo.parcelle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Parcel {
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("area")
    private Double area;

    @Expose
    @SerializedName("cultureId")
    private Integer cultureId;

    /**
     * Gson parses this into java.util.Date using the date format configured on the Gson instance,
     * so text in a different format fails during parsing.
     */
    @Expose
    @SerializedName("dateCreated")
    private Date dateCreated;

    @Expose
    @SerializedName("id")
    private Integer id;

    public String getAddress() {
        return address;
    }

    public Double getArea() {
        return area;
    }

    public Integer getCultureId() {
        return cultureId;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Integer getId() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public void setCultureId(Integer cultureId) {
        this.cultureId = cultureId;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
