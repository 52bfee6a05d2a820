/*
 * Sends a click to one of five fragment handlers, chosen by kind. Kinds 0 to 3 map to the
 * parcel-tracking, parcel-list and the two text-to-speech onboarding screens, and any other kind
 * goes to WeatherDetailsFragment. The fragment is stored as BaseFragment and only cast on click,
 * so the kind must match the fragment's real type or the click throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechStep2Fragment;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

public final class FragmentClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public FragmentClickHandler(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SuiviParcelFragment) this.fragment).onStopFollowCancelClicked(view);
                return;
            case 1:
                ((SuiviParcelListFragment) this.fragment).onNewClick(view);
                return;
            case 2:
                TextToSpeechFragment.closeOnboarding((TextToSpeechFragment) this.fragment, view);
                return;
            case 3:
                TextToSpeechStep2Fragment.closeOnboarding((TextToSpeechStep2Fragment) this.fragment, view);
                return;
            // This branch is reached by every kind outside 0 to 3, not only kind 4.
            default:
                ((WeatherDetailsFragment) this.fragment).onViewClicked(view);
                return;
        }
    }
}
