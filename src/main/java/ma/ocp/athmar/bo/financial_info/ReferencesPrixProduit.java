/*
 * Top of the price tree read by Gson: an id, a code, the names inherited from AthmarObject, and
 * the Variante list under the capitalized "Variantes" key.
 */
package ma.ocp.athmar.bo.financial_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

public class ReferencesPrixProduit extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("code")
    private String code;

    /**
     * Null when the JSON has no "Variantes" key, not an empty list.
     */
    @Expose
    @SerializedName("Variantes")
    private List<Variante> variantes = null;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public List<Variante> getVariantes() {
        return variantes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVariantes(List<Variante> variantes) {
        this.variantes = variantes;
    }

}
