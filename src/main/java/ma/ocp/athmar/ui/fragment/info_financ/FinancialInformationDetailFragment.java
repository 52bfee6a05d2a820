/*
 * Detail screen for one product variant's price on a market. newInstance wraps the market, product
 * and variant as Parcels arguments. onViewCreated sets the header and calls init, which unwraps
 * them, fills the name, price, currency and unit texts and the product image, and then passes the
 * market's history to updateHitory. That method sorts a copy newest first for the list and gives
 * the chart at most the five newest records, which the chart then reorders oldest first.
 */
package ma.ocp.athmar.ui.fragment.info_financ;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Historique;
import ma.ocp.athmar.bo.financial_info.March;
import ma.ocp.athmar.bo.financial_info.Variante;
import ma.ocp.athmar.bo.financial_info.product.Produit;
import ma.ocp.athmar.ui.adapter.PricingDetailAdapter;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;

public class FinancialInformationDetailFragment extends BaseFragment {

    /**
     * Kept as a field because updateHitory reads its history again after init.
     */
    private March marche;
    private FinancialInformationChartView mChart;
    private RecyclerView mRecyclerView;

    public static FinancialInformationDetailFragment newInstance(March marche, Produit produit, Variante variante) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("March", Parcels.wrap(marche));
        bundle.putParcelable("Produit", Parcels.wrap(produit));
        bundle.putParcelable("Variante", Parcels.wrap(variante));
        FinancialInformationDetailFragment fragment = new FinancialInformationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        setActionHeader(9002);
        Bundle bundle = getArguments();
        // Relies on the arguments bundle that newInstance sets.
        marche = (March) Parcels.unwrap(bundle.getParcelable("March"));
        Produit produit = (Produit) Parcels.unwrap(bundle.getParcelable("Produit"));
        Variante variante = (Variante) Parcels.unwrap(bundle.getParcelable("Variante"));

        ImageView produitImageView = mView.findViewById(R.id.produitImageView);
        TextView produitTextView = mView.findViewById(R.id.produitTextView);
        TextView priceTextView = mView.findViewById(R.id.priceTextView);
        TextView variantTextView = mView.findViewById(R.id.variantTextView);
        TextView marchTextView = mView.findViewById(R.id.marchTextView);
        TextView unitTextView = mView.findViewById(R.id.unitTextView);
        TextView deviseTextView = mView.findViewById(R.id.deviseTextView);

        produitTextView.setText(produit.getName());
        variantTextView.setText(variante.getName());
        marchTextView.setText(marche.getName());
        // The price gets two decimals with the French decimal comma, so 12.5 shows as 12,50.
        priceTextView.setText(String.format(Locale.FRENCH, "%.2f", marche.getPrix()));
        deviseTextView.setText(String.format(Locale.FRENCH, marche.getDevise(mContext)));
        // The unit gets a leading slash so it reads as price per unit; unit t shows as /t.
        unitTextView.setText(String.format(Locale.FRENCH, new StringBuilder("/").append(marche.getUnite(mContext)).toString()));

        // With an image, the URL is built from base_url plus /price/ and the image's url; without
        // one, the other showImage overload is called with no URL.
        if (produit.getImage() != null) Utils.showImage(mContext, mContext.getString(R.string.base_url)+"/price/", produit.getImage().getUrl(), false, produitImageView);
        else Utils.showImage(mContext, null, false, produitImageView);

        mChart = mView.findViewById(R.id.mLineChart);
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);

        updateHitory(marche.getHistoriques());
    }

    /**
     * Same bubble sort as the chart view, but it swaps when the earlier date is before the next
     * one, so the list ends newest first.
     */
    private void sortHistory(List<Historique> historiqueList) {
        int n = historiqueList.size();
        boolean swapped = true;

        while (swapped) {
            swapped = false;
            for (int i = 0; i < n - 1; i++) {
                Date date1 = (Date) historiqueList.get(i).getDate();
                Date date2 = (Date) historiqueList.get(i + 1).getDate();
                    if (date1.before(date2)) {
                    Historique temp = historiqueList.get(i);
                    historiqueList.set(i, historiqueList.get(i + 1));
                    historiqueList.set((i + 1), temp);
                    swapped = true;
                }
            }
            n--;
        }
    }

    private void updateHitory(List<Historique> historiques) {

        ArrayList<Historique> listTemp = new ArrayList<>();
        // Sorting a copy leaves the market's own history list in its original order.
        listTemp.addAll(historiques);

        sortHistory(listTemp);

        // The chart gets at most five entries, the newest ones, taken from the front of the
        // sorted copy; the chart then orders them by date.
        if(marche.getHistoriques().size() > 5) {
            // With five or fewer records, the else branch passes the market's list unchanged, and
            // the chart's own sort still orders it.
            ArrayList<Historique> temp = new ArrayList<>();
            for(int i = 0; i < 5; i++) {
                temp.add(listTemp.get(i));
            }
            mChart.setData(temp);
        } else mChart.setData(marche.getHistoriques());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The list shows every record, newest first, unlike the chart, which shows at most five.
        mRecyclerView.setAdapter(new PricingDetailAdapter(mContext, listTemp));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_financial_information_detail, container, false);
        // The context comes from the activity here, before init uses it.
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_info_prix_details), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads the arguments and the inflated views, so it has to run after onCreateView has
        // set mView.
        setActionHeader(9002);
        setTitle(getString(R.string.menu_info_prix));
        updateHeaderUi();
        init();
    }

}
