/*
 * Gson-mapped holder for the object under the textToSpeech key; @Expose keeps it mapped when Gson
 * is built to require that annotation.
 */
package ma.ocp.athmar.bo.texttospeech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("textToSpeech")
    private TextToSpeech textToSpeech;

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    public void setTextToSpeech(TextToSpeech textToSpeech) {
        this.textToSpeech = textToSpeech;
    }
}
