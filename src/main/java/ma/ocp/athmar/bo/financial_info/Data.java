package ma.ocp.athmar.bo.financial_info;

import j7.a_2;
import j7.c_2;

public class Data {

    /**
     * Holds one ReferencesPrixProduit. The getter returns null until it is set.
     */
    @a_2
    @c_2("ReferencesPrixProduit")
    private ReferencesPrixProduit referencesPrixProduit;

    public ReferencesPrixProduit getReferencesPrixProduit() {
        return referencesPrixProduit;
    }

    public void setReferencesPrixProduit(ReferencesPrixProduit referencesPrixProduit) {
        this.referencesPrixProduit = referencesPrixProduit;
    }

}
