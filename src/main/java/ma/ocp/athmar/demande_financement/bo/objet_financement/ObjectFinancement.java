/*
 * Holds one financing object as Gson fills it from "id" and "name", and as
 * ObjectFinancement$$Parcelable sets these private fields by name.
 */
package ma.ocp.athmar.demande_financement.bo.objet_financement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * What a financing request pays for.
 */
@Parcel
public class ObjectFinancement {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
