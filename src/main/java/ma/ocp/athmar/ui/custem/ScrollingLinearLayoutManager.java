/*
 * Makes smoothScrollToPosition run for a set time by estimating the pixel distance to the target
 * and giving the scroller a time per pixel that spreads duration over that distance.
 */
package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll to a position takes about duration ms, whatever the
 * distance.
 */
public class ScrollingLinearLayoutManager extends LinearLayoutManager {

    private final int duration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The distance is estimated from the first visible item's size.
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        // When the first visible view cannot be found, each item counts as 1 px, so the distance
        // falls back to the item count.
        int itemSize = firstView == null ? 1 : Math.max(1,
                getOrientation() == VERTICAL ? firstView.getHeight() : firstView.getWidth());
        // Example: going from item 2 to item 7 with 120-px items gives a distance of 600; the
        // floor of 1 keeps the division below away from zero.
        final int distance = Math.max(1, Math.abs(position - first) * itemSize);
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Time grows in proportion to dx and is capped at duration: with duration 300 and
                // distance 600, a dx of 200 gives 100 ms, and the long product keeps duration
                // times dx from overflowing an int.
                return (int) Math.max(1, (long) duration * Math.min(dx, distance) / distance);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
