/*
 * Holds one product record with a code, id, order and an Image, on top of the name fields
 * inherited from AthmarObject. Gson maps each field from the JSON key in its SerializedName,
 * including the capitalised Image key. @Parcel lets Produit$$Parcelable pass instances between
 * Android components.
 */
package ma.ocp.athmar.bo.financial_info.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class Produit extends AthmarObject {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("Image")
    private Image image;
    @Expose
    @SerializedName("order")
    private Integer order;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public Integer getOrder() {
        return order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
