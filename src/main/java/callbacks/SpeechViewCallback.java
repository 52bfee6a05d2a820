package callbacks;

import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.TextToSpeechTextView;

// When the spoken text ends, moves the first walkthrough screen on, hiding the view it holds.
public final class SpeechViewCallback implements TextToSpeechTextInputEditText.TextToSpeechListener {
    public final TextToSpeechFragment fragment;
    public final TextToSpeechTextView view;

    public SpeechViewCallback(TextToSpeechFragment fragment, TextToSpeechTextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onCompleted() {
        TextToSpeechFragment.showExplanationStep(fragment, view);
    }
}
