/*
 * Every overload ends in the six-argument switchFragment, which opens one transaction on the
 * activity's support fragment manager, optionally sets animations and a back-stack entry, then
 * adds or replaces the fragment in the container under its class's simple name and commits.
 */
package ma.ocp.athmar.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import ma.ocp.athmar.R;

/**
 * Fragment transactions of the screens. The context must be the FragmentActivity that holds the
 * container.
 */
public class UtilsFragment {

    public static void switchFragment(Context context, Fragment fragment, int containerID, boolean addBackStack) {
        // Replaces the container's fragment, without animation.
        switchFragment(context, fragment, containerID, addBackStack, false, false);
    }

    public static void switchFragment(Context context, Fragment fragment, int containerID, boolean addBackStack, boolean anime) {
        switchFragment(context, fragment, containerID, addBackStack, false, anime);
    }

    /**
     * Like switchFragment, but the new fragment is added over the current one, which stays.
     */
    public static void switchFragmentAdd(Context context, Fragment fragment, int containerID, boolean addBackStack, boolean anime) {
        switchFragment(context, fragment, containerID, addBackStack, true, anime);
    }

    public static void switchFragment(Context context, Fragment fragment, int containerID, boolean addBackStack, boolean add, boolean anime) {

        // Throws ClassCastException when the context is not a FragmentActivity, such as the
        // application context.
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Custom animations apply only to operations added after them, so this must come before
        // add or replace.
        if (anime)
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Back then undoes this transaction, bringing a replaced fragment back.
        if (addBackStack)
            ft.addToBackStack(null);

        // Every fragment of one class gets the same tag.
        if (add)
            ft.add(containerID, fragment, fragment.getClass().getSimpleName());
        else
            ft.replace(containerID, fragment, fragment.getClass().getSimpleName());

        // The commit is asynchronous, and it throws once the activity has saved its state.
        ft.commit();
    }
}
