/*
 * Gson model of a province inside a region, carrying its id, its towns and the name fields from
 * AthmarObject, plus static lookups over lists of provinces or regions. @Parcel lets
 * Province$$Parcelable carry it, and that wrapper reaches towns and id by field name.
 */
package ma.ocp.athmar.bo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class Province extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("Towns")
    private List<Town> towns = null;

    /**
     * Compares the inherited name with code, ignoring case, and returns the first match. Returns
     * null for a null or empty list, or when nothing matches. getCode returns this same name
     * field.
     */
    public static Province getProvinceByCode(List<Province> provinces, String code) {
        Province result = null;
        if(provinces != null && !provinces.isEmpty()){
            for(Province province : provinces){
                if(province.name.equalsIgnoreCase(code)){
                    result = province;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The boxed id is unboxed for this comparison, so the match is numeric rather than by
     * reference; the first match wins.
     */
    public static Province getProvinceById(List<Province> provinces, int idProvince) {
        Province result = null;
        if(provinces != null && !provinces.isEmpty()){
            for(Province province : provinces){
                if(province.id == idProvince){
                    result = province;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Walks the regions, their provinces and their towns, looking for a town with idTown. Once a
     * region yields a match, no further regions are scanned. Returns null when no town has idTown.
     */
    public static Province getProvinceFromRegListByTownId(List<Region> regions, int idTown) {
        Province result = null;
        if(regions != null && !regions.isEmpty()){
            for(Region region : regions){
                for(Province province : region.getProvinces()){
                    for(Town town : province.getTowns()){
                        if(town.getId() == idTown){
                            result = province; break;
                        }
                    }
                }
                if(result != null) break;
            }
        }
        return result;
    }

    /**
     * A province's code is its inherited name field.
     */
    public String getCode() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public List<Town> getTowns() {
        return towns;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTowns(List<Town> towns) {
        this.towns = towns;
    }
}
