/*
 * Gson reads the text to speech reply into this type; getData returns null when data is absent.
 */
package ma.ocp.athmar.bo.texttospeech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of text_to_speech.graphql: {"data": {"textToSpeech": {"audioUrl": …}}}.
 */
public class TextToSpeechResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
