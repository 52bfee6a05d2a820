/*
 * Supplies the financing screen's ViewPager with two pages: the request list at position 0 and the
 * product page at position 1, each built when the pager first asks for it.
 */
package ma.ocp.athmar.demande_financement;

import helpers.ViewInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class DemandeFinAdapter extends FragmentPagerAdapter {
    private final static int NUM_ITEMS = 2;

    public DemandeFinAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount()-1, so the null default is not reached
        // while NUM_ITEMS is 2.
        switch (position) {
            case 0:
                return MesDemandesFragment.newInstance();
            case 1:
                return ProductFragment.newInstance(false);
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ViewInflater.format("Page ", position);
    }
}
