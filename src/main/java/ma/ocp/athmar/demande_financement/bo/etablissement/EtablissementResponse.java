/*
 * Gson reads the financing institution list reply into this type. data wraps the nested Data,
 * whose list maps the GroupList array.
 */
package ma.ocp.athmar.demande_financement.bo.etablissement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of finance_etablissement_list.graphql: {"data": {"GroupList": [{code, name, imageUrl}]}}.
 */
public class EtablissementResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("GroupList")
        private List<GroupList> groupList;

        /**
         * Null when the reply omits GroupList; an empty array gives an empty list.
         */
        public List<GroupList> getGroupList() {
            return groupList;
        }
    }
}
