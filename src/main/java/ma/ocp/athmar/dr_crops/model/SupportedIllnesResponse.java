/*
 * Gson shape of a disease list response: a "data" object holding a "Diseases" list, each entry
 * with a name and culture. The inner classes are non-static.
 */
package ma.ocp.athmar.dr_crops.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportedIllnesResponse {



    @SerializedName("data")
    public Data data;

    public class Data{

        @SerializedName("Diseases")
        public List<Diseases> diseasesList;
    }

    public class Diseases{

        @SerializedName("name")
        public String name;

        @SerializedName("culture")
        public String culture;

    }


}
