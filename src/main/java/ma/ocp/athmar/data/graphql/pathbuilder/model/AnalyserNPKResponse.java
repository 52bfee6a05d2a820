/*
 * Gson and Parceler model for a response with two nullable Integer values, ec and id, and six
 * lists of AnalyObject entries, one per JSON key such as p_soil or caco3. Gson fills the fields
 * from the snake_case keys in @SerializedName, and AnalyserNPKResponse$$Parcelable copies the same
 * fields between Parcels.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AnalyserNPKResponse {
    /**
     * Integer rather than int, so a missing or null JSON value stays null, which the Parcelable
     * wrapper keeps with its -1 marker.
     */
    @Expose
    @SerializedName("ec")
    private Integer ec;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Lists start null, so a response without a given key keeps null rather than an empty list,
     * and callers must check before iterating.
     */
    @Expose
    @SerializedName("p_soil")
    private List<AnalyObject> pSoil = null;
    @Expose
    @SerializedName("organic_materials")
    private List<AnalyObject> organicMaterials = null;
    @Expose
    @SerializedName("k_soil")
    private List<AnalyObject> kSoil = null;
    @Expose
    @SerializedName("cn_soil")
    private List<AnalyObject> cnSoil = null;
    /**
     * These field names, not the JSON keys, are the strings AnalyserNPKResponse$$Parcelable passes
     * to InjectionUtil, so the two must stay in step.
     */
    @Expose
    @SerializedName("argile")
    private List<AnalyObject> argile = null;
    @Expose
    @SerializedName("caco3")
    private List<AnalyObject> caco3 = null;


    /**
     * Get pSoil.
     */
    public List<AnalyObject> getpSoil(){
        return pSoil;
    }
    /**
     * Get organicMaterials.
     */
    public List<AnalyObject> getOrganicMaterials(){
        return organicMaterials;
    }
    /**
     * Get kSoil.
     */
    public List<AnalyObject> getkSoil(){
        return kSoil;
    }
    /**
     * Get cnSoil.
     */
    public List<AnalyObject> getCnSoil(){
        return cnSoil;
    }
    /**
     * Get ec.
     */
    public Integer getEc(){
        return ec;
    }
    /**
     * Get id.
     */
    public Integer getId(){
        return id;
    }
    /**
     * Get argile.
     */
    public List<AnalyObject> getArgile(){
        return argile;
    }
    /**
     * Get caco3.
     */
    public List<AnalyObject> getCaco3(){
        return caco3;
    }
    /**
     * Set pSoil.
     */
    public void setpSoil(List<AnalyObject> pSoil){
        this.pSoil=pSoil;
    }
    /**
     * Set organicMaterials.
     */
    public void setOrganicMaterials(List<AnalyObject> organicMaterials){
        this.organicMaterials=organicMaterials;
    }
    /**
     * Set kSoil.
     */
    public void setkSoil(List<AnalyObject> kSoil){
        this.kSoil=kSoil;
    }
    /**
     * Set cnSoil.
     */
    public void setCnSoil(List<AnalyObject> cnSoil){
        this.cnSoil=cnSoil;
    }
    /**
     * Set ec.
     */
    public void setEc(Integer ec){
        this.ec=ec;
    }
    /**
     * Set id.
     */
    public void setId(Integer id){
        this.id=id;
    }
    /**
     * Set argile.
     */
    public void setArgile(List<AnalyObject> argile){
        this.argile=argile;
    }
    /**
     * Set caco3.
     */
    public void setCaco3(List<AnalyObject> caco3){
        this.caco3=caco3;
    }
}
