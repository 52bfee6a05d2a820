/*
 * Maps places to the app's region, province and town tree and prepares that tree for spinners. A
 * single shared instance holds the region list set by init(), and getAddress searches it by town
 * id. The coordinate lookups combine that search with the platform Geocoder and a string cache
 * keyed by the place name and the server locale. getValues matches Geocoder answers back to the
 * tree by loose name containment that ignores hyphens and case. The static sorting helpers reorder
 * the caller's list in place and return spinner items plus the matching default, if any.
 */
package ma.ocp.athmar.utils;

import strings.StringHelper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.util.Pair;

import app.sort.SortComparator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.ui.custem.AthmarSpinnerItem;
import ma.ocp.athmar.ws.CasheManager;

public class AddressUtils {
    /**
     * Set only through init(); null until then and shared by every caller of getInstance().
     */
    private List<Region> regionList;
    /**
     * Created lazily by getInstance() and reused on every later call.
     */
    private static AddressUtils addressUtils;

    private AddressUtils() {

    }

    /**
     * Loose name match: hyphens become spaces, both sides are lowercased, and either string may
     * contain the other. For example, "Casablanca-Settat" and "casablanca settat region" match. A
     * null a gives false, so callers can pass unset Geocoder fields; b must not be null.
     */
    private static boolean contains(String a, String b) {
        if (a == null) {
            return false;
        }
        String ap = a.replaceAll("-", " ").toLowerCase();
        String bp = b.replaceAll("-", " ").toLowerCase();


        return (ap.contains(bp) || (bp.contains(ap)));
    }

    public static AddressUtils getInstance() {
        if (addressUtils == null) {
            addressUtils = new AddressUtils();
        }
        return addressUtils;
    }

    /**
     * Reverse geocoding asks for at most one result. Returns null on IOException or when the
     * Geocoder finds nothing; otherwise returns whatever getValues builds.
     */
    public static ParcelAddress getParcelAddressFromLocation(Context context, List<Region> regions, double lat, double lng) {
        ParcelAddress address = null;
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            address = getValues(regions, addresses);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    public static ParcelAddress getParcelAddressFromLocation(Context context, List<Region> regions, String cityName) {
        ParcelAddress address = null;
        try {
            Geocoder geocoder = new Geocoder(context);
            // Forward geocoding by name, with at most one result and the same null cases as the
            // coordinate variant.
            List<Address> addresses = geocoder.getFromLocationName(cityName, 1);
            address = getValues(regions, addresses);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Only the first Geocoder result is used. Region is matched on the admin area; province on the
     * sub-admin area or else the locality, within that region; town on the sub-locality, within
     * that province. Each loop keeps the first match in list order. A non-empty result always
     * yields a ParcelAddress with the Geocoder's coordinates, even when region, province or town
     * is null.
     */
    private static ParcelAddress getValues(List<Region> regions, List<Address> addresses) {
        ParcelAddress address = null;
        if (addresses != null && !addresses.isEmpty()) {
            Address addressData = addresses.get(0);
            String administrativeArea = addressData.getAdminArea();
            String subAdministrativeArea = addressData.getSubAdminArea();
            String city = addressData.getLocality();
            String address1 = addressData.getSubLocality();
            Log.d("getRegionFromLocation", String.format("getRegionFromLocation: %s %s %s %s", administrativeArea, subAdministrativeArea, city, address1));
            Log.d("getRegionFromLocation", "getValues: " + addressData.toString());
            Region region = null;
            Province province = null;
            if (administrativeArea != null) {
                for (Region reg : regions) {
                    if (contains(administrativeArea, reg.getName())) {
                        region = reg;
                        break;
                    }
                }
            }
            if (region != null) {
                for (Province pro : region.getProvinces()) {
                    // A null sub-admin area makes the first contains false, so the locality is
                    // tried next.
                    if (contains(subAdministrativeArea, pro.getName()) || contains(city, pro.getName())) {
                        province = pro;
                        break;
                    }
                }

            }

            Town town = null;
            // Towns are searched only when a province matched and a sub-locality exists; otherwise
            // town stays null.
            if (region != null && province != null && address1 != null) {
                for (Town twn : province.getTowns()) {
                    if (contains(address1, twn.getName())) {
                        town = twn;
                        break;
                    }
                }

            }
            address = new ParcelAddress(region, province, town);
            address.setLatitude(addressData.getLatitude());
            address.setLongitude(addressData.getLongitude());
        }
        return address;
    }

    /**
     * Walks regions, then provinces, then towns, and returns the first town whose id equals
     * townId. Returns null when init() has not run or no town matches.
     */
    public ParcelAddress getAddress(Integer townId) {
        if (regionList != null) {
            for (Region reg : regionList) {
                for (Province pro : reg.getProvinces()) {
                    for (Town town : pro.getTowns()) {
                        if (town.getId().equals(townId)) {
                            return new ParcelAddress(reg, pro, town);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search over a caller-supplied list; regions must not be null here, since there is no
     * null check.
     */
    public static ParcelAddress getAddress(Integer townId, List<Region> regions) {
        for (Region reg : regions) {
            for (Province pro : reg.getProvinces()) {
                for (Town town : pro.getTowns()) {
                    if (town.getId().equals(townId)) {
                        return new ParcelAddress(reg, pro, town);
                    }
                }
            }
        }
        return null;
    }

    public ParcelAddress getParcelLatLngFromLocation(Context context, Integer townId) {
        ParcelAddress address = null;
        try {
            // Uses the instance's tree, so init() must have loaded regions before this is called.
            ParcelAddress townAddress = getAddress(townId);
            if (townAddress == null) {
                return null;
            }

            // Cache key is "Town, Province, Region", combined with the server locale. An unknown
            // id gives a null result.
            String cityName = townAddress.town.getName()+ ", "+townAddress.province.getName()+", "+townAddress.region.getName();
            // The cached string, if present, is JSON that the else branch parses into a
            // ParcelAddress.
            String chas = CasheManager.getInstance().getCashe(context, cityName, LocaleHelper.getLocalForServer(context));
            if (chas == null) {
                Geocoder geocoder = new Geocoder(context);
                List<Address> addresses = geocoder.getFromLocationName(cityName, 1);
                // On a cache miss the names in the result come from matching the Geocoder's answer
                // against regionList, so they may differ from townAddress.
                address = getValues(regionList, addresses);
                if (address != null) {
                    // Only successful lookups are cached, and the whole ParcelAddress, tree
                    // objects included, is stored as JSON.
                    CasheManager.getInstance().saveCashe(context, cityName, LocaleHelper.getLocalForServer(context), Utils.getGson().toJson(address));
                }
            }else{
                // The entry may hold only coordinates (see the profile variant), so names come from
                // the local tree.
                ParcelAddress right = Utils.getGson().fromJson(chas, ParcelAddress.class);
                townAddress.setLatitude(right.getLatitude());
                townAddress.setLongitude(right.getLongitude());
                address = townAddress;
            }

        } catch (IOException e) {
            // A Geocoder IOException is logged and the method returns null.
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Same flow as the town-id variant, but the town comes from profile.getTownId() in the
     * instance tree. The regionList parameter is used only to match a fresh Geocoder result, and
     * profile must not be null.
     */
    public ParcelAddress getParcelLatLngFromLocation(Context context, List<Region> regionList, Profile profile) {
        ParcelAddress address = null;
        try {
            ParcelAddress townAddress = getAddress(profile.getTownId());
            if (townAddress == null) {
                return null;
            }
            String cityName = townAddress.town.getName()+ ", "+townAddress.province.getName()+", "+townAddress.region.getName();


            // Uses the same cache keys as the town-id variant, so an entry written by either is
            // read by both; only latitude and longitude are taken from it.
            String chas = CasheManager.getInstance().getCashe(context, cityName, LocaleHelper.getLocalForServer(context));
            if (chas == null) {
                Geocoder geocoder = new Geocoder(context);
                List<Address> addresses = geocoder.getFromLocationName(cityName, 1);
                ParcelAddress right =getValues(regionList, addresses);
                address = right;
                if (right != null) {
                    // The stored text holds only the two coordinates, built by string
                    // concatenation, so a later cache hit restores position but keeps the names
                    // from the local tree.
                    CasheManager.getInstance().saveCashe(context, cityName, LocaleHelper.getLocalForServer(context), "{latitude:"+right.latitude+", longitude:"+right.longitude+"}");
                }
            }else{
                ParcelAddress right =  Utils.getGson().fromJson(chas, ParcelAddress.class);
                townAddress.setLatitude(right.getLatitude());
                townAddress.setLongitude(right.getLongitude());
                address = townAddress;

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Sorts the caller's list in place by name, then builds one spinner item per region from its
     * id, the constant 1, its sorted position and its name. The second pair value is the item
     * whose id equals defaultValue's, or null when defaultValue is null or absent. Example:
     * regions B (id 5) and A (id 3) with default id 5 become A at position 0 and B at position 1,
     * and B's item is returned as selected.
     */
    public static Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> getSortedRegions(List<Region> regions, Region defaultValue) {
        List<AthmarSpinnerItem> regionsSpinner = new ArrayList<>();
        Collections.sort(regions, AddressUtils::compareRegions);
        AthmarSpinnerItem quantitySelected = null;
        for (int j = 0; j < regions.size(); j++) {
            AthmarSpinnerItem select = new AthmarSpinnerItem(regions.get(j).getId(), 1, j, regions.get(j).getName());
            regionsSpinner.add(select);
            if(defaultValue!=null&&defaultValue.getId().equals(regions.get(j).getId())){
                quantitySelected = select;
            }
        }
        Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> result = new Pair<>(regionsSpinner, quantitySelected);
        return result;
    }

    public static Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> getSortedProvinces(List<Province> provinces, Province defaultValue) {
        List<AthmarSpinnerItem> regionsSpinner = new ArrayList<>();
        // Plain String.compareTo on names, so ordering is by character code and uppercase sorts
        // before lowercase.
        Collections.sort(provinces, (t, t1) -> t.getName().compareTo(t1.getName()));
        AthmarSpinnerItem sortitem = null;

        for (int j = 0; j < provinces.size(); j++) {
            AthmarSpinnerItem selectItem = new AthmarSpinnerItem(provinces.get(j).getId(), 1, j, provinces.get(j).getName());
            regionsSpinner.add(selectItem);
            if(defaultValue!=null&&defaultValue.getId().equals(provinces.get(j).getId())){
                sortitem = selectItem;
            }
        }
        Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> result = new Pair<>(regionsSpinner, sortitem);
        return result;
    }


    public static Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> getSortedTowns(List<Town> towns, Town defaultValue) {
        List<AthmarSpinnerItem> townsSpinner = new ArrayList<>();
        // Town order comes from SortComparator.TOWN_ORDER, not compareTowns; the list is still
        // sorted in place.
        Collections.sort(towns, SortComparator.TOWN_ORDER);
        AthmarSpinnerItem defaultSpinnerItem = null;
        for (int j = 0; j < towns.size(); j++) {
            Town town = towns.get(j);
            AthmarSpinnerItem select = new AthmarSpinnerItem(towns.get(j).getId(), 1, j, towns.get(j).getName());
            townsSpinner.add(select);
            if(defaultValue!=null&&defaultValue.getId().equals(town.getId())){
                defaultSpinnerItem = select;
            }
        }
        Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> result = new Pair<>(townsSpinner, defaultSpinnerItem);
        return result;
    }

    /**
     * Same pattern for financing objects, sorted in place with SortComparator.FINANCING_ORDER;
     * itemStr is matched by id, not by name.
     */
    public static Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> sortedObjectFiancee(List<ObjectFinancement> objectFinancements,ObjectFinancement itemStr) {
        List<AthmarSpinnerItem> regionsSpinner = new ArrayList<>();
        Collections.sort(objectFinancements, SortComparator.FINANCING_ORDER);
        AthmarSpinnerItem selectedItem = null;
        for (int j = 0; j < objectFinancements.size(); j++) {
            AthmarSpinnerItem select = new AthmarSpinnerItem(objectFinancements.get(j).getId(), 1, j, objectFinancements.get(j).getName());
            regionsSpinner.add(select);
            if(itemStr!=null&&itemStr.getId().equals(objectFinancements.get(j).getId())){
                selectedItem = select;
            }
        }
        Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> result = new Pair<>(regionsSpinner, selectedItem);
        return result;
    }

    public static int compareObjectFinancements(ObjectFinancement a, ObjectFinancement b) {
        return a.getName().compareTo(b.getName());
    }

    /**
     * Used by getSortedRegions; a null name throws NullPointerException.
     */
    public static int compareRegions(Region a, Region b) {
        return a.getName().compareTo(b.getName());
    }

    public static int compareTowns(Town a, Town b) {
        return a.getName().compareTo(b.getName());
    }

    public List<Region> getRegionList() {
        return regionList;
    }

    /**
     * Stores the caller's list reference, replacing any previous tree for every user of the shared
     * instance.
     */
    public void init(List<Region> regionList) {
        this.regionList = regionList;
    }

    /**
     * An empty list counts as not initialized here, while getAddress checks only for null and then
     * finds nothing.
     */
    public boolean isInitialized() {
        return this.regionList != null && !this.regionList.isEmpty();
    }

    /**
     * Region, province and town may each be null when built from Geocoder matching, and the
     * coordinates stay 0.0 until set. Instances are written to and read from the cache as JSON.
     */
    public static class ParcelAddress {
        private Region region;
        private Province province;
        private Town town;
        private double latitude;
        private double longitude;

        public ParcelAddress(Region region, Province province, Town town) {
            this.region = region;
            this.province = province;
            this.town = town;
        }

        public Region getRegion() {
            return region;
        }

        public Province getProvince() {
            return province;
        }

        public Town getTown() {
            return town;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * The town name, or nothing when town is null, followed by the province part built with
         * StringHelper, or nothing when province is null.
         */
        @Override
        public String toString() {
            return String.format("%s%s",
                    town != null ? town.getName() : "",
                    (province != null) ? (StringHelper.newBuilder(", ").append(province.getName()).append(" ").toString()) : ""
            );
        }
    }
}
