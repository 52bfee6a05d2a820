/*
 * Holds a regime's Id and url, mapped by Gson from the Id and url keys, with name fields inherited
 * from AthmarObject. Regime$$Parcelable reads and sets its public fields directly.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class Regime extends AthmarObject {

    @SerializedName("Id")
    public Integer Id;
    @SerializedName("url")
    public String url;

    public Integer getId() {
        return Id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
