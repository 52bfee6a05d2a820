/*
 * Gson reads the product list reply into this type: the outer object holds data, and its nested
 * Data maps the Produit array to a list.
 */
package ma.ocp.athmar.bo.financial_info.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of financial_info_product.graphql: {"data": {"Produit": [{id, code, name, nameAr, order, Image: {url}}]}}.
 */
public class FinancialInfoProductResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("Produit")
        private List<Produit> produit;

        /**
         * Null when the reply omits Produit; an empty array gives an empty list.
         */
        public List<Produit> getProduit() {
            return produit;
        }
    }
}
