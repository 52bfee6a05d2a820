package actions;

import android.view.View;

import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechStep2Fragment;

// Routes a click to the static handler picked by selector, passing the target along.
public final class DeleteClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * 22 picks TextToSpeechFragment.openStep2; any other value (23 in use) reaches
     * TextToSpeechStep2Fragment.openStep3.
     */
    public final int selector;

    public DeleteClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 22:
                TextToSpeechFragment.openStep2((TextToSpeechFragment) target, v);
                return;
            default:
                TextToSpeechStep2Fragment.openStep3((TextToSpeechStep2Fragment) target, v);
                return;
        }
    }
}
