/*
 * Holds one Variante: an id, a code, inherited names, and the March list read from the "Marches"
 * key. @Parcel ties it to Variante$$Parcelable, which reads and writes these fields by their
 * names, so renaming a field breaks parceling.
 */
package ma.ocp.athmar.bo.financial_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

/**
 * variant object
 */
@Parcel
public class Variante extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Null until it is set or read from JSON; getMarches returns the stored list itself, not a
     * copy.
     */
    @Expose
    @SerializedName("Marches")
    private List<March> marches = null;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public List<March> getMarches() {
        return marches;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMarches(List<March> marches) {
        this.marches = marches;
    }

}
