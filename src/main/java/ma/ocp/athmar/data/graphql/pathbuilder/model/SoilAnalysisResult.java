/*
 * Soil analysis response that adds an id, a creation date and an error string to the
 * SoilAnalysisBase values. Gson fills its private fields from the annotated keys, and
 * SoilAnalysisResult$$Parcelable copies them through a Parcel by field name.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SoilAnalysisResult extends SoilAnalysisBase {

    /**
     * These private field names are referenced as strings in SoilAnalysisResult$$Parcelable, so
     * renaming one breaks parceling at run time.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("error")
    private String error;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getError() {
        return error;
    }

    public Integer getId() {
        return id;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
