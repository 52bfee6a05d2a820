/*
 * Gson and Parceler model holding three nullable Double values from the JSON keys h1, h2 and h3;
 * AnalyserNPKResponse keeps lists of it.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AnalyObject {
    /**
     * AnalyObject$$Parcelable looks these field names up as strings, so renaming one breaks
     * parceling at runtime, not at compile time.
     */
    @Expose
    @SerializedName("h1")
    private Double h1;
    @Expose
    @SerializedName("h2")
    private Double h2;
    @Expose
    @SerializedName("h3")
    private Double h3;


    /**
     * Get h1.
     */
    public Double getH1(){
        return h1;
    }
    /**
     * Get h2.
     */
    public Double getH2(){
        return h2;
    }
    /**
     * Get h3.
     */
    public Double getH3(){
        return h3;
    }
    /**
     * Set h1.
     */
    public void setH1(Double h1){
        this.h1=h1;
    }
    /**
     * Set h2.
     */
    public void setH2(Double h2){
        this.h2=h2;
    }
    /**
     * Set h3.
     */
    public void setH3(Double h3){
        this.h3=h3;
    }
}
