/*
 * Forwards a click to one of two fragment methods, each taking two extra objects plus the clicked
 * view. Selector 0 calls onLaunchClick on a ProductDetailFragment, and any other value calls
 * onSaveDialogConfirmClick on a SuiviParcelEditNameFragment.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.demande_financement.ProductDetailFragment;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelEditNameFragment;

// Routes a click to the static handler picked by selector, passing the fragment and both arguments along.
public final class ProductGroupClickListener implements View.OnClickListener {
    public final Object fragment;
    public final Object argument;
    public final Object extraArgument;
    public final int selector;

    /**
     * The parameter type admits only a BaseFragment, yet the field is Object and onClick casts it
     * again. The fragment passed in must therefore also be of the type the selector requires.
     */
    public ProductGroupClickListener(BaseFragment fragment, Object argument, Object extraArgument, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.argument = argument;
        this.extraArgument = extraArgument;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                ((ProductDetailFragment) fragment).onLaunchClick((ProductsList) argument, (GroupList) extraArgument, v);
                return;
            default:
                ((SuiviParcelEditNameFragment) fragment).onSaveDialogConfirmClick((SuiviParcelResult) argument, (SimpleDialog) extraArgument, v);
                return;
        }
    }
}
