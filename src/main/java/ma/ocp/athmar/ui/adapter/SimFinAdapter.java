/*
 * Shows the cost categories of a profit simulation as collapsible section headers: input,
 * operation, labor and machine. Only categories whose list is non-null and non-empty get a row,
 * and getSection maps a row position to its category index. Each header shows the entry count and
 * the total cost for the given area. It also hosts a nested RecyclerView driven by a
 * SimFinLevel2Adapter, which receives the category list, a colour, this adapter, the area and the
 * callback. Expansion state lives in four adapter-level flags that toggleHeader keeps mutually
 * exclusive, and every bind reads them back.
 */
package ma.ocp.athmar.ui.adapter;

import helpers.ViewInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.sim_fin.Data;
import ma.ocp.athmar.bo.sim_fin.Input;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;

/**
 * Raw List types are used because one code path handles all four categories, which hence needs the
 * unchecked suppression.
 */
@SuppressWarnings({"unchecked"})
public class SimFinAdapter extends RecyclerView.Adapter<SimFinAdapter.RecViewHolder> {

    // When data is null the adapter reports zero rows, so no bind path ever reaches getSection
    // with null data.
    private Data data;
    private Context mContext;
    private double area;
    private SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack;

    // Stored on the adapter, not on holders, so expansion survives rebinding and recycling. After
    // any toggle at most one flag is true.
    private boolean expandedInput;
    private boolean expandedOperation;
    private boolean expandedLabor;
    private boolean expandedMachine;

    public SimFinAdapter(Data data, Context mContext, double area, SimFinResultFragment.SimFinreslutCallBack simFinreslutCallBack) {
        this.data = data;
        this.mContext = mContext;
        this.area = area;
        this.simFinreslutCallBack = simFinreslutCallBack;
    }

    // Walks the categories in fixed order: input, operation, labor, machine. Because of
    // short-circuiting, position is only decremented for non-null, non-empty lists, and the index
    // of the list where it reaches zero is returned. Example: input empty, operation filled, labor
    // null, machine filled. Position 0 returns 1 and position 1 returns 3, while position 2 runs
    // past the end and returns -1.
    private int getSection(int position) {
        List[] lists = {data.getProfitSimulator().getInput(), data.getProfitSimulator().getOperation(),
                data.getProfitSimulator().getLabor(), data.getProfitSimulator().getMachine()};
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] != null && lists[i].size() != 0 && position-- == 0) {
                return i;
            }
        }
        return -1;
    }

    // Maps the row to its section, then returns that section's list, falling back to later
    // categories if it is null. getSection only returns sections with a non-null list, so the
    // first check of each branch is the one that matches. A section of -1 lands in the final
    // branch.
    private List getItem(int position) {

        if (data == null) {
            return null;
        }
        position = getSection(position);

        if (position == 0) {
            if (data.getProfitSimulator().getInput() != null) {
                return data.getProfitSimulator().getInput();
            } else if (data.getProfitSimulator().getOperation() != null) {
                return data.getProfitSimulator().getOperation();
            } else if (data.getProfitSimulator().getLabor() != null) {
                return data.getProfitSimulator().getLabor();
            } else if (data.getProfitSimulator().getMachine() != null) {
                return data.getProfitSimulator().getMachine();
            }
        } else if (position == 1) {
            if (data.getProfitSimulator().getOperation() != null) {
                return data.getProfitSimulator().getOperation();
            } else if (data.getProfitSimulator().getLabor() != null) {
                return data.getProfitSimulator().getLabor();
            } else if (data.getProfitSimulator().getMachine() != null) {
                return data.getProfitSimulator().getMachine();
            }

        } else if (position == 2) {
            if (data.getProfitSimulator().getLabor() != null) {
                return data.getProfitSimulator().getLabor();
            } else if (data.getProfitSimulator().getMachine() != null) {
                return data.getProfitSimulator().getMachine();
            }

        } else {

            if (data.getProfitSimulator().getMachine() != null) {
                return data.getProfitSimulator().getMachine();
            }

        }
        return null;
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, R.layout.item_sim_fin, parent, false);

        return new RecViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, final int position) {
        // The default colour is kept only if the section is none of 0 to 3. Each section otherwise
        // picks its own colour, which is passed to the nested adapter.
        String color = "#59b8c6";
        List list = getItem(position);

        holder.sizeTextView.setText(String.format(Locale.ENGLISH, "%d", list.size()));

        switch (getSection(position)) {
            case 0:
                holder.labelTextView.setText(R.string.sim_fin_cout_intr);
                // Visibility follows the section's flag, so the rebind triggered by toggleHeader
                // opens or closes the nested list.
                holder.mRecyclerView.setVisibility(expandedInput ? View.VISIBLE : View.GONE);
                color = "#59b8c6";
                break;
            case 1:
                holder.labelTextView.setText(R.string.sim_fin_charge_stri);
                holder.mRecyclerView.setVisibility(expandedOperation ? View.VISIBLE : View.GONE);
                color = "#c5b70b";
                break;
            case 2:
                holder.labelTextView.setText(R.string.sim_fin_cout_main_oeuvre);
                holder.mRecyclerView.setVisibility(expandedLabor ? View.VISIBLE : View.GONE);
                color = "#5e72e4";
                break;
            case 3:
                holder.labelTextView.setText(R.string.sim_fin_cout_machine);
                holder.mRecyclerView.setVisibility(expandedMachine ? View.VISIBLE : View.GONE);
                color = "#5a981d";
                break;
        }

        holder.arrowTopImageView.setColorFilter(mContext.getResources().getColor(R.color.colorGreenLite));
        holder.arrowBottomImageView.setColorFilter(mContext.getResources().getColor(R.color.colorGreenLite));
        holder.iconInfo.setColorFilter(mContext.getResources().getColor(R.color.colorGreenLite));

        // The cast truncates toward zero and the French format groups thousands. For example, a
        // total of 12345.9 shows as 12 345 inside the sim_fin_amount template.
        holder.totalValueTextView.setText(mContext.getString(R.string.sim_fin_amount,
                String.format(Locale.FRENCH, "%,d",
                        (int) Input.getTotalCost(list, area))));

        // A fresh nested adapter is built on every bind, so the nested rows always reflect the
        // current list and area. It gets this adapter so it can ask the headers to refresh.
        SimFinLevel2Adapter mAdapter = new SimFinLevel2Adapter(list, color, mContext, this, area, simFinreslutCallBack);
        // Disabling change animations stops rebinds from cross-fading. A null or non-simple
        // animator throws here; that is caught and only logged.
        try {
            ((SimpleItemAnimator) holder.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            Log.w("SIM_FIN", "Animator is null");
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(holder.mRecyclerView.getContext(), mLayoutManager.getOrientation());

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.divider_vertical_recycle_view);
        if (drawable == null)
            throw new IllegalArgumentException("Drawable cannot be null.");

        dividerItemDecoration.setDrawable(drawable);
        // Rebinding a recycled holder would otherwise stack another divider each time.
        if (holder.mRecyclerView.getItemDecorationCount() == 0)
            holder.mRecyclerView.addItemDecoration(dividerItemDecoration);
        holder.mRecyclerView.setLayoutManager(mLayoutManager);
        holder.mRecyclerView.setAdapter(mAdapter);
        holder.mRecyclerView.setHasFixedSize(true);


        // The position captured at bind time is turned back into a section on click. This relies
        // on the row order not changing between bind and tap.
        holder.itemView.setOnClickListener(view -> toggleHeader(getSection(position), view));

    }


    // Toggles the tapped section and collapses all the others.
    private void toggleHeader(int position, View view) {

        // Tapping the same section twice opens it, then closes it. Tapping another section opens
        // that one and closes the first. Any other value changes no flag but still rebinds the
        // rows.
        if (position == 0) {
            expandedInput = !expandedInput;
            expandedOperation = false;
            expandedLabor = false;
            expandedMachine = false;
        } else if (position == 1) {
            expandedOperation = !expandedOperation;
            expandedInput = false;
            expandedLabor = false;
            expandedMachine = false;
        } else if (position == 2) {
            expandedLabor = !expandedLabor;
            expandedInput = false;
            expandedOperation = false;
            expandedMachine = false;
        } else if (position == 3) {
            expandedMachine = !expandedMachine;
            expandedInput = false;
            expandedOperation = false;
            expandedLabor = false;
        }

        // At most four sections exist, so rebinding positions 0 to 3 covers every header. Each one
        // then re-reads its flag.
        notifyItemChanged(0);
        notifyItemChanged(1);
        notifyItemChanged(2);
        notifyItemChanged(3);

    }

    // Must equal the number of sections getSection can return. Both use the same non-null,
    // non-empty test; only the order differs, which does not change the count.
    @Override
    public int getItemCount() {

        if (data == null) {
            return 0;
        }
        int count = 0;

        // Null and empty lists are treated alike, matching getSection.
        if (data.getProfitSimulator().getInput() != null && data.getProfitSimulator().getInput().size() != 0) {
            count++;
        }

        if (data.getProfitSimulator().getOperation() != null && data.getProfitSimulator().getOperation().size() != 0) {
            count++;
        }

        if (data.getProfitSimulator().getMachine() != null && data.getProfitSimulator().getMachine().size() != 0) {
            count++;
        }
        if (data.getProfitSimulator().getLabor() != null && data.getProfitSimulator().getLabor().size() != 0) {
            count++;
        }

        return count;
    }


    public class RecViewHolder extends RecyclerView.ViewHolder {
        private TextView labelTextView;
        private TextView totalValueTextView;
        private ImageView arrowTopImageView;
        private ImageView arrowBottomImageView;
        private ImageView iconInfo;
        private TextView sizeTextView;
        private RecyclerView mRecyclerView;

        public RecViewHolder(View itemView) {
            super(itemView);
            labelTextView = (TextView) itemView.findViewById(R.id.labelTextView);
            iconInfo = (ImageView) itemView.findViewById(R.id.infoImageView);
            sizeTextView = (TextView) itemView.findViewById(R.id.sizeTextView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.mRecyclerView);
            totalValueTextView = (TextView) itemView.findViewById(R.id.totalValueTextView);
            itemView.findViewById(R.id.arrowTopCardView);
            arrowTopImageView = (ImageView) itemView.findViewById(R.id.arrowTopImageView);
            itemView.findViewById(R.id.arrowBottomCardView);
            arrowBottomImageView = (ImageView) itemView.findViewById(R.id.arrowBottomImageView);
            itemView.findViewById(R.id.divider);

        }
    }

}
