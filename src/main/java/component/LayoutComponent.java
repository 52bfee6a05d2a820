package component;

import android.view.ViewGroup;

/**
 * The view group a layout controller works on.
 */
public class LayoutComponent {

    public final ViewGroup viewGroup;

    public LayoutComponent(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
