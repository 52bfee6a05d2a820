/*
 * Plain data holder grouping three int fields with a BaseFragment.
 */
package ma.ocp.athmar.ui.bo;

import ma.ocp.athmar.ui.fragment.BaseFragment;

public class ShortLink {

    public int icon;
    public int title;
    public int label;
    public BaseFragment fragment;
}
