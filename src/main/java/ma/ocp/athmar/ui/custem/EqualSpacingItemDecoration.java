/*
 * Sets offsets on each list item so that neighbours sit one spacing apart and both outer ends also
 * get one spacing. Every item takes the leading and cross-axis gaps, and only the last adds the
 * trailing one, so no gap is doubled.
 */
package ma.ocp.athmar.ui.custem;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap around and between the items of a list. displayMode 0 lays the items in a row,
 * 1 in a column.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: three items in a row with spacing 8 give items 0 and 1 left 8 and right 0, and
        // item 2 left 8 and right 8, so every gap and both ends are 8.
        boolean last = position == state.getItemCount() - 1;
        if (displayMode == HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = last ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = last ? spacing : 0;
        }
    }
}
