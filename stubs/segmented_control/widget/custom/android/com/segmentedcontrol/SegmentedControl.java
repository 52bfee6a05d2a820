// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmentedcontrol), which no registry serves here:
// a row of segments, one of them selected. The segments are the strings of the array that the layout names in its
// "segments" attribute (app:segments="@array/..."). A tap selects a segment and tells the click listeners.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentClickListener;

public class SegmentedControl extends LinearLayout {
    private final List<SegmentViewHolder> segments = new ArrayList<>();
    private final List<OnSegmentClickListener> clickListeners = new ArrayList<>();

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only an attribute named segments is read, whatever its namespace. Every other
            // attribute the library defines, such as its colours and sizes, is ignored here.
            int array = "segments".equals(attrs.getAttributeName(i)) ? attrs.getAttributeResourceValue(i, 0) : 0;
            if (array != 0) {
                for (CharSequence text : context.getResources().getTextArray(array)) addSegment(text);
            }
        }
    }

    private void addSegment(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        SegmentViewHolder holder = new SegmentViewHolder(view, segments.size());
        segments.add(holder);
        view.setOnClickListener(v -> {
            setSelectedSegment(holder.getAbsolutePosition());
            for (OnSegmentClickListener l : new ArrayList<>(clickListeners)) l.onSegmentClick(holder);
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void addOnSegmentClickListener(OnSegmentClickListener listener) {
        clickListeners.add(listener);
    }

    public void setSelectedSegment(int position) {
        if (position < 0 || position >= segments.size()) return;
        // The choice shows only through each TextView's selected state, with no colour or border,
        // unlike the library, which styles the chosen segment.
        for (SegmentViewHolder s : segments) s.getView().setSelected(s.getAbsolutePosition() == position);
    }
}
