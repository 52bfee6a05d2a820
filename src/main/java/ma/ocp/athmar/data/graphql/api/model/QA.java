package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;

import org.parceler.Parcel;

/**
 * A follow-up question or one of its answers (a farming regime is an answer too). selected and
 * regime are set on the device only.
 */
@Parcel
public class QA extends AthmarObject {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("hasNext")
    private boolean hasNext;
    @Expose
    @SerializedName("answers")
    private List<QA> answers;
    private boolean selected;
    private boolean regime;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<QA> getAnswers() {
        return answers;
    }

    public void setAnswers(List<QA> answers) {
        this.answers = answers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRegime(boolean regime) {
        this.regime = regime;
    }
}
