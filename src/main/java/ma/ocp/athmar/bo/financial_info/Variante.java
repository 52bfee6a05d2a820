package ma.ocp.athmar.bo.financial_info;

import j7.a_2;
import j7.c_2;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

/**
 * variant object
 */
@Parcel
public class Variante extends AthmarObject {

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("code")
    private String code;

    /**
     * Starts null. Each March carries its own Historique list, so a Variante parcel nests both
     * levels.
     */
    @a_2
    @c_2("Marches")
    private List<March> marches = null;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public List<March> getMarches() {
        return marches;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMarches(List<March> marches) {
        this.marches = marches;
    }

}
