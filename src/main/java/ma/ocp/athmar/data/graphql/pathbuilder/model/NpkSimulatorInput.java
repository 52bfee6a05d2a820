/*
 * Parcelable Npk simulator input that adds three JSON-mapped integer ids and one string to
 * NpkSimulatorBase, plus transient references to related objects. The SerializedName fields travel
 * through Gson and, with the base fields, through NpkSimulatorInput$$Parcelable. The transient
 * ones are skipped under Gson's default settings and are not written by that wrapper, so after a
 * Parcel round trip province, region, town, farming, cultureGroup and the analysis results are
 * null.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.Town;

import org.parceler.Parcel;

@Parcel
public class NpkSimulatorInput extends NpkSimulatorBase {

    public transient CultureGroup cultureGroup ;
    public transient String rdtUnit;


    /**
     * The JSON key is in snake case while the field is in camelCase. The SerializedName value, not
     * the field name, sets the key on the wire.
     */
    @SerializedName("irrigation_fertili_system")
    public String irrigationFertiliSystem;
    /**
     * townId is declared here rather than in NpkSimulatorBase, so only inputs carry it.
     * FinSimResult has its own separate townId.
     */
    @SerializedName("townId")
    public Integer townId;
    @SerializedName("lastResponseID")
    public Integer lastResponseID;

    public transient Integer farmingCategory;

    public transient Province province;

    public transient Region region;
    public transient Town town;
    public transient Farming farming;
    public transient AnalyserNPKResponse analyserNPKResponse;
    public transient SoilAnalysisResult soilAnalysisResult ;



    /**
     * analysisSolId is the first field in the parcel stream even though it is declared last here.
     * read must follow the wrapper's order, not the declaration order.
     */
    @SerializedName("analysisSolId")
    public Integer analysisSolId;

    public Integer getTownId() {
        return townId;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public String getIrrigationFertiliSystem() {
        return irrigationFertiliSystem;
    }

    public void setIrrigationFertiliSystem(String irrigationFertiliSystem) {
        this.irrigationFertiliSystem = irrigationFertiliSystem;
    }

    public Integer getLastResponseID() {
        return lastResponseID;
    }

    public void setLastResponseID(Integer lastResponseID) {
        this.lastResponseID = lastResponseID;
    }

    public AnalyserNPKResponse getAnalyserNPKResponse() {
        return analyserNPKResponse;
    }

    public void setAnalyserNPKResponse(AnalyserNPKResponse analyserNPKResponse) {
        this.analyserNPKResponse = analyserNPKResponse;
    }

    public Farming getFarming() {
        return farming;
    }

    public void setFarming(Farming farming) {
        this.farming = farming;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public Town getTown() {
        return town;
    }

    public void setTown(Town town) {
        this.town = town;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public SoilAnalysisResult getSoilAnalysisResult() {
        return soilAnalysisResult;
    }

    public void setSoilAnalysisResult(SoilAnalysisResult soilAnalysisResult) {
        this.soilAnalysisResult = soilAnalysisResult;
    }

    public Integer getAnalysisSolId() {
        return analysisSolId;
    }

    public void setAnalysisSolId(Integer analysisSolId) {
        this.analysisSolId = analysisSolId;
    }
}
