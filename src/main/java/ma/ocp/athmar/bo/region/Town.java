/*
 * Describes a town extending AthmarObject, with id, latitude and longitude that Gson fills from
 * the keys "id", "lat" and "lon", and that Parceler can parcel. Static helpers search a list of
 * towns by name or id, or walk regions and provinces to find a town by id. A town's code is its
 * inherited name.
 */
package ma.ocp.athmar.bo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

@Parcel
public class Town extends AthmarObject {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("lat")
    @Expose
    public Float latitude;

    @SerializedName("lon")
    @Expose
    public Float longitude;

    /**
     * Returns the first town whose name equals town, ignoring case. It returns null when the list
     * is null, empty or has no match.
     */
    public static Town getTownByCode(List<Town> list, String town) {
        Town currentTown = null;

        if (list != null && !list.isEmpty()) {
            for (Town item : list) {
                if (item.name.equalsIgnoreCase(town)) {
                    currentTown = item;
                    break;
                }
            }
        }

        return currentTown;
    }

    /**
     * Returns the first town whose id equals the given int, or null when the list is null, empty
     * or has no match.
     */
    public static Town getTownById(List<Town> list, int id) {
        Town currentTown = null;

        if (list != null && !list.isEmpty()) {
            for (Town item : list) {
                if (item.id == id) {
                    currentTown = item;
                    break;
                }
            }
        }

        return currentTown;
    }

    /**
     * The inner break leaves only the town loop, so the province loop keeps going. A match in a
     * later province of the same region replaces an earlier one. The check after the province loop
     * stops the region scan once a town is set.
     */
    public static Town getTownFromRegListByTownId(List<Region> list, int id) {
        Town currentTown = null;
        if (list != null && !list.isEmpty()) {
            for (Region region : list) {
                for (Province provinceItem : region.getProvinces()) {
                    for (Town townItem : provinceItem.getTowns()) {
                        if (townItem.getId() == id) {
                            currentTown = townItem;
                            break;
                        }
                    }
                }
                if (currentTown != null) break;
            }
        }
        return currentTown;
    }

    /**
     * The code and the name are the same value, which is what getTownByCode compares against.
     */
    public String getCode() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }
}
