/*
 * Gson-mapped question node holding a default question text, an Arabic question text, and the list
 * of Answers that can follow it.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.utils.LocaleHelper;

public class Regime {

    @Expose
    @SerializedName("answers")
    private List<Answer> answers = null;

    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("questionAr")
    private  String question_ar;

    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * Picks the text by app language: an Arabic locale with question_ar set returns question_ar;
     * otherwise question if set; otherwise question_ar, which may itself be null. For example, a
     * non-Arabic locale with only questionAr in the JSON still shows the Arabic text.
     */
    public String getQuestion() {
        if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar") && question_ar!=null){
            return question_ar;
        }else if(question !=null ){
            return  question;
        }else {
            return question_ar;
        }
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

}
