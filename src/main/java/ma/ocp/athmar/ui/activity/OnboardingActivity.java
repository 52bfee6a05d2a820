/*
 * Shows the user guide on its own. It reuses the language-chooser layout, calls
 * LocaleHelper.onAttach first, then places UserGuidActivity.newInstance(false) into the content
 * container, whereas the drawer's onboarding item uses newInstance(true).
 */
package ma.ocp.athmar.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.UtilsFragment;

public class OnboardingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_language);
        init();
    }

    private void init() {
        LocaleHelper.onAttach(this);
        Fragment currentFragment = UserGuidActivity.newInstance(false);
        UtilsFragment.switchFragment(OnboardingActivity.this, currentFragment, R.id.content, false);
    }
}
