/*
 * Wraps the object Gson reads from the "ReferencesPrixProduit" key, the root of the Variante,
 * March and Historique tree.
 */
package ma.ocp.athmar.bo.financial_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("ReferencesPrixProduit")
    private ReferencesPrixProduit referencesPrixProduit;

    public ReferencesPrixProduit getReferencesPrixProduit() {
        return referencesPrixProduit;
    }

    public void setReferencesPrixProduit(ReferencesPrixProduit referencesPrixProduit) {
        this.referencesPrixProduit = referencesPrixProduit;
    }

}
