package ma.ocp.athmar.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ma.ocp.athmar.utils.UtilsFragment;

public class SimulationActivity extends BaseActivity {

    /**
     * The transaction itself is UtilsFragment's.
     */
    public void switchFragment(FragmentActivity atv, Fragment fragment, int containerID, boolean addBackStack, boolean add, boolean anime) {
        UtilsFragment.switchFragment(atv, fragment, containerID, addBackStack, add, anime);
    }


}
