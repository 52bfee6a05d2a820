/*
 * Forwards a click to one of five handlers, casting target and argument to the types the selector
 * names. Every case but 1 is an instance call on target. Selector 1 passes both objects to a
 * static SimFinEditActivity method, so there target is an argument rather than the receiver.
 */
package app.click;

import android.view.View;

import ma.ocp.athmar.demande_financement.ProductDetailFragment;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.activity.SimFinEditActivity;
import ma.ocp.athmar.ui.adapter.ShortLinkAdapter;
import ma.ocp.athmar.ui.bo.ShortLink;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.DashboardFragment;

// Routes a click to the static handler picked by selector, passing target and argument along.
public final class ProductShortLinkClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int selector;

    /**
     * No type check happens at construction. A selector paired with the wrong objects fails with
     * ClassCastException only when the view is clicked.
     */
    public ProductShortLinkClickListener(Object target, Object argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                ((ProductDetailFragment) target).onPhoneClick((ProductsList) argument, v);
                return;
            case 1:
                SimFinEditActivity.dismissAndSave((SimFinEditActivity) target, (SimpleDialog) argument, v);
                return;
            case 2:
                ((ShortLinkAdapter) target).openLink((ShortLink) argument, v);
                return;
            case 3:
                ((BaseFragment) target).errorDismissAndNavigateBack((SimpleDialog) argument, v);
                return;
            // Handles every selector outside 0 to 3.
            default:
                ((DashboardFragment) target).onNegativeNotificationClick((SimpleDialog) argument, v);
                return;
        }
    }
}
