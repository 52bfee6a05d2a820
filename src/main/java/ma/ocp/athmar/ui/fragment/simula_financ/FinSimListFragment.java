/*
 * Shows the user's saved financial simulations in a RecyclerView, built only after three separate
 * server replies have arrived: the simulation list, the culture data and the region list. onResume
 * fires all three requests, and onResponse routes each reply by operation id (9002 culture, 9003
 * region, 9004 list) to a parser. Each parser stores its result in a field and calls buildList.
 * buildList returns early until all three fields are set, so the replies may come in any order.
 * Tapping an item opens SimFinEditActivity for that simulation's id.
 */
package ma.ocp.athmar.ui.fragment.simula_financ;

import app.click.ViewClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiDataFinSimResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.SimFinEditActivity;
import ma.ocp.athmar.ui.adapter.FinSimAdapter;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;

public class FinSimListFragment extends BaseFragment implements RecycleViewCallBack {

    private final static String TAG = FinSimListFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private View emptyScreen;
    private View dataLayout;
    private View dataLyout;

    /**
     * These three fields are the inputs buildList waits for; each stays null until its reply is
     * parsed, and none is cleared afterwards.
     */
    private List<FinSimResult> resultList;
    public List<Region> regionList;
    public CultureResponse cultureResponse;

    private FinSimAdapter adapter;

    /**
     * init
     */
    private void init() {

        emptyScreen = mView.findViewById(R.id.emptyView);
        dataLayout = mView.findViewById(R.id.dataRelativeLayout);
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);

        // The launch button and the floating action button get the same listener code, 17, so both
        // taps are handled alike.
        mView.findViewById(R.id.launchButton).setOnClickListener(new ViewClickListener(this, 17));
        mView.findViewById(R.id.newFloatingActionButton).setOnClickListener(new ViewClickListener(this, 17));

    }

    public static FinSimListFragment newInstance() {
        FinSimListFragment fragment = new FinSimListFragment();

        return fragment;
    }


    private void onResponseCulture(String response) {
        cultureResponse = Utils.getGson().fromJson(response, CultureResponse.class);
        buildList();
    }

    /**
     * On any exception while parsing or reading the list, for example a missing data object, only
     * the empty view is shown; resultList keeps its previous value and buildList is not called.
     */
    private void onResponseListFinSim(String response) {
        Log.d(TAG, "onResponseListFinSim() called with: response = [" + response + "]");

        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataFinSimResponse>>() {
            }.getType();

            ApiGenericResponse<ApiDataFinSimResponse> apiGenericResponse = Utils.getGson().fromJson(response, type);

            resultList = apiGenericResponse.getData().getResultList();
            buildList();
        } catch (Exception e) {
            Log.e(TAG, "onResponseListFinSim: ", e);
            mView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }

    }


    private void onResponseRegion(String response) {
        RegionResponse regionResponse = Utils.getGson().fromJson(response, RegionResponse.class);
        regionList = regionResponse.getData().getRegion();
        buildList();
    }

    /**
     * A count of 1 picks the singular string and any other count the plural one, with the number
     * formatted using Locale.FRENCH. A count of 0 shows the empty screen and hides the data
     * layout; any other count does the reverse.
     */
    private void updateUI(int count) {
        if (count == 1) {
            ((TextView) mView.findViewById(R.id.simulationSizeTextView)).setText(getString(R.string.sim_nbsim_one, String.format(Locale.FRENCH, "%d", count)));
        } else {
            ((TextView) mView.findViewById(R.id.simulationSizeTextView)).setText(getString(R.string.sim_nbsim, String.format(Locale.FRENCH, "%d", count)));
        }
        emptyScreen.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
        dataLayout.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    }


    public void buildList() {

        Log.d(TAG, "buildList() called");
        // This gate lets the method run fully only after culture, region and simulation list are
        // all non-null, whichever reply arrives last.
        if (cultureResponse == null || regionList == null || resultList == null) {
            Log.d(TAG, "buildList: return");
            return;
        }

        // An empty list clears any previous adapter so stale rows vanish, and updateUI(0) switches
        // to the empty screen.
        if (resultList.size() == 0) {
            mRecyclerView.setAdapter(null);
            updateUI(0);
            return;
        }

        final RecyclerView.Adapter recyclerAdapter = createAdapter();
        // Only onChanged is overridden, so the count label and empty screen refresh on
        // notifyDataSetChanged but not on item-range notifications.
        recyclerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateUI(recyclerAdapter.getItemCount());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(recyclerAdapter);
        dataLayout.setVisibility(View.VISIBLE);
        updateUI(resultList.size());
    }


    /**
     * Requests the profile's simulations; the reply comes back with id 9004 and is routed to
     * onResponseListFinSim.
     */
    public void callService() {
        APIInterface mApiService = ApiUtils.getAPIService(mContext);

        serverRequest(mApiService, GraphQlRequest.getFinSimListRequest(mContext, ProfileSharedPrefs.getProfileId(mContext)), true, 9004, false, true);
    }

    public RecyclerView.Adapter createAdapter() {
        return new FinSimAdapter(mContext, resultList, cultureResponse, regionList, this);

    }

    public void nextClick() {
        Intent intent = new Intent(mContext, SimFinancActivity.class);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.enter, R.anim.exit);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_sim_fin_list, container, false);

        setActionHeader(9002);
        setTitle(getString(R.string.sim_fin_header));
        adapteLayoutDirection();
        return mView;

    }

    /**
     * position indexes resultList directly, matching the list handed to FinSimAdapter in
     * createAdapter.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, SimFinEditActivity.class);
        intent.putExtra("PARAM_SIM_FIN_ID", resultList.get(position).getId());
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_list_simulator), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here because it looks views up in mView, which onCreateView has just inflated.
        init();
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int operationId) {
        Log.d(TAG, "fromCache = [" + isFromCache + "], requestType = [" + operationId + "]");
        switch (operationId) {

            case 9002:
                onResponseCulture(response);
                break;
            case 9003:
                onResponseRegion(response);
                break;
            case 9004:
                onResponseListFinSim(response);
                break;
            default:
                break;
        }
    }

    /**
     * Refetches all three sources on every resume, and the region request goes through the auth
     * service instead of the default one. Because the fields keep their earlier values, the first
     * reply to arrive after a later resume already rebuilds the list with a mix of new and
     * previous data until the others follow.
     */
    @Override
    public void onResume() {
        super.onResume();
        callService();
        APIInterface mApiService = ApiUtils.getAPIService(mContext);
        serverRequest(mApiService, GraphQlRequest.getCultureRequest(mContext), true, 9002, false, true);
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9003, false, true);
    }
}
