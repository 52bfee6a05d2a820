// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager), which no registry serves here:
// a layout manager that lines items up in a row (or a column) and tracks the item nearest the centre: its
// selection listeners are told when that item changes, and its post-layout listener restyles each item by its
// distance from the centre. The items do not wrap around (circleLayout is only kept).
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /** Restyles a child; itemPositionToCenterDiff is 0 in the centre and 1 per item away from it. */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;
    private int maxVisibleItems = 2;
    private int centerItem = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
        this.circleLayout = circleLayout;
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        postLayoutListener = listener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        afterMove();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        afterMove();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        afterMove();
        return scrolled;
    }

    private void afterMove() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        View nearest = null;
        float nearestDiff = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float diff = size == 0 ? 0 : (childCentre - centre) / size;
            if (postLayoutListener != null) postLayoutListener.transformChild(child, diff, getOrientation());
            if (Math.abs(diff) < Math.abs(nearestDiff)) {
                nearestDiff = diff;
                nearest = child;
            }
        }
        int position = nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
        if (position != RecyclerView.NO_POSITION && position != centerItem) {
            centerItem = position;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(selectionListeners)) listener.onCenterItemChanged(position);
        }
    }
}
