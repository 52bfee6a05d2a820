// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves here:
// what every chart part has: shown or not, its text size and colour.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = dp(10f);
    protected int textColor = 0xff000000;

    static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The size in dp, kept in pixels. */
    public void setTextSize(float size) {
        textSize = dp(Math.max(6f, Math.min(24f, size)));
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
