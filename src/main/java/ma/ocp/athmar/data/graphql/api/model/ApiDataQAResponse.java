/*
 * Holds two lists of QA read from the Question and Regime keys. The fields are public, so code can
 * bypass the accessors, and a missing key gives a null list.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiDataQAResponse {
    @SerializedName("Question")
    public List<QA> question;
    @SerializedName("Regime")
    public List<QA> regime;

    public List<QA> getQuestion() {
        return question;
    }

    public List<QA> getRegime() {
        return regime;
    }

    public void setQuestion(List<QA> question) {
        this.question = question;
    }

    public void setRegime(List<QA> regime) {
        this.regime = regime;
    }
}
