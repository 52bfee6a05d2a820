/*
 * Gson reads the region tree reply into this type. data wraps the nested Data, whose list maps the
 * Region array.
 */
package ma.ocp.athmar.bo.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of regions.graphql: {"data": {"Region": [{id, name, nameAr, Provinces: [{…, Towns: […]}]}]}}.
 */
public class RegionResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("Region")
        private List<Region> region;

        /**
         * Null when the reply lacks Region.
         */
        public List<Region> getRegion() {
            return region;
        }
    }
}
