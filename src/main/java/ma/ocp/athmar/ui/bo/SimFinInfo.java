/*
 * Data holder for one simulation, identified by simId, that gathers location ids and objects, soil
 * values, yield bounds, NPK formulas, farming data and request strings. It is marked for Parceler
 * so SimFinInfo$$Parcelable can parcel it, and one field carries its own Gson key. Fields are
 * filled one by one through setters or public fields, or in bulk by initValueFromInfoSimServer
 * from a ProfitSimulatorResponse. That method sets only some of the fields and leaves the others
 * as they were.
 */
package ma.ocp.athmar.ui.bo;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Npk;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.bo.sim_fin.InfoSimulation;
import ma.ocp.athmar.bo.sim_fin.ProfitSimulatorResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;

import org.parceler.Parcel;

/**
 * The parcel wrapper refers to private fields by name strings such as "rdtMin", so renaming or
 * removing a field here breaks parceling at run time, and a new field is not parceled until write
 * and read handle it.
 */
@Parcel
public class SimFinInfo {

    /**
     * Primitive, so it defaults to 0 and is parceled without a null marker, unlike the boxed ids
     * below, which may be null.
     */
    private int simId;
    private Integer townId;
    private Integer provinceId;
    private String request;
    private String requestMachinery;
    /**
     * These three primitive doubles default to 0.0, and initValueFromInfoSimServer never sets
     * them.
     */
    public double argile;
    public double cnSoil;
    public double caco3Soil;
    private Double rdtStep;
    private Double rdtMax;
    private Double rdtMin;
    private Double yield;
    private Double area;
    private Integer totalrend;
    /**
     * Gson maps this field to the JSON key irrigation_fertili_system; the other fields use their
     * own names.
     */
    @SerializedName("irrigation_fertili_system")
    public String irrigationFertiliSystem;
    private String name;
    private Integer analysisSolId;

    private NpkProvince npkProvince;
    private ResponseSpecNPK responseSpecNPK;
    private Npk specNPK;

    public Float matOrg;
    public Float phosDispo;
    public Float potAss;
    public Region region;
    public Province province;
    public Town town;
    private SoilAnalysisResult soilAnalysisResult;

    private Farming farming;

    /**
     * Kept public and empty because SimFinInfo$$Parcelable.read creates instances with it before
     * filling in the fields.
     */
    public SimFinInfo() {
    }

    public Integer getAnalysisSolId() {
        return analysisSolId;
    }

    public Double getArea() {
        return area;
    }

    public Farming getFarming() {
        return farming;
    }

    public String getIrrigationFertiliSystem() {
        return irrigationFertiliSystem;
    }

    public String getName() {
        return name;
    }

    public NpkProvince getNpkProvince() {
        return npkProvince;
    }

    public Province getProvince() {
        return province;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Double getRdtMax() {
        return rdtMax;
    }

    public Double getRdtMin() {
        return rdtMin;
    }

    public Double getRdtStep() {
        return rdtStep;
    }

    public Region getRegion() {
        return region;
    }

    public String getRequest() {
        return request;
    }

    public String getRequestMachinery() {
        return requestMachinery;
    }

    public ResponseSpecNPK getResponseSpecNPK() {
        return responseSpecNPK;
    }

    public int getSimId() {
        return simId;
    }

    public SoilAnalysisResult getSoilAnalysisResult() {
        return soilAnalysisResult;
    }

    public Npk getSpecNPK() {
        return specNPK;
    }

    public Integer getTotalrend() {
        return totalrend;
    }

    public Town getTown() {
        return town;
    }

    public Integer getTownId() {
        return townId;
    }

    public Double getYield() {
        return yield;
    }

    /**
     * Copies name, id, area, yield, yield bounds, town id, farming and soil values from the
     * response, and builds NPK objects only when all their parts are present. A null response
     * leaves the object unchanged, and fields not set here, such as region or request, are never
     * touched.
     */
    public void initValueFromInfoSimServer(ProfitSimulatorResponse response) {

        if (response == null) {
            return;
        }
        InfoSimulation info = response.getData().getProfitSimulator().getInfoSimulation();
        setName(info.getName());
        setSimId(info.getId());
        setArea(info.getArea());
        setYield(info.getYield());
        // The yield bounds come from the farming object, so info.getFarming() must be non-null at
        // this point.
        setRdtMax(info.getFarming().getRdtmax());
        setRdtMin(info.getFarming().getRdtmin());

        setTownId(info.getTownId());
        setFarming(info.getFarming());

        // A new SoilAnalysisResult replaces any earlier one, so only moSoil, pSoil and kSoil
        // survive and other values on the previous result are dropped.
        SoilAnalysisResult soilAnalysisResult = new SoilAnalysisResult();
        soilAnalysisResult.setMoSoil(info.getMoSoil());
        soilAnalysisResult.setpSoil(info.getpSoil());
        soilAnalysisResult.setkSoil(info.getkSoil());
        setSoilAnalysisResult(soilAnalysisResult);

        // If any of N, P or K is null, the existing specNPK is kept rather than cleared.
        if (info.getN() != null && info.getP() != null && info.getK() != null) {
            Npk npk = new Npk();
            npk.setFormulaN(info.getN());
            npk.setFormulaP(info.getP());
            npk.setFormulaK(info.getK());
            npk.setDose(info.getDose());
            npk.setUnit(info.getUnit());
            npk.setFormulaNeedN(info.getnNeed());
            npk.setFormulaNeedP(info.getpNeed());
            npk.setFormulaNeedK(info.getkNeed());

            setSpecNPK(npk);
        }

        // The regional formula follows the same all-or-nothing rule: if any part is missing, the
        // previous npkProvince stays.
        if (info.getnRegional() != null && info.getpRegional() != null && info.getkRegional() != null) {
            NpkProvince npkProvince = new NpkProvince();
            // Example: regional values 12, 24 and 6 give the formula "12-24-6"; Locale.ENGLISH
            // keeps Western digits on any device locale, and %d requires integer values.
            npkProvince.setFormula(String.format(Locale.ENGLISH, "%d-%d-%d", info.getnRegional(), info.getpRegional(), info.getkRegional()));
            npkProvince.setDose(info.getDoseRegional());
            npkProvince.setUnit(info.getUnitRegional());

            setNpkProvince(npkProvince);
        }
    }

    public void setAnalysisSolId(Integer analysisSolId) {
        this.analysisSolId = analysisSolId;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public void setFarming(Farming farming) {
        this.farming = farming;
    }

    public void setIrrigationFertiliSystem(String irrigationFertiliSystem) {
        this.irrigationFertiliSystem = irrigationFertiliSystem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNpkProvince(NpkProvince npkProvince) {
        this.npkProvince = npkProvince;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setRdtMax(Double rdtMax) {
        this.rdtMax = rdtMax;
    }

    public void setRdtMin(Double rdtMin) {
        this.rdtMin = rdtMin;
    }

    public void setRdtStep(Double rdtStep) {
        this.rdtStep = rdtStep;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRequestMachinery(String requestMachinery) {
        this.requestMachinery = requestMachinery;
    }

    public void setResponseSpecNPK(ResponseSpecNPK responseSpecNPK) {
        this.responseSpecNPK = responseSpecNPK;
    }

    public void setSimId(int simId) {
        this.simId = simId;
    }

    public void setSoilAnalysisResult(SoilAnalysisResult soilAnalysisResult) {
        this.soilAnalysisResult = soilAnalysisResult;
    }

    public void setSpecNPK(Npk specNPK) {
        this.specNPK = specNPK;
    }

    public void setTotalrend(Integer totalrend) {
        this.totalrend = totalrend;
    }

    public void setTown(Town town) {
        this.town = town;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public void setYield(Double yield) {
        this.yield = yield;
    }
}
