/*
 * Shows the result screen of a profitability simulation as a fragment whose ViewPager pages come
 * from SimFinResulAdapter. It runs in one of two modes: create mode, built from a SimFinInfo
 * passed in the arguments, or edit mode, where a saved simulation is fetched by id and its
 * SimFinInfo is rebuilt from the server reply in onResponse. Both modes end in updateUi, which
 * builds the adapter once and then either refreshes the totals or starts the NPK requests. The
 * filter dialog feeds back into updateUi. launchNPKRequest installs the inherited regNPKCallBack,
 * whose methods store NPK results in simFinInfo and chain further requests, each tagged through
 * the inherited requestType field.
 */
package ma.ocp.athmar.ui.activity;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_reg.ResponseRegNPK;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.sim_fin.ProfitSimulatorResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSoilAnalysisResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.adapter.SimFinResulAdapter;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.dialog.SimFinFiltreDialog;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKRegResultFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinAnalyseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SimulationFinancResuActivity extends SimFinAnalyseFragment {

    /**
     * Set by whichever newInstance built the fragment: true for the id-based one, false for the
     * SimFinInfo one. It decides where data comes from in init, onFilterClick and
     * launchNPKRequest.
     */
    private boolean isEdit;
    /**
     * Id of the saved simulation to load in edit mode; it reads as -1 when the arguments carry
     * none, as in create mode.
     */
    private int simFinId;

    private SegmentedControl segmentedButtonGroup;
    private ViewPager mViewPager;
    private SimFinResulAdapter adapter;
    /**
     * Request code for loading a saved simulation; onResponse acts only on replies with this code,
     * and onCreateView passes it plus one, 9002, to setActionHeader.
     */
    public final int REQUEST_SIM_FIN = 9001;

    /**
     * Filled only by a successful edit-mode reply in onResponse and null in create mode, where
     * onFilterClick reads the response from the adapter's result fragment instead.
     */
    private ProfitSimulatorResponse profitSimulatorResponse;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run after onCreateView, because it looks up every view through the mView
        // inflated there.
        init();
    }


    /**
     * Reads the mode and data from the arguments, makes the segmented control and the pager follow
     * each other, attaches the header buttons, then starts the loading path for the mode.
     */
    private void init() {
        Bundle args = getArguments();
        isEdit = args.getBoolean("PARAM_IS_EDIT", false);
        simFinId = args.getInt("PARAM_SIM_FIN_ID", -1);
        simFinInfo = Parcels.unwrap(args.getParcelable("SimFinInfo"));
        // Fresh NPK input each time the view is built; launchNPKRequest replaces it again before
        // any NPK request.
        mNPK = new NpkSimulatorInput();

        mViewPager = mView.findViewById(R.id.mViewPager);
        segmentedButtonGroup = mView.findViewById(R.id.SegmentedControl);
        segmentedButtonGroup.setSelectedSegment(0);
        // A tap on a segment moves the pager to that segment's position; the page listener below
        // does the reverse, so tapping and swiping keep both in step.
        segmentedButtonGroup.addOnSegmentClickListener(segment -> mViewPager.setCurrentItem(segment.getAbsolutePosition()));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

            @Override
            public void onPageSelected(final int position) {
                segmentedButtonGroup.setSelectedSegment(position);
            }
        });

        // Keeps up to three pages on each side of the current one alive, so the result pages keep
        // their state while the user switches between them.
        mViewPager.setOffscreenPageLimit(3);

        mView.findViewById(R.id.filtreImageView).setOnClickListener(this::onFilterClick);
        mView.findViewById(R.id.menuBtn).setOnClickListener(new ViewClickListener(this, 5));
        mView.findViewById(R.id.closeBtn).setOnClickListener(new FragmentClickListener(this, 8));

        // Edit mode shows no pages until the server reply arrives; create mode builds the pager at
        // once from the passed SimFinInfo.
        if (isEdit) {
            initUpdate();
        } else {
            initCreate();
        }
    }

    private void initCreate() {
        simFinInfo = Parcels.unwrap(getArguments().getParcelable("SimFinInfo"));
        updateUi(false);
    }

    private void initUpdate() {
        // Tags the load so onResponse recognises the reply; parsing it there sets
        // profitSimulatorResponse and simFinInfo, then calls updateUi(false).
        requestType = REQUEST_SIM_FIN;
        serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getRequestProfitabilityUserSimulator(mContext, simFinId), false, REQUEST_SIM_FIN, true, true);
    }

    /**
     * Both filter callbacks end in updateUi: requestNpk true re-runs the NPK requests, false only
     * refreshes the totals.
     */
    private void onNpkUpdate(boolean requestNpk) {
        updateUi(requestNpk);
    }

    private void onSuccessUpdate(boolean requestNpk) {
        updateUi(requestNpk);
    }

    private void onFilterClick(View v) {
        // Both branches pass the first income entry. In edit mode it comes from this fragment's
        // loaded response, in create mode from the adapter's result fragment. The data must be
        // loaded, or the tap does nothing, and the income list non-empty.
        if (isEdit) {
            if (profitSimulatorResponse == null) {
                return;
            }
            SimFinFiltreDialog simFinFiltreDialog = new SimFinFiltreDialog(mContext, R.style.Theme_Dialog, simFinInfo, profitSimulatorResponse.getData().getProfitSimulator().getIncome().get(0));
            simFinFiltreDialog.setSimFinFiltreCallBack(requestNpk -> onNpkUpdate(requestNpk));
            simFinFiltreDialog.setCancelable(true);
            simFinFiltreDialog.show();
        } else  {
            if (adapter.getSimFinResultFragment().getProfitSimulatorResponse() == null) {
                return;
            }
            SimFinFiltreDialog simFinFiltreDialog = new SimFinFiltreDialog(
                mContext, R.style.Theme_Dialog, simFinInfo, adapter.getSimFinResultFragment().getProfitSimulatorResponse().getData().getProfitSimulator().getIncome().get(0));
            simFinFiltreDialog.setSimFinFiltreCallBack(requestNpk -> onSuccessUpdate(requestNpk));
            simFinFiltreDialog.setCancelable(true);
            simFinFiltreDialog.show();
        }
    }
    public void onSaveClick(View btn) { save(mContext); }
    /**
     * Finishes the hosting activity, not only this fragment, so the whole result screen closes.
     */
    private void onCloseClick(View v) {
        if (getActivity() != null) getActivity().finish();
    }
    private static void dismissDialog(SimpleDialog dialog, View v2) { dialog.dismiss(); }
    /**
     * Asks before leaving: Yes closes through onCloseClick, while Cancel only dismisses the dialog
     * and the screen stays open.
     */
    public void showCancelConfirmation(View v) {
        SimpleDialog dialog = new SimpleDialog(mContext);
        dialog.setDialogIcon(R.drawable.ic_dialog_close).setDialogTitle(R.string.general_confirm)
            .setDialogMessage(R.string.dialog_confirmation_cancel)
            .setPositiveAction(R.string.general_yes, (v1) -> onCloseClick(v1))
            .setNegativeAction(R.string.general_cancel, (v2) -> dismissDialog(dialog, v2))
            .show();
    }

    /**
     * Starts the NPK lookup for the current simFinInfo. With no regional NPK yet, it asks directly
     * for the specific NPK from the soil analysis; otherwise it asks for the regional NPK by
     * province and town. The replies come back through the regNPKCallBack set here, which writes
     * the results into simFinInfo and ends in refreshUI.
     */
    private void launchNPKRequest() {
        mNPK = new NpkSimulatorInput();
        regNPKCallBack = new RecommNPKRegResultFragment.RegNPKCallBack() {

            @Override
            public void onRegSuccess(final NpkProvince npkProvince) {
                simFinInfo.setNpkProvince(npkProvince);
                if (simFinInfo.getSpecNPK() == null) {
                    refreshUI();
                } else {
                    requestSpecificNPK();
                }
            }

            @Override
            public void onRegFailed(final ResponseSpecNPK response) {
            }

            @Override
            public void onSpec(final ResponseSpecNPK response) {
                // The stored specific NPK, together with the regional NPK, is what refreshUI hands
                // to the adapter.
                simFinInfo.setSpecNPK(response.getData().getNpk());
                refreshUI();
            }

            @Override
            public void onAnalyseSuccess(final ApiDataSoilAnalysisResponse responseAnalyse, final double moSoil, final double pSoil, final double kSoil) {
                simFinInfo.setAnalysisSolId(responseAnalyse.getResult().getId());
                simFinInfo.setSoilAnalysisResult(responseAnalyse.getResult());
                requestType = 9002;
                if (simFinInfo.getSoilAnalysisResult() != null) {
                    serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getSpecNPKRequest(mContext, simFinInfo.getFarming().getId(), (simFinInfo.getSoilAnalysisResult().getMoSoil()).floatValue(), (simFinInfo.getSoilAnalysisResult().getpSoil()).floatValue(), (simFinInfo.getSoilAnalysisResult().getkSoil()).floatValue(), 0.0d, 0.0d, 0.0d, simFinInfo.getArea(), simFinInfo.getYield()), false, -1, false, true);
                }
            }

            @Override
            public void launchRegSpec(final ResponseRegNPK responseRegNPK) {
                requestType = 9004;
                serverRequest(ApiUtils.getAPIService(mContext),
                    GraphQlRequest.getSpecNPKRequest(mContext, simFinInfo.getFarming().getId(), responseRegNPK.getData().getNpkProvince().getMoSoil(), responseRegNPK.getData().getNpkProvince().getpSoil(), responseRegNPK.getData().getNpkProvince().getkSoil(), 0.0d, 0.0d, 0.0d, simFinInfo.getArea(), simFinInfo.getYield()));
            }

        };

        // 9003 tags the regional request; when no regional NPK is known yet, the tag becomes 9002
        // and the specific request is sent instead.
        requestType = 9003;
        if (simFinInfo.getNpkProvince() == null) {
            requestType = 9002;
            requestSpecificNPK();
        } else  {
            if (isEdit) {
                // In edit mode the province is found in the region list by town id, whereas the
                // create path reads the province id straight from simFinInfo. This needs
                // getRegionResponse to already hold the regions and a province matching the town.
                Province mPrv = Province.getProvinceFromRegListByTownId(getRegionResponse().getData().getRegion(), simFinInfo.getTownId());
                serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getRegNPKRequest(mContext, simFinInfo.getFarming().getId(), mPrv.getId(), simFinInfo.getTownId()));
            } else {
                serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getRegNPKRequest(mContext, simFinInfo.getFarming().getId(), simFinInfo.getProvinceId(), simFinInfo.getTownId()));
            }
        }
    }

    /**
     * The specific NPK from the soil analysis, for the current area and yield; the reply comes
     * back through regNPKCallBack.onSpec.
     */
    private void requestSpecificNPK() {
        // Precondition: simFinInfo needs a farming and a soil analysis whose three soil values are
        // set, since each is unboxed with floatValue.
        requestType = 9002;
        serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getSpecNPKRequest(mContext, simFinInfo.getFarming().getId(), (simFinInfo.getSoilAnalysisResult().getMoSoil()).floatValue(), (simFinInfo.getSoilAnalysisResult().getpSoil()).floatValue(), (simFinInfo.getSoilAnalysisResult().getkSoil()).floatValue(), 0.0d, 0.0d, 0.0d, simFinInfo.getArea(), simFinInfo.getYield()), false, -1, false, true);
    }

    /**
     * Create-mode factory: wraps the SimFinInfo with Parceler and sets no simulation id, so init
     * reads simFinId as -1.
     */
    public static SimulationFinancResuActivity newInstance(SimFinInfo simFinInfo) {
        Bundle args = new Bundle();
        args.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        args.putBoolean("PARAM_IS_EDIT", false);
        SimulationFinancResuActivity fragment = new SimulationFinancResuActivity();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The loading dialog is dismissed in every case, but the adapter gets the new regional and
     * specific NPK only while the fragment is still added, since these replies can arrive after it
     * has left.
     */
    private void refreshUI() {
        dismissLoadingDialog();
        if (isAdded())
        adapter.notifyDataSetChangedAftefRefrNPK(simFinInfo.getNpkProvince(), simFinInfo.getSpecNPK());
    }
    /**
     * The adapter is built only on the first call, with the current simFinInfo and
     * profitSimulatorResponse, and its result fragment also gets the response; later calls reuse
     * it. requestNpk false only recomputes the totals, while true goes through launchNPKRequest
     * and its callbacks.
     */
    private void updateUi(boolean requestNpk) {
        if (adapter == null) {
            adapter = new SimFinResulAdapter(mContext.getSupportFragmentManager(), simFinInfo, simFinId, isEdit, profitSimulatorResponse);
            mViewPager.setAdapter(adapter);
            if (adapter.getSimFinResultFragment() != null)
            adapter.getSimFinResultFragment().setProfitSimulatorResponse(profitSimulatorResponse);
        }
        if (! requestNpk) {
            adapter.updateTotalUI();
        } else {
            launchNPKRequest();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself; mView is what init later searches.
        mView = inflater.inflate(R.layout.activity_sim_fin_result, container, false);
        setActionHeader(REQUEST_SIM_FIN + 1);
        return mView;
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_simulator), null);
    }

    @Override
    public void onResponse(final String response, final boolean isFromCache, final int requestCode) {
        super.onResponse(response, isFromCache, requestCode);
        // Only the saved-simulation reply is handled here; a parse with no data or no profit
        // simulator leaves the state and the screen unchanged.
        if (requestCode == REQUEST_SIM_FIN) {
            ProfitSimulatorResponse parsed = Utils.getGson().fromJson(response, ProfitSimulatorResponse.class);
            if (parsed != null && parsed.getData() != null && parsed.getData().getProfitSimulator() != null) {
                profitSimulatorResponse = parsed;
                // simFinInfo is rebuilt from scratch from the server's simulation, replacing
                // whatever came from the arguments.
                simFinInfo = new SimFinInfo();
                profitSimulatorResponse.getData().getProfitSimulator().setInfoSimulation(profitSimulatorResponse.getData().getProfitSimulator().getInfoSimulation());
                simFinInfo.initValueFromInfoSimServer(profitSimulatorResponse);
                updateUi(false);
            }
        }
        // Runs for every request code, even when parsing gave nothing, so the loading dialog
        // closes after any reply this method receives.
        dismissLoadingDialog();
    }


    /**
     * Saving is left to the adapter, so this relies on updateUi having already created it.
     */
    public void save(Context context){
        adapter.saveSim(context);
    }
    private static final String POPUP_CONSTANT = "mPopup";
    private static final String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";

    /**
     * Shows the result menu with icons. Reflection finds the popup's declared field named mPopup
     * and calls setForceShowIcon(true) on the object it holds; if any step throws, the stack trace
     * is printed and the menu still shows, just without forced icons.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(mContext, v);
        try {
            for (Field field : popup.getClass().getDeclaredFields()) {
                if (POPUP_CONSTANT.equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    // Class.forName on the object's own class name resolves the same class as
                    // getClass, which is then searched for the public method.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(POPUP_FORCE_SHOW_ICON, boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        popup.getMenuInflater().inflate(R.menu.menu_sim_fin_result,  popup.getMenu());
        // Every item in this menu saves the simulation; returning false leaves the click
        // unconsumed.
        popup.setOnMenuItemClickListener(item -> {
                save(mContext);
                return false;
        });
        popup.show();
    }

    /**
     * Edit-mode factory: passes only the simulation id, so the arguments carry no SimFinInfo and
     * the data comes from the server request in initUpdate.
     */
    public static SimulationFinancResuActivity newInstance(int simInfoId) {
        Bundle args = new Bundle();
        args.putInt("PARAM_SIM_FIN_ID", simInfoId);
        args.putBoolean("PARAM_IS_EDIT", true);

        SimulationFinancResuActivity fragment = new SimulationFinancResuActivity();
        fragment.setArguments(args);
        return fragment;
    }
}
