package callbacks;

import ma.ocp.athmar.ui.text_to_speech.TextToSpeechStep3Fragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

// Routes the end of a spoken text to the static handler of the last walkthrough screen.
public final class CultureCallback implements TextToSpeechTextInputEditText.TextToSpeechListener {
    public final Object target;
    /**
     * 12 is the only value in use; every value reaches TextToSpeechStep3Fragment.showIseeButton.
     */
    public final int selector;

    public CultureCallback(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onCompleted() {
        TextToSpeechStep3Fragment.showIseeButton((TextToSpeechStep3Fragment) target);
    }
}
