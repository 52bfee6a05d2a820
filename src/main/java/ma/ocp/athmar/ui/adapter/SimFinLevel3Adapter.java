/*
 * Shows the cost items (SubFee) under one level-2 row, each with its name and its total cost for
 * the given area. The minus and add buttons switch an item's deleted flag, and edit opens an
 * EditCostDialog. Every change refreshes this row, then asks the level-2 adapter to refresh its
 * row at level2Position, then calls the result callback's onChange if one is set. When the list
 * holds exactly one item, deleting or restoring it also sets the same flag on the shared Input.
 */
package ma.ocp.athmar.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.sim_fin.Input;
import ma.ocp.athmar.bo.sim_fin.SubFee;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;
import ma.ocp.athmar.ui.dialog.EditCostDialog;

public class SimFinLevel3Adapter extends RecyclerView.Adapter<SimFinLevel3Adapter.RecViewHolder> {
    private List<SubFee> mValues;
    private Context mContext;
    private Input input;
    private SimFinLevel2Adapter simFinLevel2Adapter;
    private int level2Position;
    private SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack;
    private double area;

    public SimFinLevel3Adapter(Input input,
                               List<SubFee> flist,
                               String btnTitle,
                               SimFinLevel2Adapter simFinLevel2Adapter,
                               double area,
                               int level2Position,
                               Context context,
                               SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack) {
        this.input = input;
        mValues = flist;
        this.simFinLevel2Adapter = simFinLevel2Adapter;
        this.area = area;
        this.level2Position = level2Position;
        this.mContext = context;
        this.simFinreslutCallBack = simFinreslutCallBack;
    }

    /**
     * Returns null when no list was given; otherwise List.get, which throws for a position outside
     * the list.
     */
    private SubFee getItem(int position) {
        if (mValues == null) {
            return null;
        }
        return mValues.get(position);
    }

    /**
     * Reports no rows when the list is null or empty.
     */
    @Override
    public int getItemCount() {
        if (mValues == null) {
            return 0;
        }
        if (mValues.size() == 0) {
            return 0;
        }
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final RecViewHolder holder, final int position) {

        // The total is cast to int, so fractions are cut toward zero (12345.9 shows as 12345). It
        // is then grouped by thousands with French separators and placed into the sim_fin_amount
        // string.
        holder.totalTextView.setText(mContext.getString(R.string.sim_fin_amount, String.format(Locale.FRENCH, "%,d", (int) getItem(position).getTotalCost(area))));

        // Both branches set every view they touch, because recycled holders keep the visibility
        // and paint flags of the row they last showed.
        if (getItem(position).isDeleted()) {
            holder.minusBtn.setVisibility(View.GONE);
            holder.editBtn.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.VISIBLE);

            holder.totalLL.setVisibility(View.GONE);
            // ORs the strike-through bit into the existing flags so the other paint flags stay as
            // they are; the else branch clears only that bit with AND NOT.
            holder.titleTextView.setPaintFlags(holder.titleTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.titleTextView.setText(getItem(position).getName());

        } else {
            holder.minusBtn.setVisibility(View.VISIBLE);
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.addBtn.setVisibility(View.GONE);

            holder.totalLL.setVisibility(View.VISIBLE);
            holder.titleTextView.setPaintFlags(holder.titleTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.titleTextView.setText(getItem(position).getName());
        }

        // no separator below the last row
        if (position == getItemCount() - 1)
            holder.separator.setVisibility(View.GONE);
        else
            holder.separator.setVisibility(View.VISIBLE);

        // Each listener keeps the position it was bound with and uses it to fetch the item when
        // tapped.
        holder.editBtn.setOnClickListener(view -> showEditDialog(position, view));

        holder.minusBtn.setOnClickListener(v -> markDeleted(position, v));
        holder.addBtn.setOnClickListener(v -> markRestored(position, v));
    }

    /**
     * Runs when the edit dialog reports a saved cost: it refreshes both adapter levels, then tells
     * the result screen to recompute.
     */
    private void onCostChanged(int position) {
        notifyItemChang(position);
        if(simFinreslutCallBack != null)
            simFinreslutCallBack.onChange();
    }

    private void showEditDialog(int position, View view) {
        EditCostDialog dialog = new EditCostDialog(mContext, R.style.Theme_Dialog, getItem(position).getName(), getItem(position), area);
        dialog.setCostDialogCallBack(() -> onCostChanged(position));
        dialog.show();
    }

    /**
     * With a single item, deleting it leaves nothing active under the Input, so the Input is
     * marked deleted too; with two or more items the Input flag is left alone.
     */
    private void markDeleted(int position, View view) {
        getItem(position).setDeleted(true);
        notifyItemChang(position);
        if (getItemCount() == 1) {
            input.setDeleted(true);
        }
        if(simFinreslutCallBack != null)
            simFinreslutCallBack.onChange();
    }

    /**
     * Mirrors markDeleted: restoring the only item also clears the Input's deleted flag.
     */
    private void markRestored(int position, View view) {
        getItem(position).setDeleted(false);
        if (getItemCount() == 1) {
            input.setDeleted(false);
        }
        notifyItemChang(position);
        if(simFinreslutCallBack != null)
            simFinreslutCallBack.onChange();
    }

    /**
     * Refreshes the parent row as well, so the level-2 row redraws after any change to one of its
     * items.
     */
    private void notifyItemChang(int position) {
        notifyItemChanged(position);
        simFinLevel2Adapter.notifyItemChang(level2Position);
    }


    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_fin_level3, parent, false);
        return new RecViewHolder(view);
    }

    /**
     * Looks up the row's views once, so binding does not call findViewById on every scroll.
     */
    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;

        private TextView totalTextView;
        private View minusBtn;

        private View addBtn;

        private View editBtn;

        private View totalLL;

        private View separator;

        public RecViewHolder(View v) {
            super(v);
            titleTextView = v.findViewById(R.id.titleTextView);
            totalTextView = v.findViewById(R.id.totalTextView);
            addBtn = v.findViewById(R.id.addBtn);
            editBtn = v.findViewById(R.id.editBtn);
            minusBtn = v.findViewById(R.id.minusBtn);
            totalLL = v.findViewById(R.id.totalLL);
            separator = v.findViewById(R.id.separator);
        }
    }
}
