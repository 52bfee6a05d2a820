/*
 * Both position hooks are empty, so a subclass overrides only the side it needs.
 */
package ma.ocp.athmar.ui.custem.swip;

public abstract class SwipeControllerActions {
    public void onLeftClicked(int position) {
    }
    public void onRightClicked(int position) {
    }
}
