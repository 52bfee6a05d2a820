/*
 * Shows the user's financing requests. init, called from onCreateView, sets up a vertical list and
 * asks the server for the request list; onResponse then fills the list or shows an empty view.
 * After each response it parses without error, it broadcasts PARAM_FINANCE_IS_EMPTY_ACTION with a
 * demandeEmpty flag, which DemandeFinanceFragment uses to show or hide its new-request button.
 * Tapping a request or the launch button switches MainActivity to a detail or new-request
 * fragment.
 */
package ma.ocp.athmar.demande_financement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.request.RequestList;
import ma.ocp.athmar.demande_financement.bo.request.RequestResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class MesDemandesFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private View emptyView;

    public static MesDemandesFragment newInstance() {
        Bundle args = new Bundle();
        MesDemandesFragment fragment = new MesDemandesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater ViewInflater, ViewGroup container, Bundle savedInstanceState) {
        mView = ViewInflater.inflate(R.layout.fragment_financement_mes_demandes, container, false);
        // init runs before the view is returned, so the request is sent each time the view is
        // created.
        init();
        return mView;
    }

    private void init() {
        emptyView = mView.findViewById(R.id.emptyView);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The answer arrives in onResponse below.
        serverRequest(ApiUtils.getAPIDemandeFinancement(mContext), GraphQlRequest.getFinanceRequestListRequest(mContext), true, 9002, false, true);

        mView.findViewById(R.id.launchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).switchFragment(NewRequestFragment.newInstance(), "", true, true);
            }
        });
    }

    @Override
    public void onResponse(String Result, boolean isFromCache, int requestCode) {
        super.onResponse(Result, isFromCache, requestCode);

        // Every response is parsed as a RequestResponse, whatever its requestCode.
        RequestResponse requestResponse = Utils.getGson().fromJson(Result, RequestResponse.class);
        // If the data or its list is missing, the exception is caught before the broadcast, so the
        // list, the empty view and the parent's button keep their previous state.
        try {
            // Tells the parent fragment whether the request list is empty
            Intent intent = new Intent();
            // Only the action is set; the receiver in DemandeFinanceFragment filters on this same
            // string.
            intent.setAction("PARAM_FINANCE_IS_EMPTY_ACTION");
            if (requestResponse.getData().getRequestList().size() != 0) {
                RequestAdapter mAdapter = new RequestAdapter(getActivity(), requestResponse);
                // Selecting a row opens the detail of the chosen request.
                mAdapter.setOnItemSelected(this::openRequestDetail);
                mRecyclerView.setAdapter(mAdapter);

                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                intent.putExtra("demandeEmpty", false);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                intent.putExtra("demandeEmpty", true);
            }
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRequestDetail(RequestList requestList) {
        ((MainActivity) mContext).switchFragment(RequestDetailFragment.newInstance(requestList), "", true, true);
    }
}
