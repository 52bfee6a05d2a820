// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry serves here:
// the point of an item that a transform scales about.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    static final int AXIS_X = 0;
    static final int AXIS_Y = 1;

    final int axis;
    private final float fraction;

    /**
     * Private in this stub, so only the X and Y enums make pivots; the library's public
     * constructor also takes a pivot point in pixels.
     */
    private Pivot(int axis, float fraction) {
        this.axis = axis;
        this.fraction = fraction;
    }

    public void setOn(View view) {
        if (axis == AXIS_X) view.setPivotX(view.getWidth() * fraction);
        else view.setPivotY(view.getHeight() * fraction);
    }

    public enum X {
        LEFT(0f), CENTER(0.5f), RIGHT(1f);

        private final float fraction;

        X(float fraction) {
            this.fraction = fraction;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, fraction);
        }
    }

    public enum Y {
        TOP(0f), CENTER(0.5f), BOTTOM(1f);

        private final float fraction;

        Y(float fraction) {
            this.fraction = fraction;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, fraction);
        }
    }
}
