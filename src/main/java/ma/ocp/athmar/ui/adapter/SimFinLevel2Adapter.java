/*
 * Lists the Input entries of one cost category inside a SimFinAdapter header. Each row shows a
 * label, the sub-fee count, the total cost for the area and an expand arrow. It also hosts a
 * nested SimFinLevel3Adapter built from the Input's sub-fees. Expansion is stored on each Input
 * rather than in the adapter, so it persists when the parent rebuilds this adapter. A tap flips
 * that flag, rebinds the row, then makes the parent rebind everything.
 */
package ma.ocp.athmar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import helpers.ViewInflater;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.sim_fin.Input;
import ma.ocp.athmar.bo.sim_fin.SubFee;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;

public class SimFinLevel2Adapter extends RecyclerView.Adapter<SimFinLevel2Adapter.RecViewHolder> {

    /**
     * Assigned from a raw List, so each element must actually be an Input or a ClassCastException
     * occurs when a row is read.
     */
    private List<Input> mValues;
    private Context mContext;
    private String itemBgColor;
    private SimFinAdapter simFinAdapter;
    private double area;
    private SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack;


    public SimFinLevel2Adapter(List itemList, String itemBgColor, Context context, SimFinAdapter simFinAdapter, double area, SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack) {
        this.mValues = itemList;
        this.itemBgColor = itemBgColor;
        this.mContext = context;
        this.simFinAdapter = simFinAdapter;
        this.area = area;
        this.simFinreslutCallBack = simFinreslutCallBack;
    }

    /**
     * A null list is never read while binding, since getItemCount reports zero rows for it.
     */
    private Input getItem(int position) {
        if (mValues == null) {
            return null;
        }
        return mValues.get(position);
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = ViewInflater.inflate(viewGroup, R.layout.item_sim_fin_level2, viewGroup, false);
        return new RecViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecViewHolder viewHolder, final int position) {
        viewHolder.iconInfo.setColorFilter(Color.parseColor("#c5c5c5"));

        Input currentItem = getItem(position);
        // The nested adapter gets the Input, its sub-fees, the section colour, this adapter, the
        // area and the row position.
        SimFinLevel3Adapter mAdapter = new SimFinLevel3Adapter(currentItem, currentItem.getSubFees(), itemBgColor, this, area, position, mContext, simFinreslutCallBack);
        try {
            ((SimpleItemAnimator) viewHolder.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            Log.w("SIM_FIN", "Animator is null");
        }

        viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        viewHolder.mRecyclerView.setAdapter(mAdapter);
        viewHolder.mRecyclerView.setHasFixedSize(true);

        viewHolder.iconInfo.setVisibility(View.VISIBLE);


        // A null sub-fee list is shown as a count of 0.
        if (currentItem.getSubFees() != null) {
            viewHolder.sizeTextView.setText(String.format(Locale.ENGLISH, "%d", currentItem.getSubFees().size()));
        } else {
            viewHolder.sizeTextView.setText(String.format(Locale.ENGLISH, "%d", 0));

        }

        // With exactly one sub-fee, this row's header is hidden and that sub-fee is always shown
        // in its place, ignoring the expanded flag. Its deleted flag is copied from the Input so
        // the two stay in step.
        if (currentItem.getSubFees() != null && currentItem.getSubFees().size() == 1) {
            viewHolder.mRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.topRelativeLayout.setVisibility(View.GONE);
            ((SubFee) currentItem.getSubFees().get(0)).setDeleted(currentItem.isDeleted());
        } else {
            viewHolder.mRecyclerView.setVisibility(currentItem.isExpanded() ? View.VISIBLE : View.GONE);
            viewHolder.topRelativeLayout.setVisibility(View.VISIBLE);

        }
        viewHolder.arrowImageView.setColorFilter(Color.parseColor("#4a4a4a"));

        // arrow_bottom marks an expanded row and arrow_top a collapsed one.
        viewHolder.arrowImageView.setImageResource(currentItem.isExpanded() ? R.drawable.arrow_bottom : R.drawable.arrow_top);

        // Truncated to int and grouped the French way, as in the parent's section total.
        viewHolder.amountTextView.setText(mContext.getString(R.string.sim_fin_amount,
                String.format(Locale.FRENCH,
                        "%,d",
                        (int) currentItem.getTotalCost(area))));


        // Entries without a name fall back to the machine label read through the context.
        if (currentItem.getName() == null){
            viewHolder.labelTextView.setText(currentItem.getMachine(mContext));
        }else {
            viewHolder.labelTextView.setText(currentItem.getName());
        }

        viewHolder.itemView.setOnClickListener(view -> toggleItem(position, view));


    }

    @Override
    public int getItemCount() {
        if (mValues == null) {
            return 0;
        }
        return mValues.size();
    }

    /**
     * Rebinds this row, then every parent header. The parent rebuild recreates the nested adapters
     * and recomputes the section totals, keeping the parent in step with changes made below it.
     */
    public void notifyItemChang(int position) {
        notifyItemChanged(position);
        simFinAdapter.notifyDataSetChanged();
    }

    /**
     * The flag lives on the Input itself, so the parent's rebuild of this adapter keeps the new
     * state.
     */
    private void toggleItem(int position, View view) {
        Input currentItem = getItem(position);
        currentItem.setExpanded(!currentItem.isExpanded());
        notifyItemChang(position);
    }


    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView labelTextView;
        private ImageView iconInfo;
        private TextView sizeTextView;
        private RecyclerView mRecyclerView;
        private View itemView;
        private ImageView arrowImageView;
        private TextView amountTextView;
        private View topRelativeLayout;

        public RecViewHolder(View itemView) {
            super(itemView);
            labelTextView = (TextView) itemView.findViewById(R.id.labelTextView);
            iconInfo = (ImageView) itemView.findViewById(R.id.infoImageView);
            sizeTextView = itemView.findViewById(R.id.sizeTextView);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            this.itemView = itemView;
            arrowImageView = itemView.findViewById(R.id.arrowImageView);
            amountTextView = itemView.findViewById(R.id.amountTextView);
            topRelativeLayout = (View) itemView.findViewById(R.id.topRelativeLayout);
        }
    }
}
