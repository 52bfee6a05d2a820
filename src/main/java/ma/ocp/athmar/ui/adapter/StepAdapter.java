/*
 * Draws a row of `size` numbered step badges, using ShortLinkAdapter's holder for each badge. With
 * isDone, the badges read 1 to size; the one whose number equals currentPos gets the current
 * background, and the rest get the done background. Otherwise every badge gets the upcoming style
 * and the numbering starts at currentPos + 2.
 */
package ma.ocp.athmar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ma.ocp.athmar.R;

public class StepAdapter extends RecyclerView.Adapter<ShortLinkAdapter.MyViewHolder> {

    private boolean isDone;

    private int currentPos;

    private int size;

    public StepAdapter(Context context, int size, boolean isDone, int currentPos) {
        this.size = size;
        this.isDone = isDone;
        this.currentPos = currentPos;
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ShortLinkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step, parent, false);
        return new ShortLinkAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShortLinkAdapter.MyViewHolder holder, final int position) {
        if (isDone) {
            // Numbers start at 1, so with currentPos 3 the badge at position 2 (labelled 3) is
            // marked current.
            if (position + 1 == currentPos) {
                holder.labelTextView.setBackgroundResource(R.drawable.bg_step_current);
            } else {
                holder.labelTextView.setBackgroundResource(R.drawable.bg_step_done);
            }
            holder.labelTextView.setText(Integer.toString(position + 1));
            holder.labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.labelTextView.setBackgroundResource(R.drawable.bg_step_next);
            // Upcoming badges start two past currentPos: with currentPos 3, positions 0 and 1 read
            // 5 and 6.
            holder.labelTextView.setText(Integer.toString(position + 2 + currentPos));
            holder.labelTextView.setTextColor(Color.parseColor("#b6c0cb"));
        }
    }

    /**
     * A holder for item_step rows with the same two view lookups as the one the adapter binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView labelTextView;

        public MyViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.shortLinkParent);
            labelTextView = v.findViewById(R.id.labelTextView);
        }
    }
}
