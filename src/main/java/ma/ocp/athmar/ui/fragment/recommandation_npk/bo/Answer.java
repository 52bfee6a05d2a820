/*
 * Gson-mapped answer option in a question tree: each answer carries an id, an
 * irrigation-fertilization system label and a url, and @SerializedName ties every field to its
 * JSON key.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarObject;

public class Answer extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("irrigation_fertili_system")
    private String irrigationFertiliSystem;

    /**
     * Follow-up question node reached by picking this answer; a Regime lists its own Answers, so
     * nesting alternates Regime, Answer, Regime until next is absent from the JSON and stays null.
     */
    @Expose
    @SerializedName("next")
    private Regime next;

    @Expose
    @SerializedName("url")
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
