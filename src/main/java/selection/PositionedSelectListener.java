package selection;

import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechStep2Fragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

// Routes the end of a spoken text to the static handler picked by selector.
public final class PositionedSelectListener implements TextToSpeechTextInputEditText.TextToSpeechListener {
    public final Object target;
    /**
     * 14 picks TextToSpeechFragment.speakExplanation; any other value (15 in use) reaches
     * TextToSpeechStep2Fragment.showIseeButton.
     */
    public final int selector;

    public PositionedSelectListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onCompleted() {
        switch (selector) {
            case 14:
                TextToSpeechFragment.speakExplanation((TextToSpeechFragment) target);
                return;
            default:
                TextToSpeechStep2Fragment.showIseeButton((TextToSpeechStep2Fragment) target);
                return;
        }
    }
}
