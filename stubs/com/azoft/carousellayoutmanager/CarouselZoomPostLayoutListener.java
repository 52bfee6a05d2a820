// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager), which no registry serves here:
// shrinks each item by its distance from the centre (to 2/3 at one item away), so the centred item stands out.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.5f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
