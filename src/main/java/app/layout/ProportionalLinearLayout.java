/*
 * Sizes its children so that together they fill the container's width, either in equal shares or
 * in proportion to the widths they measured. Children are measured first. The container's own
 * layout width then picks the branch: -1 (MATCH_PARENT) splits the measure-spec size, -2
 * (WRAP_CONTENT) can widen each child to the widest one, and any fixed value is split equally.
 * Each branch rewrites child layout widths before the final super.onMeasure call.
 */
package app.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.BaseController;

import component.ComponentLayout;
import component.LayoutComponent;
import component.LayoutController;

public class ProportionalLinearLayout<D> extends ComponentLayout {
    public ProportionalLinearLayout(Context context) {
        super(context);
    }

    /**
     * Both factories return a ChildLayoutController, which onMeasure relies on when it casts the
     * controller component.
     */
    @Override
    public BaseController createBaseController() {
        return new ChildLayoutController<>();
    }

    @Override
    public LayoutController<D> createLayoutController() {
        return new ChildLayoutController<>();
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        // Children must be measured first, so that getMeasuredWidth returns real values in the
        // proportional and widest-child branches below.
        measureChildren(i, i2);
        ChildLayoutController childLayoutController = (ChildLayoutController) getControllerComponent();
        ViewGroup viewGroup = ((LayoutComponent) childLayoutController.layoutComponent).viewGroup;
        if (viewGroup.getChildCount() > 0) {
            int i3 = viewGroup.getLayoutParams().width;
            int i4 = 0;
            if (-1 == i3) {
                if (childLayoutController.equalWidth) {
                    // An equal share of the spec size: 900 px over 3 children gives 300 px each,
                    // and integer division drops any remainder.
                    childLayoutController.applyChildWidth(View.MeasureSpec.getSize(i) / viewGroup.getChildCount(), viewGroup);
                } else {
                    double d = 0.0d;
                    for (int i5 = 0; i5 < viewGroup.getChildCount(); i5++) {
                        d += viewGroup.getChildAt(i5).getMeasuredWidth();
                    }
                    // The scale factor turns measured widths into shares of the available width:
                    // children measured at 100 and 200 with a spec size of 600 give 2.0, so their
                    // widths become 200 and 400.
                    double size = View.MeasureSpec.getSize(i) / d;
                    while (i4 < viewGroup.getChildCount()) {
                        View childAt = viewGroup.getChildAt(i4);
                        childAt.getLayoutParams().width = (int) (childAt.getMeasuredWidth() * size);
                        i4++;
                    }
                }
            } else {
                if (-2 == viewGroup.getLayoutParams().width) {
                    if (childLayoutController.equalWidth) {
                        int maxWidth = 0;
                        while (i4 < viewGroup.getChildCount()) {
                            maxWidth = Math.max(maxWidth, viewGroup.getChildAt(i4).getMeasuredWidth());
                            // The running maximum is passed on each pass, so the last call passes
                            // the widest measured width of all children.
                            childLayoutController.applyChildWidth(maxWidth, viewGroup);
                            i4++;
                        }
                    }
                } else if (childLayoutController.equalWidth) {
                    // A fixed container width is split equally: 300 px over 4 children gives 75 px
                    // each.
                    childLayoutController.applyChildWidth(viewGroup.getLayoutParams().width / viewGroup.getChildCount(), viewGroup);
                }
            }
        }
        // The parent pass measures again, using the child layout widths rewritten above.
        super.onMeasure(i, i2);
    }
}
