// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmentedcontrol), which no registry serves here:
// one segment: its view and its position.
package segmented_control.widget.custom.android.com.segmentedcontrol.item;

import android.widget.TextView;

public class SegmentViewHolder {
    private final TextView view;
    private final int absolutePosition;

    public SegmentViewHolder(TextView view, int absolutePosition) {
        this.view = view;
        this.absolutePosition = absolutePosition;
    }

    public TextView getView() {
        return view;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }
}
