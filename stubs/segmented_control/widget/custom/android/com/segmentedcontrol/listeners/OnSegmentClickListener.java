// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmentedcontrol), which no registry serves here:
// told when a segment is tapped.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;

public interface OnSegmentClickListener {
    void onSegmentClick(SegmentViewHolder segmentViewHolder);
}
