package app.layout;

import android.view.ViewGroup;

import component.LayoutController;

/**
 * Sizes the children of a ProportionalLinearLayout. With equalWidth every child gets the same
 * width, otherwise the layout scales them in proportion to their measured widths.
 */
public class ChildLayoutController<D> extends LayoutController<D> {

    public boolean equalWidth;

    public void applyChildWidth(int width, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).getLayoutParams().width = width;
        }
    }
}
