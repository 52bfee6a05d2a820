/*
 * Lists financing establishments, then the products of the chosen one, reusing a single
 * RecyclerView whose adapter is swapped between the two levels. init fetches establishments under
 * task id 9019. onResponse sends that reply to updateUiEtablissement and a REQUEST_FINANCE_PRODUCT
 * reply to updateUiproduct, which also shows the back arrow and the title. Tapping the title while
 * products are shown reloads the establishment level. The selectProduct argument decides what a
 * product tap does: either return the product to the target fragment and pop this one, or open
 * ProductDetailFragment.
 */
package ma.ocp.athmar.demande_financement;

import app.click.FragmentClickListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.etablissement.EtablissementResponse;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.demande_financement.bo.product.FinanceProductResponse;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class ProductFragment extends BaseFragment {

    //region unit vue elements
    private RecyclerView mRecyclerView;
    /**
     * Read from the arguments in init. When true, the header is shown, products that cannot take a
     * request are dropped, and the chosen product is returned instead of opening its detail.
     */
    private boolean selectProduct;
    private TextView titleTextView;
    private ImageView backImageView;
    /**
     * Sent along with the chosen product in both selection modes, as it stands at the moment of
     * the tap.
     */
    GroupList groupList;

    //endregion

    //region cycle de vie
    public static ProductFragment newInstance(boolean selectProduct) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("PARAM_SELECT_PRODUCT", selectProduct);

        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setActionHeader(9002);
        String title = getString(R.string.demande_financement_header_product);

        setTitle(title);

        mView = inflater.inflate(R.layout.fragment_financement_product, container, false);

        init();

        return mView;
    }

    private void init() {
        selectProduct = getArguments().getBoolean("PARAM_SELECT_PRODUCT", false);

        if (selectProduct) {
            mView.findViewById(R.id.header).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.header).setVisibility(View.GONE);
        }

        titleTextView = mView.findViewById(R.id.titleTextView);
        backImageView = mView.findViewById(R.id.backImageView);

        // use a linear layout manager
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView's own size does not depend on its items, which lets it skip a full
        // relayout when the adapter changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mView.findViewById(R.id.titleLL).setOnClickListener(new FragmentClickListener(this, 2));

        // Task id 9019 is the value onResponse matches to parse the reply as an
        // EtablissementResponse.
        serverRequest(ApiUtils.getAPIDemandeFinancement(mContext), GraphQlRequest.getFinanceEtablissementRequest(mContext), true, 9019, false, true);

    }

    public void onTitleClick(View v) {
        // The adapter type tells which level is shown. Only the product level has somewhere to go
        // back to, so taps on the establishment level do nothing.
        if (mRecyclerView.getAdapter() instanceof ProductAdapter) {
            backImageView.setVisibility(View.GONE);
            //animer la disparition du titre
            Animation anim = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
            anim.setDuration(300);
            titleTextView.setAnimation(anim);
            // The title is emptied while it fades out. updateUiproduct sets it again when products
            // arrive.
            titleTextView.setText("");
            serverRequest(ApiUtils.getAPIDemandeFinancement(mContext), GraphQlRequest.getFinanceEtablissementRequest(mContext), true, 9019, false, true);
        }
    }

    private void onProductSelected(ProductsList product) {


        if (selectProduct) {

            Intent intent = new Intent();
            intent.putExtra("ProductsList", Parcels.wrap(product));
            intent.putExtra("GroupList", Parcels.wrap(groupList));

            // RESULT_OK is passed as both the request code and the result code. The receiver finds
            // the product and group under the same keys ProductDetailFragment uses. Popping the
            // back stack then returns to the caller.
            getTargetFragment().onActivityResult(Activity.RESULT_OK, Activity.RESULT_OK, intent);
            getParentFragmentManager().popBackStack();

        } else {
            MainActivity activity = (MainActivity) mContext;
            activity.switchFragment(ProductDetailFragment.newInstance(product, groupList), "", true, true);
        }
    }

    @Override
    public void onResponse(String response, boolean fromCache, int taskId) {
        super.onResponse(response, fromCache, taskId);

        switch (taskId) {
            case 9019:
                updateUiEtablissement(response);
                break;
            case REQUEST_FINANCE_PRODUCT:
                updateUiproduct(response);
                break;
        }

    }

    private void updateUiEtablissement(String response) {

        dismissLoadingDialogNow();

        EtablissementResponse response_item = Utils.getGson().fromJson(response, EtablissementResponse.class);

        EtablissementAdapter mAdapetr = new EtablissementAdapter(getActivity(), response_item);

        mAdapetr.setOnItemSelected(new ProductSelectionListener(this));

        mRecyclerView.setAdapter(mAdapetr);
    }

    private void updateUiproduct(String response) {

        dismissLoadingDialogNow();

        FinanceProductResponse response_item = Utils.getGson().fromJson(response, FinanceProductResponse.class);

        // Example: with flags true, false and null, the first pass removes the false entry and
        // restarts. The second pass finds nothing, which leaves the true and null products.
        if (selectProduct){

            boolean removeProduct = true;

            // The scan breaks out of the for-each right after a removal and starts over. Removing
            // from the list while iterating it would make the iterator fail on its next step.
            while (removeProduct){

                removeProduct =false;

                for (ProductsList e : response_item.getData().getProductsList()){
                    if (e.getCanCreateRequest() != null && ! e.getCanCreateRequest()){
                        response_item.getData().getProductsList().remove(e);
                        removeProduct = true;
                        break;
                    }
                }
            }
        }

        ProductAdapter mAdapetr = new ProductAdapter(getActivity(), response_item);

        mAdapetr.setOnItemSelected(product -> onProductSelected(product));

        mRecyclerView.setAdapter(mAdapetr);

        backImageView.setVisibility(View.VISIBLE);

        Animation fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setInterpolator(new DecelerateInterpolator());
        fadeAnimation.setDuration(300);
        // Keeps the arrow fully opaque after the 300 ms fade instead of letting it snap back to
        // its earlier alpha.
        fadeAnimation.setFillAfter(true);
        backImageView.startAnimation(fadeAnimation);

        //apparaitre le titre
        Animation anim = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        anim.setDuration(300);
        titleTextView.setAnimation(anim);
        titleTextView.setText(getString(R.string.demande_financement_title_etablissement_fin_back));

    }
    //endregion

    /**
     * Hands the adapter this fragment, which loads the products of the group tapped.
     */
    public static class ProductSelectionListener implements EtablissementAdapter.OnItemSelectedListener {
        public final ProductFragment fragment;

        public ProductSelectionListener(ProductFragment fragment) {
            this.fragment = fragment;
        }
    }
}
