package ma.ocp.athmar.bo.texttospeech;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The spoken text's audio file, streamed by TextToSpeechService.
 */
public class TextToSpeech {

    @Expose
    @SerializedName("audioUrl")
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }
}
