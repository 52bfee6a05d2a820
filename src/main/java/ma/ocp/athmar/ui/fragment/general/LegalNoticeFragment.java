/*
 * Shows the legal notice page: sets the header title, runs WebFragment's view setup, refreshes the
 * header and loads the localized "legal_notice" asset page.
 */
package ma.ocp.athmar.ui.fragment.general;

import android.os.Bundle;
import android.view.View;

import ma.ocp.athmar.R;

public class LegalNoticeFragment extends WebFragment {

    public static final String TAG = LegalNoticeFragment.class.getSimpleName();

    public static LegalNoticeFragment newInstance() {
        Bundle bundle = new Bundle();
        LegalNoticeFragment fragment = new LegalNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title is set before super.onViewCreated here, the reverse of the about page; the
        // header refresh still comes after both.
        setTitle(getString(R.string.menu_legal));
        super.onViewCreated(view, savedInstanceState);
        updateHeaderUi();
        initFragment("legal_notice");
    }

}
