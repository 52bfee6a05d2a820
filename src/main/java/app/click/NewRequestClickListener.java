package app.click;

import android.view.View;

import ma.ocp.athmar.demande_financement.NewRequestFragment;

// Routes a click to one of two static handlers of NewRequestFragment, picked by selector.
public final class NewRequestClickListener implements View.OnClickListener {
    public final NewRequestFragment fragment;
    public final int selector;

    public NewRequestClickListener(NewRequestFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only 0 reaches openCgu. Every other selector value, negatives included, submits the
        // request.
        if (selector == 0) {
            fragment.openCgu(v);
        } else {
            fragment.submitRequest(v);
        }
    }
}
