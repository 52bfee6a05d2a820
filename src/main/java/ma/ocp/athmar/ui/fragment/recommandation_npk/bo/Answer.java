package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import j7.a_2;
import j7.c_2;

import ma.ocp.athmar.bo.AthmarObject;

/**
 * One answer option of a regime question. Its next field holds a follow-up Regime, so answers and
 * regimes nest into a question tree.
 */
public class Answer extends AthmarObject {

    @a_2
    @c_2("id")
    private Integer id;

    @a_2
    @c_2("irrigation_fertili_system")
    private String irrigationFertiliSystem;

    @a_2
    @c_2("next")
    private Regime next;

    @a_2
    @c_2("url")
    private String url;

    public Integer getId() {
        return id;
    }

    public String getIrrigationFertiliSystem() {
        return irrigationFertiliSystem;
    }

    public Regime getNext() {
        return next;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIrrigationFertiliSystem(String irrigationFertiliSystem) {
        this.irrigationFertiliSystem = irrigationFertiliSystem;
    }

    public void setNext(Regime next) {
        this.next = next;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
