/*
 * Settings screen with a single switch for text-to-speech. The switch starts from the stored
 * preference. Each toggle stores the new value, opens the text-to-speech screen when turned on,
 * and broadcasts an INTENT_PLAYER_TEXT_TO_SPEECH intent in both cases.
 */
package ma.ocp.athmar.ui.fragment.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.text_to_speech.TextToSpeechFragment;
import ma.ocp.athmar.utils.SettingSharedPrefs;
import ma.ocp.athmar.utils.UtilsFragment;

public class SettingFragment extends BaseFragment {

    public static SettingFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header type and title are set here, at inflation, so they are already applied when
        // onViewCreated calls its super.
        mView = inflater.inflate(R.layout.fragment_setting, container, false);
        setActionHeader(9001);
        setTitle(getString(R.string.menu_setting));
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Switch mSwitch = mView.findViewById(R.id.mSwitch);

        // The state is set before the listener is attached, so restoring the stored value does not
        // save, navigate or broadcast.
        mSwitch.setChecked(SettingSharedPrefs.isTextToSpeechEnabled(mContext));
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingSharedPrefs.setTextToSpeech(mContext, isChecked);
            if (isChecked) UtilsFragment.switchFragment(mContext, TextToSpeechFragment.newInstance(), R.id.mainContent, true, false);
            Intent intent = new Intent();
            intent.setAction("INTENT_PLAYER_TEXT_TO_SPEECH");
            // The step extra is always 3, and the broadcast goes out whether the switch was turned
            // on or off.
            intent.putExtra("PARAM_NPK_STEP", 3);
            mContext.sendBroadcast(intent);
        });

    }
}
