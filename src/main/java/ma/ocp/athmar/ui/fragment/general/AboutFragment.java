/*
 * Shows the about page: sets the header title, refreshes the header, then has WebFragment load the
 * localized "about" asset page once the view exists.
 */
package ma.ocp.athmar.ui.fragment.general;

import android.os.Bundle;
import android.view.View;

import ma.ocp.athmar.R;

public class AboutFragment extends WebFragment {

    public static final String TAG = AboutFragment.class.getSimpleName();

    public static AboutFragment newInstance() {
        Bundle bundle = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.menu_about));
        updateHeaderUi();
        initFragment("about");
    }

    /**
     * Left empty, so the base hook adds no extra set-up here.
     */
    @Override
    public void baseInit() {
    }

}
