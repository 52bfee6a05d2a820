/*
 * Shows market prices for a product, one row per market with its name, date and price per unit,
 * and keeps at most one row expanded. A tap on a row stores it in expandedItem and rebinds the old
 * and the new expanded rows. Each bind then sets the chart and see-more visibility from that
 * field. The chart receives at most the first five history entries. onVoirPlusClick opens the
 * detail screen for a market, using the product and variant given at construction.
 */
package ma.ocp.athmar.ui.adapter;

import app.click.PairClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Historique;
import ma.ocp.athmar.bo.financial_info.March;
import ma.ocp.athmar.bo.financial_info.Variante;
import ma.ocp.athmar.bo.financial_info.product.Produit;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationChartView;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationDetailFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;

public class PricingAdapter extends RecyclerView.Adapter<PricingAdapter.MyViewHolder> {

    private FragmentActivity mContext;
    private List<March> marcheList;
    private RecycleViewCallBack recycleViewCallBack;
    /**
     * Position of the expanded row, or -1 while no row has been tapped.
     */
    private int expandedItem = -1;
    private Produit produit;
    private Variante variante;

    public PricingAdapter(FragmentActivity mContext, List<March> marcheList, RecycleViewCallBack recycleViewCallBack, Produit produit, Variante variante) {
        this.mContext = mContext;
        this.marcheList = marcheList;
        this.produit = produit;
        this.variante = variante;
        this.recycleViewCallBack = recycleViewCallBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_financial_info_pricing, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final March march = marcheList.get(position);

        holder.locationTextView.setText(march.getName());
        // Selecting the TextView lets a marquee ellipsize setting in the layout scroll a long
        // name.
        holder.locationTextView.setSelected(true);
        holder.dateTextView.setText(Utils.dateToUi(march.getDate()));
        // The price formatted by doubleToString is followed by the context-dependent currency and
        // unit, giving "price currency/unit".
        holder.priceTextView.setText(String.format(Locale.FRANCE, "%1$s %2$s/%3$s", Utils.doubleToString(march.getPrix()), march.getDevise(mContext), march.getUnite(mContext)));
        // Example: with row 2 expanded, tapping row 5 sets expandedItem to 5 and rebinds rows 2
        // and 5, so one collapses and the other expands. Tapping the expanded row again rebinds
        // only that row, and it stays open.
        holder.layout.setOnClickListener(itemClickView -> {
            int oldExpandedItem = expandedItem;
            expandedItem = position;
            notifyItemChanged(oldExpandedItem);
            notifyItemChanged(expandedItem);

            if (recycleViewCallBack != null)
                recycleViewCallBack.onItemClick(position);
        });

        // Visibility is set on every bind from expandedItem, so a recycled holder never keeps the
        // expanded state of its previous row.
        holder.informationChartView.setVisibility(expandedItem == position ? View.VISIBLE : View.GONE);
        holder.voirPlus.setVisibility(expandedItem == position ? View.VISIBLE : View.GONE);

        // the chart shows at most the first five entries
        if (march.getHistoriques() == null || march.getHistoriques().size() == 0) {
            holder.informationChartView.setData(null);

        } else if (march.getHistoriques().size() > 5) {
            ArrayList<Historique> historiques = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                historiques.add(march.getHistoriques().get(i));
            }
            holder.informationChartView.setData(historiques);
        } else {
            holder.informationChartView.setData(march.getHistoriques());
        }

        // A new listener is built on each bind with the bound market, so a recycled holder carries
        // the market it now shows.
        holder.voirPlus.setOnClickListener(new PairClickListener(this, march, 2));


    }

    /**
     * Adds FinancialInformationDetailFragment for the market into the mainContent container,
     * passing the product and variant this adapter was built with.
     */
    public void onVoirPlusClick(March march, View view) {
        UtilsFragment.switchFragmentAdd(mContext, FinancialInformationDetailFragment.newInstance(march, produit, variante), R.id.mainContent, true, true);
    }

    @Override
    public int getItemCount() {
        if (marcheList == null)
            return 0;
        return marcheList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView locationTextView, dateTextView, priceTextView;
        public FinancialInformationChartView informationChartView;
        public View voirPlus;

        public MyViewHolder(View view) {
            super(view);
            layout = view;
            locationTextView = view.findViewById(R.id.locationTextView);
            dateTextView = view.findViewById(R.id.dateTextView);
            priceTextView = view.findViewById(R.id.priceTextView);
            informationChartView = view.findViewById(R.id.mLineChart);
            voirPlus = view.findViewById(R.id.voirPlusBtn);
        }
    }

}
