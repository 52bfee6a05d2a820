/*
 * Gson model of a region with its id, its provinces and its inherited names, plus static lookups
 * over lists of regions. Region$$Parcelable carries it, reaching its fields by name.
 */
package ma.ocp.athmar.bo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class Region extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("Provinces")
    private List<Province> provinces = null;

    /**
     * Returns the first region whose inherited name equals code, ignoring case. Returns null for a
     * null or empty list, or when nothing matches.
     */
    public static Region getRegionByCode(List<Region> regions, String code) {
        Region result = null;
        if(regions != null && !regions.isEmpty()){
            for(Region region : regions){
                if(region.name.equalsIgnoreCase(code)){
                    result = region;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Unboxes id to compare it numerically with idRegion; the first match wins.
     */
    public static Region getRegionById(List<Region> regions, int idRegion) {
        Region result = null;
        if(regions != null && !regions.isEmpty()){
            for(Region region : regions){
                if(region.id == idRegion){
                    result = region;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Scans each region's provinces and their towns for idTown, and returns a region that holds
     * such a town, or null if none does.
     */
    public static Region getRegionByTownId(List<Region> regions, int idTown) {
        Region result = null;
        if(regions != null && !regions.isEmpty()){
            for(Region region : regions){
                for(Province province : region.getProvinces()) {
                    for (Town town : province.getTowns()) {
                        if (town.getId() == idTown) {
                            result = region; break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * A region's code is its name field, the same field that getRegionByCode matches against.
     */
    public String getCode() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Null if the JSON had no Provinces key. getRegionByTownId and
     * Province.getProvinceFromRegListByTownId iterate this list directly, so it must be present
     * for those lookups.
     */
    public List<Province> getProvinces() {
        return provinces;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }
}
