/*
 * Lists growth stages from the second entry of a formula-need list onward, one row per stage, each
 * with a description and integer N, P and K needs. The main values come from the first sub-stage.
 * When a stage has several sub-stages, formuleStade1 is hidden and one inflated row per sub-stage
 * is added to the holder's container. onBindViewHolder and getItemCount share the same one-entry
 * offset, which keeps rows and list entries aligned.
 */
package ma.ocp.athmar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade;
import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade;
import ma.ocp.athmar.bo.npk.response_spec_npk2.SubStade;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.ui.custem.SwipeRevealLayout;

public class NPKRocomStadeAdapter extends RecyclerView.Adapter<NPKRocomStadeAdapter.MyViewHolder> {

    private static final String TAG = NPKRocomStadeAdapter.class.getSimpleName();

    private FragmentActivity mContext;
    private FormulaNpkStade formulaNpkStade;
    /**
     * Row p shows entry p + 1 of this list, so entry 0 is never displayed.
     */
    private List<FormulaNeedNpkStade> formulaNeedNpkStades;
    private RecycleViewCallBack recycleViewCallBack;
    private LayoutInflater mInflater;

    public NPKRocomStadeAdapter(FragmentActivity mContext, RecycleViewCallBack recycleViewCallBack, FormulaNpkStade formulaNpkStade, List<FormulaNeedNpkStade> formulaNeedNpkStades) {
        this.mContext = mContext;
        this.recycleViewCallBack = recycleViewCallBack;
        this.formulaNpkStade = formulaNpkStade;
        this.formulaNeedNpkStades = formulaNeedNpkStades;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_npk_stade, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        // the first stade is skipped, hence the offset
        final FormulaNeedNpkStade item = formulaNeedNpkStades.get(position + 1);

        // The description is set before anything can throw, so the error path below still keeps
        // it.
        try {
            holder.stadeDescTextView.setText(item.getDescription());
            // The main row shows the first sub-stage. An empty sub-stage list throws here, and the
            // catch clears the values and sub-stage rows. %d requires an integral value.
            holder.valueNTextView.setText(String.format(Locale.ENGLISH, "%d", item.getSubStade().get(0).getNeedN()));
            holder.valuePTextView.setText(String.format(Locale.ENGLISH, "%d", item.getSubStade().get(0).getNeedP()));
            holder.valueKTextView.setText(String.format(Locale.ENGLISH, "%d", item.getSubStade().get(0).getNeedK()));

            // replace view
            if (item.getSubStade().size() > 1) {
                holder.formuleStade1.setVisibility(View.GONE);
                holder.subStadeLinearLayout.removeAllViews();
                for (SubStade sub : item.getSubStade()) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // Because the parent is null, the sub-row's root layout attributes are not
                    // applied, and addView gives it the container's default layout params. The
                    // cast requires the layout's root to be a RelativeLayout.
                    RelativeLayout substadeView = (RelativeLayout) inflater.inflate(R.layout.item_npk_sub_stade, null, false);
                    ((TextView ) substadeView.findViewById(R.id.stadeDescTextView1)).setText(sub.getDescription());
                    ((TextView ) substadeView.findViewById(R.id.valueNTextView)).setText(String.format(Locale.ENGLISH, "%d", sub.getNeedN()));
                    ((TextView ) substadeView.findViewById(R.id.valuePTextView)).setText(String.format(Locale.ENGLISH, "%d", sub.getNeedP()));
                    ((TextView ) substadeView.findViewById(R.id.valueKTextView)).setText(String.format(Locale.ENGLISH, "%d", sub.getNeedK()));
                    holder.subStadeLinearLayout.addView(substadeView);
                }
            } else {
                // Reached with exactly one sub-stage, since an empty list has already thrown
                // above. The container is still cleared for recycled holders.
                holder.formuleStade1.setVisibility(View.VISIBLE);
                holder.subStadeLinearLayout.removeAllViews();

            }
        } catch (Exception e) {
            // Any failure, such as a non-integral need given to %d or an empty sub-stage list,
            // resets the row to the single-line state with blank values.
            e.printStackTrace();
            holder.valueNTextView.setText("");
            holder.valuePTextView.setText("");
            holder.valueKTextView.setText("");
            holder.formuleStade1.setVisibility(View.VISIBLE);
            holder.subStadeLinearLayout.removeAllViews();
        }

    }

    /**
     * Mirrors the offset in onBindViewHolder: a list of four stages gives three rows, bound to
     * entries 1 to 3.
     */
    @Override
    public int getItemCount() {
        if (formulaNeedNpkStades == null)
            return 0;
        return formulaNeedNpkStades.size()-1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView stadeDescTextView, valueNTextView, valuePTextView, valueKTextView;
        public LinearLayout subStadeLinearLayout;
        public View formuleStade1;
        public SwipeRevealLayout swipeRevealLayout;

        public MyViewHolder(View view) {
            super(view);
            layout = view;
            stadeDescTextView = view.findViewById(R.id.stadeDescTextView);
            valueNTextView = view.findViewById(R.id.valueNTextView);
            valuePTextView = view.findViewById(R.id.valuePTextView);
            valueKTextView = view.findViewById(R.id.valueKTextView);
            subStadeLinearLayout = view.findViewById(R.id.subStadeLinearLayout);
            formuleStade1 = view.findViewById(R.id.formuleStade1);
        }
    }

}
