/*
 * Hosts the simulation screens and offers a helper that shows a fragment in a container.
 */
package ma.ocp.athmar.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ma.ocp.athmar.R;

public class SimulationActivity extends BaseActivity {

    /**
     * Tags the fragment with its simple class name. add stacks it over the current fragment, while
     * replace removes the current one. addBackStack lets Back undo the change.
     */
    public void switchFragment(FragmentActivity atv, Fragment fragment, int containerID, boolean addBackStack, boolean add, boolean anime) {

        FragmentManager manager = atv.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (anime)
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        if (addBackStack)
            ft.addToBackStack(null);

        if (add)
            ft.add(containerID, fragment, fragment.getClass().getSimpleName());
        else
            ft.replace(containerID, fragment, fragment.getClass().getSimpleName());

        ft.commit();


    }


}
