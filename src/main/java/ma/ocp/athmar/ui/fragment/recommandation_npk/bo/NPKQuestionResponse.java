package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of npk_question_request.graphql: {"data": {"Regime": {question, questionAr, answers: […]}}}.
 */
public class NPKQuestionResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
