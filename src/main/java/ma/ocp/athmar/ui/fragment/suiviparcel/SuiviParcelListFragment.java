/*
 * Shows the user's followed parcels as a vertical list, or an empty screen with a launch button
 * when there are none. The list needs three inputs. Cultures come from the shared CultureHelper or
 * request 9002, regions from the shared AddressUtils or request 9003, and the parcel list from
 * callService. onResponse routes each reply by request code to its handler. Each handler fills its
 * field and calls buildList, which returns early until all three are set, so the replies may
 * arrive in any order.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.listeners.FragmentClickHandler;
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

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSuiviParcelListResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.SuiviParcelAdapter;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

/**
 * Inherits mView, mContext, serverRequest, the loading dialog and the REQUEST_LIST_SUIVI_PARCEL
 * code from its superclass chain.
 */
public class SuiviParcelListFragment extends FinSimListFragment {
    private static final String TAG = "SuiviParcel";
    /**
     * Stays null until it is taken from AddressUtils or parsed from the region reply, and
     * buildList waits on it.
     */
    public List<Region> regionList;
    public CultureResponse cultureResponse;
    private View emptyScreen;
    private View dataLayout;
    private View dataLyout;
    private RecyclerView mRecyclerView;
    /**
     * Parcels from the last list reply: null means no reply yet, an empty list means none. Its
     * positions match the adapter rows that onItemClick receives.
     */
    private List<SuiviParcelResult> resultList;
    private SuiviParcelAdapter adapter;


    /**
     * Runs from onViewCreated, so mView has already been inflated by onCreateView.
     */
    private void init() {
        emptyScreen = mView.findViewById(R.id.emptyView);
        dataLayout = mView.findViewById(R.id.dataRelativeLayout);
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        // The launch button on the empty screen and the floating button both end in nextClick,
        // which opens parcel creation.
        mView.findViewById(R.id.launchButton).setOnClickListener(this::onLaunchClick);
        mView.findViewById(R.id.newFloatingActionButton).setOnClickListener(new FragmentClickHandler(this, 1));
    }

    public void onNewClick(View view) {
        nextClick();
    }

    private void onLaunchClick(View view) {
        nextClick();
    }

    public static SuiviParcelListFragment newInstance() {
        return new SuiviParcelListFragment();
    }

    /**
     * Stores the parsed cultures in the shared CultureHelper so that onResume can skip this
     * request later, then tries to build.
     */
    private void onResponseCulture(String response) {
        cultureResponse = Utils.getGson().fromJson(response, CultureResponse.class);
        CultureHelper.getInstance().init(cultureResponse);

        buildList();
    }


    private void onResponseListSuiviParcel(String response) {
        Log.d(TAG, "onResponseListSuiviParcel() called with: response = [" + response + "]");

        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataSuiviParcelListResponse>>() {
            }.getType();
            // Parses into the generic wrapper and keeps its data part; if the data part is
            // missing, the next line throws and the catch below handles it.
            ApiDataSuiviParcelListResponse body = (ApiDataSuiviParcelListResponse) ((ApiGenericResponse) Utils.getGson().fromJson(response, type)).getData();
            resultList = body.getResultList();
            // An empty reply shows the empty screen at once, without waiting for cultures or
            // regions.
            if (resultList == null || resultList.isEmpty()) {
                mRecyclerView.setAdapter(null);
                updateUI(0);
            } else
                buildList();

        } catch (Exception e) {
            // Any parse failure shows the empty view; the count text and the data layout keep
            // their previous state.
            Log.e(TAG, "onResponseListFinSim: ", e);
            mView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        } finally {
            // The loading dialog is dismissed whether parsing worked or not.
            dismissLoadingDialogNow();
        }
    }


    /**
     * Stores the regions in the shared AddressUtils so that onResume can skip this request later.
     */
    private void onResponseRegion(String response) {
        regionList = Utils.getGson().fromJson(response, RegionResponse.class).getData().getRegion();
        AddressUtils.getInstance().init(regionList);

        buildList();
    }

    /**
     * Picks the singular or plural count text: a size of 1 uses suivi_parcel_nombre_one, while
     * sizes 0 and 3 use suivi_parcel_nombre. Size 0 also swaps the data layout for the empty
     * screen.
     */
    private void updateUI(int size) {

        if (size == 1)
            ((TextView) (mView.findViewById(R.id.simulationSizeTextView))).setText(this.getString(R.string.suivi_parcel_nombre_one, "" + size));
        else
            ((TextView) (mView.findViewById(R.id.simulationSizeTextView))).setText(this.getString(R.string.suivi_parcel_nombre, "" + size));


        emptyScreen.setVisibility((size == 0) ? View.VISIBLE : View.INVISIBLE);
        dataLayout.setVisibility((size == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void buildList() {
        Log.d(TAG, "buildList() called");
        // The list needs cultures, regions and parcels, which arrive from separate requests
        if (cultureResponse == null || regionList == null || resultList == null) {
            Log.d(TAG, "buildList: return");
            return;
        }

        if (resultList.size() != 0) {
            final RecyclerView.Adapter newAdapter = createAdapter();
            // Keeps the count text and the empty-screen state in step when the adapter later
            // reports a full data change.
            newAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateUI(newAdapter.getItemCount());
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(newAdapter);
            dataLayout.setVisibility(View.VISIBLE);
        }

        // Also runs for an empty list, which gives the empty screen with a count of 0.
        updateUI(resultList.size());
    }

    @Override
    public void callService() {
        // Fetches the parcel list for the stored profile id; the reply returns with
        // REQUEST_LIST_SUIVI_PARCEL.
        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelListRequest(mContext, ProfileSharedPrefs.getProfileId(mContext)), true, REQUEST_LIST_SUIVI_PARCEL, false, true);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new SuiviParcelAdapter(mContext, resultList, cultureResponse, this);
    }

    @Override
    public void nextClick() {
        startActivity(new Intent(getActivity(), SuiviParcelCreationActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_suivi_parcel_list, container, false);

        setActionHeader(9002);
        setTitle(getString(R.string.suivre_ma_parcelle_title));
        adapteLayoutDirection();

        return mView;
    }


    @Override
    public void onItemClick(int position) {
        // Opens an existing parcel: its id and culture id go along, and IS_CREATE is set to false.
        Intent intent = new Intent(getContext(), SuiviParcelActivity.class);
        intent.putExtra("ID", resultList.get(position).getId());
        intent.putExtra("ID_CULTURE", resultList.get(position).getCultureId());
        intent.putExtra("IS_CREATE", false);

        startActivity(intent);
    }


    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_list_suivre_parcel), null);
    }

    @Override
    public void onResponse(String response, boolean isCached, int requestCode) {
        // The superclass sees every reply before the request code is routed here.
        super.onResponse(response, isCached, requestCode);
        switch (requestCode) {
            case 9002:
                onResponseCulture(response);
                break;
            case 9003:
                onResponseRegion(response);
                break;
            case REQUEST_LIST_SUIVI_PARCEL:
                onResponseListSuiviParcel(response);
                break;

        }

    }

    /**
     * Cultures and regions are requested only when their shared holders are empty. Parcels are
     * requested again on every resume (by super.onResume), so when both holders are filled the
     * parcel response alone triggers the build.
     */
    @Override
    public void onResume() {
        super.onResume();

        CultureHelper cultureHelper = CultureHelper.getInstance();
        // When the helper already holds cultures, no 9002 reply follows, so the parcel reply alone
        // completes the build.
        if (cultureHelper.isInitialized())
            cultureResponse = cultureHelper.getCultureResponse();
        else
            serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getCultureRequest(mContext), false, 9002, false, true);


        AddressUtils addressUtils = AddressUtils.getInstance();
        if (addressUtils.isInitialized())
            regionList = addressUtils.getRegionList();
        else
            serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), false, 9003, false, true);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the superclass so that the views exist before they are looked up.
        init();
    }

}
