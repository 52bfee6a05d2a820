/*
 * Binds a list of Historique price records into striped RecyclerView rows. Each row shows the
 * price with two decimals, then the currency, a "/unit" suffix and the date. The row text is read
 * from the Historique through the hosting activity, and the date is formatted by Utils.dateToUi.
 */
package ma.ocp.athmar.ui.adapter;

import helpers.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Historique;
import ma.ocp.athmar.utils.Utils;

public class PricingDetailAdapter extends RecyclerView.Adapter<PricingDetailAdapter.MyViewHolder> {

    /**
     * Hosting activity, used both for colour resources and for the locale-dependent currency and
     * unit labels of each record.
     */
    private FragmentActivity mContext;
    private List<Historique> historiqueList;
    private int selectedItem = 0;

    public PricingDetailAdapter(FragmentActivity mContext, List<Historique> historiqueList) {
        this.mContext = mContext;
        this.historiqueList = historiqueList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_financial_info_pricing_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Historique historique = historiqueList.get(position);

        // The stripe is recomputed on every bind because holders are recycled. Rows 0, 2 and 4 get
        // light gray and rows 1, 3 and 5 get white.
        if (position % 2 == 0)
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorLiteGray));
        else
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));

        // Locale.FRENCH gives a comma decimal separator, so a price of 12.5 is shown as "12,50".
        holder.amountTextView.setText(String.format(Locale.FRENCH, "%.2f", historique.getPrix()));
        holder.deviseTextView.setText(historique.getDevise(mContext));
        // The slash makes the unit read as a per-unit suffix after the currency, e.g. "/" followed
        // by the unit label.
        holder.unitTextView.setText("/" + historique.getUnite(mContext));
        holder.dateTextView.setText(Utils.dateToUi(historique.getDate()));

    }

    @Override
    public int getItemCount() {

        // A null list shows as an empty list instead of throwing.
        if (historiqueList == null) {
            return 0;
        }

        return historiqueList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView dateTextView, amountTextView, unitTextView, deviseTextView;

        public MyViewHolder(View view) {
            super(view);
            // The whole row view is kept so onBindViewHolder can paint its background stripe.
            layout = view;
            dateTextView = (TextView) view.findViewById(R.id.dateTextView);
            amountTextView = (TextView) view.findViewById(R.id.amountTextView);
            unitTextView = (TextView) view.findViewById(R.id.unitTextView);
            deviseTextView = (TextView) view.findViewById(R.id.deviseTextView);

        }
    }

}
