/*
 * Maps the products reply for Gson: getData().getProductsList() reaches the list under
 * data.ProductsList, and either step is null when its key is missing from the JSON.
 */
package ma.ocp.athmar.demande_financement.bo.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of finance_product_list.graphql: {"data": {"ProductsList": [{…}]}}.
 */
public class FinanceProductResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("ProductsList")
        private List<ProductsList> productsList;

        public List<ProductsList> getProductsList() {
            return productsList;
        }
    }
}
