/*
 * Maps the requests reply for Gson: getData().getRequestList() reaches the list under
 * data.RequestList, and either step is null when the JSON lacks that key.
 */
package ma.ocp.athmar.demande_financement.bo.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of finance_request_list.graphql: {"data": {"RequestList": [{…}]}}.
 */
public class RequestResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("RequestList")
        private List<RequestList> requestList;

        public List<RequestList> getRequestList() {
            return requestList;
        }
    }
}
