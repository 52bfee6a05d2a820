/*
 * Shows a list of financing products and hands the tapped one back to its target fragment. init
 * only sets up the RecyclerView. Every reply that reaches onResponse, whatever its task id, is
 * parsed as a FinanceProductResponse and replaces the adapter. A selection is sent as a
 * ProductsList extra, with RESULT_OK as both request and result code, and the fragment is then
 * dismissed.
 */
package ma.ocp.athmar.demande_financement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.product.FinanceProductResponse;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;

public class SelectProductFragment extends BaseFragment {

    //region unit vue elements
    private RecyclerView mRecyclerView;

    //endregion

    //region cycle de vie
    public static SelectProductFragment newInstance() {
        Bundle bundle = new Bundle();
        SelectProductFragment fragment = new SelectProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_financement_select_product, container, false);

        init();

        return mView;
    }

    private void init() {
        // use a linear layout manager
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public void onResponse(String response, boolean fromCache, int taskId) {
        super.onResponse(response, fromCache, taskId);

        // There is no task id check here, so any reply is expected to be a product list.
        FinanceProductResponse response_item = Utils.getGson().fromJson(response, FinanceProductResponse.class);

        ProductAdapter mAdapetr = new ProductAdapter(getActivity(), response_item);

        mAdapetr.setOnItemSelected(new ProductAdapter.OnItemSelectedListener() {
            @Override
            public void onProductSelected(ProductsList object) {
                // The call is qualified with SelectProductFragment.this because the listener
                // method has the same name. An unqualified call would call itself endlessly.
                SelectProductFragment.this.onProductSelected(object);
            }
        });

        mRecyclerView.setAdapter(mAdapetr);

    }

    private void onProductSelected(ProductsList object) {

        Intent intent = new Intent();
        // Uses the same "ProductsList" key as ProductFragment, so a receiver reads the product the
        // same way from either screen.
        intent.putExtra("ProductsList", Parcels.wrap(object));

        // Only the product is returned here, with no group extra, unlike the selection mode of
        // ProductFragment.
        getTargetFragment().onActivityResult(Activity.RESULT_OK, Activity.RESULT_OK, intent);
        dismiss();
    }


    //endregion
}
