/*
 * Shows the general conditions page by loading the localized "cgu" asset through WebFragment. The
 * factory arguments decide two things: whether the header gets a title or is hidden, and whether
 * the back-button header variant is used.
 */
package ma.ocp.athmar.ui.fragment.general;

import android.os.Bundle;
import android.view.View;

import ma.ocp.athmar.R;

public class CGUFragment extends WebFragment {

    public static final String TAG = CGUFragment.class.getSimpleName();

    public static CGUFragment newInstance(boolean isFromMenu) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_FROM_MENU", isFromMenu);
        CGUFragment fragment = new CGUFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the KEY_BACK_BTN flag; the one-argument form leaves
     * that key absent, which onViewCreated reads as false.
     */
    public static CGUFragment newInstance(boolean isFromMenu,boolean isBackBtn) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_FROM_MENU", isFromMenu);
        bundle.putBoolean("KEY_BACK_BTN", isBackBtn);
        CGUFragment fragment = new CGUFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean isFromMenu = false;
        if(getArguments() != null) isFromMenu = getArguments().getBoolean("KEY_IS_FROM_MENU", false);

        boolean isBackBtnAvalaible = false;
        // A null arguments bundle lands in the catch, which leaves the back button off.
        try {
            isBackBtnAvalaible = getArguments().getBoolean("KEY_BACK_BTN", false);
        } catch (Exception exception) {}
        // Runs after super.onViewCreated, so 9002 replaces the 9001 action header that WebFragment
        // sets.
        if (isBackBtnAvalaible) setActionHeader(9002);

        if (isFromMenu) {
            setTitle(getString(R.string.menu_general_conditions));
            updateHeaderUi();
        } else {
            // Opened outside the menu, the whole header view is hidden instead of titled.
            mView.findViewById(R.id.header).setVisibility(View.GONE);
        }
        initFragment("cgu");
    }

}
