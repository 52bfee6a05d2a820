/*
 * Shows a product carousel and, for the product centred in it, the price references split by
 * variant. init sends the product request (id 9007), whose response fills produitList and the
 * carousel adapter. Each change of centre item is debounced through the shared handler before a
 * price request (id 9008) goes out for that product. Its response fills a horizontal variant list,
 * and the selected variant drives a vertical pricing list. produit holds the last centred product
 * so the pricing adapter can receive it alongside the variant.
 */
package ma.ocp.athmar.ui.fragment.info_financ;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import decoration.CarouselItemDecoration;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.FinancialInfoResponse;
import ma.ocp.athmar.bo.financial_info.Variante;
import ma.ocp.athmar.bo.financial_info.product.FinancialInfoProductResponse;
import ma.ocp.athmar.bo.financial_info.product.Produit;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.adapter.FarmingAdapter;
import ma.ocp.athmar.ui.adapter.FarmingCaroselAdapter;
import ma.ocp.athmar.ui.adapter.PricingAdapter;
import ma.ocp.athmar.ui.custem.ScrollingLinearLayoutManager;
import ma.ocp.athmar.ui.dialog.LegalNoticeDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class FinancialInformationFragment extends BaseFragment {


    private RecyclerView farmingGroupRecyclerView;
    private RecyclerView farmingRecyclerView;
    private TextView farmingGroupTextView;
    private RecyclerView pricingRecyclerView ;
    /**
     * Filled only from the 9007 response and indexed directly by the carousel's adapter positions,
     * so both must stay in the same order.
     */
    private List<Produit> produitList = new ArrayList<>();
;
    /**
     * Holds the pending delayed price request; it is replaced on each carousel selection and
     * cleared in onDestroyView.
     */
    private Handler handler=new Handler();
    /**
     * Set just before each 9008 request and passed to every PricingAdapter built afterwards.
     */
    private Produit produit;

    public FinancialInformationFragment() {

    }

    /**
     * Needs mView and toolbar to exist, so it runs from onViewCreated; the carousel adapter is
     * attached later by updateProductUI once products arrive.
     */
    private void init() {
        setActionHeader(9002);
        farmingGroupRecyclerView =   mView.findViewById(R.id.mRecyclerView);
        farmingRecyclerView =   mView.findViewById(R.id.farmingRecyclerView);
        farmingGroupTextView =   mView.findViewById(R.id.farmingGroupTextView);
        pricingRecyclerView =   mView.findViewById(R.id.pricingRecyclerView);
        ((ImageView) toolbar.findViewById(R.id.endBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LegalNoticeDialog(mContext, R.style.Theme_Dialog).show();
            }
        });
        // The reply comes back through onResponse with request id 9007.
        serverRequest( ApiUtils.getAPIFinancialInfo(mContext), GraphQlRequest.getFinancialInfoProductRequest(mContext) ,true, 9007,true,true);
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        // Only the centred product is shown, so the centre-change callback below defines the
        // current selection.
        layoutManager.setMaxVisibleItems(1);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager .addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
              try {
                  // Drops the price request queued by the previous centre change, so fast swiping
                  // only requests the item it stops on; e.g. passing three items within 500 ms
                  // sends one request.
                  handler.removeCallbacksAndMessages(null);
              }catch (Exception ex){}
                // Only load the prices once the carousel has settled on an item
                handler= new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        farmingGroupTextView.setText(produitList.get(adapterPosition).getName());
                        // Stored before the request so the 9008 response builds pricing adapters
                        // with the matching product.
                        produit=produitList.get(adapterPosition);
                        serverRequest( ApiUtils.getAPIFinancialInfo(mContext), GraphQlRequest.getFinancialInfoRequest(mContext,produit.getId()) ,true, 9008,true,true);
                    }
                },500);

            }
        });

        farmingGroupRecyclerView .setLayoutManager(layoutManager);
        farmingGroupRecyclerView.setHasFixedSize(true);

    }


/**
 * Scrolls only when the tapped row is at or beyond an edge of the fully visible range; e.g. with
 * rows 2 to 5 fully shown, row 3 stays put while row 2 or 5 triggers a smooth scroll.
 */
private void scrollPricingIntoView(int position){
    // Relies on updatePricingRecycleView having installed a ScrollingLinearLayoutManager on this
    // list.
    LinearLayoutManager layoutManager = ((ScrollingLinearLayoutManager)pricingRecyclerView.getLayoutManager());
   int start= layoutManager.findFirstCompletelyVisibleItemPosition();
    int end= layoutManager.findLastCompletelyVisibleItemPosition();
    if(position<=start||position>=end)
        pricingRecyclerView.smoothScrollToPosition(position);

}
    public static FinancialInformationFragment newInstance() {

        // The arguments bundle is empty; the fragment takes all its data from its own requests.
        Bundle args = new Bundle();

        FinancialInformationFragment fragment = new FinancialInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Rebuilds the variant list with a new layout manager and fall-down animation on each call;
     * tapping a variant rebuilds the pricing list for it.
     */
    private void updateFarmingRecycleView(List<Variante> varianteList){
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);

        farmingRecyclerView.setLayoutAnimation(controller);
        farmingRecyclerView.setLayoutManager(llm);
        farmingRecyclerView.setHasFixedSize(true);
        // Installs pricing for a freshly constructed Variante first, which remains when
        // varianteList is null or empty; otherwise the first variant replaces it.
        updatePricingRecycleView(new Variante());
        farmingRecyclerView.setAdapter(new FarmingAdapter(mContext, varianteList,
                position -> updatePricingRecycleView(varianteList.get(position))));
        if(varianteList!=null&&varianteList.size()!=0)
        updatePricingRecycleView(varianteList.get(0));

    }
    /**
     * Replaces the pricing list's layout manager and adapter on every call; a row click schedules
     * scrollPricingIntoView 300 ms later.
     */
    private void updatePricingRecycleView(Variante variante){
        ScrollingLinearLayoutManager llm = new ScrollingLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false,300);
        pricingRecyclerView.setLayoutManager(llm);
        pricingRecyclerView.setHasFixedSize(true);
        pricingRecyclerView.setAdapter(new PricingAdapter(mContext, variante.getMarches(), position -> {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollPricingIntoView(position);
                    }
                },300);

        },produit,variante));


    }
    private void updateProductUI(){
        farmingGroupRecyclerView.setAdapter(new FarmingCaroselAdapter(mContext,produitList));
        CarouselItemDecoration myItemDecoration = new CarouselItemDecoration();
        // The count check keeps repeated 9007 responses from stacking decorations on the carousel.
        if (farmingGroupRecyclerView.getItemDecorationCount() == 0)
            farmingGroupRecyclerView.addItemDecoration(myItemDecoration);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_financial_information, container, false);
        // mContext comes from the hosting activity and is used by every adapter and request below.
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_info_prix), null);

    }

    @Override
    public void onResponse(String response, boolean isFromCache, int reqId) {
        super.onResponse(response, isFromCache, reqId);
        // Gson is set to read dates in the year-month-day pattern used by these responses.
        Gson gson = Utils.getGson("yyyy-MM-dd");
        switch (reqId) {
            case 9007:
                FinancialInfoProductResponse financialInfoProductResponse = gson.fromJson(response, FinancialInfoProductResponse.class);
                produitList.clear();
                produitList.addAll(financialInfoProductResponse.getData().getProduit());
                updateProductUI();
                break;
            case 9008:
                FinancialInfoResponse financialInfoResponse = gson.fromJson(response, FinancialInfoResponse.class);

                // Each level of the reply is checked before use; if any is missing, the variant
                // and pricing lists keep their previous contents.
                if(financialInfoResponse!=null&&
                        financialInfoResponse.getData()!=null&&
                        financialInfoResponse.getData().getReferencesPrixProduit()!=null&&
                        financialInfoResponse.getData().getReferencesPrixProduit().getVariantes()!=null) {
                    updateFarmingRecycleView(financialInfoResponse.getData().getReferencesPrixProduit().getVariantes());
                    if(financialInfoResponse.getData().getReferencesPrixProduit().getVariantes().size()!=0)
                    updatePricingRecycleView(financialInfoResponse.getData().getReferencesPrixProduit().getVariantes().get(0));

                }
                // Runs whether or not usable data arrived.
                dismissLoadingDialog();
                break;



        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending price request from running after the view and its lists are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header and title are set before init, which adds a click listener to the toolbar's
        // end button.
        setActionHeader(9002);
        setTitle(getString(R.string.menu_info_prix));
        updateHeaderUi();
        init();
    }
}
