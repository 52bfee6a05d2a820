/*
 * Lists crop groups from a remote culture catalogue so the user can pick a farming for an NPK
 * fertiliser simulation, then moves to the question step. init unpacks the arguments and requests
 * the catalogue. onResponse parses the reply and refreshCultureGroup shows the groups that have
 * NPK farmings in a two-column grid. Picking a group swaps in a farming adapter, and tapping the
 * title swaps the group list back. Picking a farming stores it in the simulation input, opens
 * RecommNPKQuestionFragment and broadcasts a step code; onResume broadcasts another step code each
 * time the screen comes back.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.FragmentClickListener;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.npk2.NPK2CultureResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.SimulationActivity;
import ma.ocp.athmar.ui.adapter.CultureAdapter;
import ma.ocp.athmar.ui.adapter.SousCultureAdapter;
import ma.ocp.athmar.ui.custem.ItemDecorationAlbumColumns;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class NPKCultureFragment extends BaseFragment {

    /**
     * Simulation input unwrapped from the arguments; it receives the chosen farming in
     * onFarmingSelected and is passed to both the farming adapter and the next fragment.
     */
    private NpkSimulatorInput mNPK;
    /**
     * Stays false when the one-argument newInstance was used, because Bundle.getBoolean returns
     * false for a missing key.
     */
    private boolean isParcoursSuiviParcel;
    /**
     * Set only in onResponse, and refreshCultureGroup reads it, so the group list can only be
     * rebuilt after a reply has arrived.
     */
    private NPK2CultureResponse cultureResponse;
    private RecyclerView cultureRecyclerView;
    private TextView titleTextView;
    private ImageView backImageView;

    public static NPKCultureFragment newInstance(NpkSimulatorInput npkInput, boolean isParcoursSuiviParcel) {
        NPKCultureFragment fragment = new NPKCultureFragment ();
        Bundle bundle = new Bundle ();
        bundle.putParcelable ("NpkSimulatorInput", Parcels.wrap(npkInput));
        bundle.putBoolean("KEY_PARCOURS_SUIVI_PARCEL", isParcoursSuiviParcel);
        fragment.setArguments (bundle);
        return fragment;
    }

    /**
     * Leaves the parcel-follow flag out of the bundle, so init reads it as false.
     */
    public static NPKCultureFragment newInstance(NpkSimulatorInput npkInput) {
        NPKCultureFragment fragment = new NPKCultureFragment ();
        Bundle bundle = new Bundle ();
        bundle.putParcelable ("NpkSimulatorInput", Parcels.wrap(npkInput));
        fragment.setArguments (bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate (R.layout.fragment_recomm_npk_culture, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        setActionHeader(9003);
        init ();
    }

    @Override
    public void baseInit() {
        // baseInit can run while no activity contract is attached, so header updates are skipped
        // rather than failing.
        if (activityContract != null) {
            activityContract.changeMessage(getString(R.string.suivi_parcel_sub_message));
            activityContract.changeTitle("");
            activityContract.changeNavigationIcon(0);
        }
    }

    private void init() {
        titleTextView = mView.findViewById(R.id.titleTextView);
        backImageView = mView.findViewById(R.id.backImageView);
        // Clears the static group selection shared with CultureFragment so an earlier choice does
        // not carry over; onSousCultureSelected sets it again.
        CultureFragment.cultureGroup = null;
        Bundle arg = getArguments ();
        isParcoursSuiviParcel = arg.getBoolean("KEY_PARCOURS_SUIVI_PARCEL");
        mNPK = (NpkSimulatorInput)Parcels.unwrap(arg.getParcelable ("NpkSimulatorInput"));
        cultureRecyclerView = mView.findViewById(R.id.cultureRecyclerView);
        // The catalogue reply is handled in onResponse, which sets the first adapter, so the grid
        // has no adapter until then.
        serverRequest(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getCultureNPKRequest (mContext), true, 9002, false, true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        // Uses 5dp spacing and a span count of 2 to match the two-column GridLayoutManager.
        cultureRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(Utils.dpToPx(5), 2));
        cultureRecyclerView.setLayoutManager(layoutManager);
        mView.findViewById(R.id.titleLL).setOnClickListener(new FragmentClickListener(this, 19));
    }

    public void onTitleLayoutClick(View v) {
        // The title works as a back control only while the farmings of one group are shown; on the
        // group list a tap does nothing.
        if (cultureRecyclerView.getAdapter() instanceof SousCultureAdapter) {
            backImageView.setVisibility(View.GONE);

            Animation animation2 = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
            animation2.setDuration(300);
            titleTextView.setAnimation(animation2);
            titleTextView.setText(getString(R.string.npk_group_culture));
            // cultureResponse is already set here, because the farming adapter can only have been
            // reached from a group list built from it.
            refreshCultureGroup ();
        }
    }

    @Override
    public void onResponse(String res, boolean isFromCache, int action) {
        super.onResponse(res, isFromCache, action);
        // The action code is not checked, so every reply this fragment gets is parsed as the
        // culture catalogue.
        cultureResponse = Utils.getGson().fromJson(res, NPK2CultureResponse.class);
        refreshCultureGroup ();
    }

    private void refreshCultureGroup() {
        List<CultureGroup> cultureGroup = new ArrayList<>();
        // Each farming is stamped with its category id before filtering, because groups from all
        // categories are merged into one flat list and would otherwise lose which category they
        // came from.
        for (int i = 0; i < cultureResponse.getData().getCultureCategory().size(); i++) {
            for (int j = 0; j < cultureResponse.getData().getCultureCategory().get(i).getCultureGroups().size(); j++) {
                CultureGroup cultureGroup1 = cultureResponse.getData().getCultureCategory().get(i).getCultureGroups().get(j);
                for (int k = 0; k < cultureGroup1.getFarmings().size(); k++) {
                    cultureGroup1.getFarmings().get(k).setCategory(cultureResponse.getData().getCultureCategory().get(i).getId());
                }
            }
            cultureGroup.addAll(getCulGroupForNPK(cultureResponse.getData().getCultureCategory().get(i).getCultureGroups()));
        }
        CultureAdapter cultureAdapter = new CultureAdapter(mContext, cultureGroup);
        cultureAdapter.setCultureAdapterCallBack(cultureId -> onSousCultureSelected(cultureId));
        cultureRecyclerView.setAdapter(cultureAdapter);
    }

    /**
     * Keeps only farmings with hasNPK set and drops groups left empty. The filtered list replaces
     * the group's own farmings, so cultureResponse holds trimmed lists afterwards, and rebuilding
     * from it gives the same result. Example: a group with farmings A (NPK) and B (no NPK) becomes
     * [A]; a group holding only B is dropped.
     */
    private List<CultureGroup> getCulGroupForNPK (List<CultureGroup> cultureGroups) {
        List<CultureGroup> cultureGroupsForNPK = new ArrayList<> ();
        for (CultureGroup culture : cultureGroups) {
            List<Farming> farmingsForNPK = new ArrayList<>();
            for(Farming farming : culture.getFarmings()) {
                if (farming.isHasNPK()) {
                    farmingsForNPK.add(farming);
                }
            }
            if (farmingsForNPK.size() != 0) {
                culture.setFarmings(farmingsForNPK);
                cultureGroupsForNPK.add(culture);
            }
        }
        return cultureGroupsForNPK;
    }

    /**
     * Same filtering as getCulGroupForNPK but keyed on hasFinancial, also replacing each kept
     * group's farmings in place.
     */
    private List<CultureGroup> getCulGroupForSimFin (List<CultureGroup> cultureGroups) {
        List<CultureGroup> cultureGroupsForSimFin = new ArrayList<> ();
        for (CultureGroup culture : cultureGroups) {
            List<Farming> farmingsForSimFin = new ArrayList<> ();
            for(Farming farming : culture.getFarmings()) {
                if (farming.isHasFinancial()) {
                    farmingsForSimFin.add(farming);
                }
            }
            if(farmingsForSimFin.size() != 0) {
                culture.setFarmings(farmingsForSimFin);
                cultureGroupsForSimFin.add(culture);
            }
        }
        return cultureGroupsForSimFin;
    }

    /**
     * Same filtering keyed on hasFollow, reading a flat group list from a CultureResponse instead
     * of per-category groups.
     */
    private List<CultureGroup> getSuiviParcelCultures (CultureResponse response) {
        List<CultureGroup> cultureGroupsForFollow = new ArrayList<> ();
        for (CultureGroup culture : response.getData().getCultureGroup()) {
            List<Farming> farmingsForFollow = new ArrayList<> ();
            for(Farming farming : culture.getFarmings()) {
                if (farming.hasFollow()) {
                    farmingsForFollow.add(farming);
                }
            }
            if(farmingsForFollow.size() != 0) {
                culture.setFarmings(farmingsForFollow);
                cultureGroupsForFollow.add(culture);
            }
        }
        return cultureGroupsForFollow;
    }

    private void onFarmingSelected(Farming farming) {
        mNPK.setFarming(farming);
        nextStep ();
    }

    private void onSousCultureSelected(CultureGroup cultureGroup) {
        // Stored in CultureFragment's static field, where it stays after this fragment is gone
        // until the next init clears it.
        CultureFragment.cultureGroup = cultureGroup;
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        animation.setFillAfter(true);
        // The back arrow fades in (alpha 0 to 1) and keeps its final state through setFillAfter;
        // onTitleLayoutClick hides it again.
        backImageView.setVisibility(View.VISIBLE);
        backImageView.startAnimation(animation);

        Animation animation2 = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        animation2.setDuration(300);
        titleTextView.setAnimation(animation2);

        titleTextView.setText(getString(R.string.npk_back_cult_grou));
        // The farming adapter also gets the simulation input, and its callback routes the chosen
        // farming to onFarmingSelected.
        SousCultureAdapter sousCultureAdapter = new SousCultureAdapter(mContext, cultureGroup.getFarmings(), mNPK);
        sousCultureAdapter.setSousCultureAdapterCallBack(farming -> onFarmingSelected(farming));
        cultureRecyclerView.setAdapter(sousCultureAdapter);
    }

    private void nextStep() {
        // The question fragment is built from mNPK after onFarmingSelected has set the farming on
        // it.
        RecommNPKQuestionFragment fragment = RecommNPKQuestionFragment.newInstance(mNPK);
        ((SimulationActivity)getActivity()).switchFragment (mContext, fragment, R.id.npkContent, true, true, false);
        Intent localIntent = new Intent();
        localIntent.setAction("PARAM_NPK_RECOM_ACTION");
        localIntent.putExtra("PARAM_NPK_STEP", 9005);
        mContext.sendBroadcast(localIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionHeader (9003);
        updateHeaderUi();
        // Runs on every resume, including the return from the question step, so listeners get this
        // step code again.
        Intent localIntent = new Intent();
        localIntent.setAction("PARAM_NPK_RECOM_ACTION");
        localIntent.putExtra("PARAM_NPK_STEP", 9001);
        mContext.sendBroadcast(localIntent);
    }
}
