package ma.ocp.athmar.bo.financial_info;

import j7.a_2;
import j7.c_2;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

public class ReferencesPrixProduit extends AthmarObject {

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("code")
    private String code;

    @a_2
    @c_2("Variantes")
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
