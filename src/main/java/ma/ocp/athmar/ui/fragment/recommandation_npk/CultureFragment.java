/*
 * Lets the user pick a crop in two levels: a two-column grid of culture groups, then the farmings
 * of the tapped group. init sends the culture request, and onResponse parses the JSON into
 * cultureResponse. refreshCultureGroup then filters it for the current flow: parcel follow-up when
 * the argument flag is set, the financial simulator when hosted in SimFinancActivity, and NPK
 * otherwise. Tapping a group calls showFarmings, and tapping the title goes back to the groups.
 * Tapping a farming stores it in the shared NpkSimulatorInput and moves on through the host
 * SimulationActivity. The static cultureGroup holds the last opened group and is reset whenever
 * the view is created.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.SimulationActivity;
import ma.ocp.athmar.ui.adapter.CultureAdapter;
import ma.ocp.athmar.ui.adapter.SousCultureAdapter;
import ma.ocp.athmar.ui.custem.ItemDecorationAlbumColumns;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.BaseLocationFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelCreationActivity;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class CultureFragment extends BaseFragment {

  private RecyclerView cultureRecyclerView;
  private TextView titleTextView;
  private ImageView backImageView;
  /**
   * Last parsed server response. refreshCultureGroup reads it again when returning from the
   * farmings list, so it must be set before any group is shown.
   */
  private CultureResponse cultureResponse;
  /**
   * Simulator input taken from the arguments. The chosen farming is written into it, and it is
   * handed on to the next step.
   */
  private NpkSimulatorInput mNPK;
  /**
   * Read from the arguments. It is false when the one-argument newInstance was used, since
   * Bundle.getBoolean defaults to false.
   */
  private boolean isParcoursSuiviParcel;

  /**
   * Static, so it is shared across instances and outlives this one; onCreateView resets it to
   * null.
   */
  public static CultureGroup cultureGroup;

  /**
   * Keeps only farmings with hasNPK and drops groups left empty. Each kept group's farmings list
   * is replaced in place, so the response's groups stay filtered afterwards. For example, a group
   * with farmings A (NPK) and B (not) becomes a group holding [A], while a group with no NPK
   * farming is left out of the result.
   */
  private List<CultureGroup> getCulGroupForNPK(List<CultureGroup> cultureGroups) {
    List<CultureGroup> culGroups = new ArrayList<>();
    for (CultureGroup group : cultureGroups) {
      List<Farming> farmings = new ArrayList<>();
      for (Farming farming : group.getFarmings()) {
        if (farming.isHasNPK()) {
          farmings.add(farming);
        }
      }
      if (farmings.size() != 0) {
        group.setFarmings(farmings);
        culGroups.add(group);
      }
    }
    return culGroups;
  }

  /**
   * Same filter as getCulGroupForNPK but keyed on isHasFinancial, with the same in-place
   * replacement of each kept group's farmings.
   */
  private List<CultureGroup> getCulGroupForSimFin(List<CultureGroup> cultureGroups) {
    List<CultureGroup> culGroups = new ArrayList<>();
    for (CultureGroup group : cultureGroups) {
      List<Farming> farmings = new ArrayList<>();
      for (Farming farming : group.getFarmings()) {
        if (farming.isHasFinancial()) {
          farmings.add(farming);
        }
      }
      if (farmings.size() != 0) {
        group.setFarmings(farmings);
        culGroups.add(group);
      }
    }
    return culGroups;
  }

  /**
   * Takes the whole response and keeps farmings with hasFollow. Kept groups are also trimmed in
   * place.
   */
  private List<CultureGroup> getSuiviParcelCultures(CultureResponse cultureResponse) {
    List<CultureGroup> culGroups = new ArrayList<>();
    for (CultureGroup group : cultureResponse.getData().getCultureGroup()) {
      List<Farming> farmings = new ArrayList<>();
      for (Farming farming : group.getFarmings()) {
        if (farming.hasFollow()) {
          farmings.add(farming);
        }
      }
      if (farmings.size() != 0) {
        group.setFarmings(farmings);
        culGroups.add(group);
      }
    }
    return culGroups;
  }

  private void init() {
    titleTextView = mView.findViewById(R.id.titleTextView);
    backImageView = mView.findViewById(R.id.backImageView);

    Bundle bundle = getArguments();
    // getArguments is non-null only when a newInstance factory was used; both factories put
    // NpkSimulatorInput there.
    isParcoursSuiviParcel = bundle.getBoolean("KEY_PARCOURS_SUIVI_PARCEL");
    mNPK = Parcels.unwrap(bundle.getParcelable("NpkSimulatorInput"));
    cultureRecyclerView = (RecyclerView) mView.findViewById(R.id.cultureRecyclerView);

    // The result is handled in onResponse, which builds the group adapter.
    serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getCultureRequest(mContext), true,
            9002, false, true);

    // Two columns with a 5 dp gap decoration; the group and farming adapters share this layout.
    GridLayoutManager lLayout = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
    cultureRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(Utils.dpToPx(5), 2));
    cultureRecyclerView.setLayoutManager(lLayout);

    // Tapping the title area acts as back, but only while farmings are listed.
    mView.findViewById(R.id.titleLL).setOnClickListener(v -> showCultureGroups(v));
  }

  private void showCultureGroups(View v) {
    // The adapter type tells which level is on screen. A SousCultureAdapter means farmings are
    // shown, so the tap returns to the groups; on the group level the tap does nothing.
    if (cultureRecyclerView.getAdapter() instanceof SousCultureAdapter) {
      backImageView.setVisibility(View.GONE);
      Animation animTitle = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
      animTitle.setDuration(300);
      titleTextView.setAnimation(animTitle);
      titleTextView.setText(getString(R.string.npk_group_culture));
      // Rebuilt from the cached cultureResponse without a new request. It is non-null here because
      // farmings can only be reached through a group adapter built after a response.
      refreshCultureGroup();
    }
  }

  private void selectFarming(Farming farming) {
    mNPK.setFarming(farming);
    nextStep();
  }

  private void showFarmings(CultureGroup group) {
    // Stored in the static field so the chosen group stays reachable after this call.
    cultureGroup = group;
    // add animation
    Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
    fadeIn.setInterpolator(new DecelerateInterpolator());
    fadeIn.setDuration(300);
    // setFillAfter keeps the back arrow fully opaque once the fade ends.
    fadeIn.setFillAfter(true);
    backImageView.setVisibility(View.VISIBLE);
    backImageView.startAnimation(fadeIn);

    Animation animTitle = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
    animTitle.setDuration(300);
    titleTextView.setAnimation(animTitle);
    titleTextView.setText(getString(R.string.npk_back_cult_grou));

    // The farming list shares mNPK with this fragment, and picking a farming calls selectFarming.
    SousCultureAdapter sousCultureAdapter
        = new SousCultureAdapter(mContext, cultureGroup.getFarmings(), mNPK);
    sousCultureAdapter.setSousCultureAdapterCallBack(farming -> selectFarming(farming));

    cultureRecyclerView.setAdapter(sousCultureAdapter);
  }

  /**
   * Omits the parcel flag, so init reads it as false and the list uses the simulator or NPK
   * filter.
   */
  public static CultureFragment newInstance(NpkSimulatorInput npkSimulatorInput) {
    CultureFragment cultureFragment = new CultureFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("NpkSimulatorInput", Parcels.wrap(npkSimulatorInput));
    cultureFragment.setArguments(bundle);
    return cultureFragment;
  }

  public static CultureFragment newInstance(NpkSimulatorInput npkSimulatorInput, boolean isParcoursSuiviParcel) {
    CultureFragment cultureFragment = new CultureFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("NpkSimulatorInput", Parcels.wrap(npkSimulatorInput));
    bundle.putBoolean("KEY_PARCOURS_SUIVI_PARCEL", isParcoursSuiviParcel);
    cultureFragment.setArguments(bundle);
    return cultureFragment;
  }

  /**
   * Both branches cast the host to SimulationActivity, so this fragment must live in one.
   */
  private void nextStep() {
    if (getActivity() instanceof SuiviParcelCreationActivity) {
      Fragment fragment = BaseLocationFragment.newInstance(mNPK, 0, 0);
      // Reuses the bundle that BaseLocationFragment.newInstance set and adds two flags that hide
      // its header and yield. This relies on that factory attaching arguments.
      Bundle bundle = fragment.getArguments();
      bundle.putBoolean("SHOW_HEADER", false);
      bundle.putBoolean("SHOW_YIELD", false);
      fragment.setArguments(bundle);
      ((SimulationActivity) getActivity()).switchFragment(mContext, fragment, R.id.npkContent, true, true, true);
    } else {
      Fragment fragment = RecommNPKQuestionFragment.newInstance(mNPK);
      ((SimulationActivity) getActivity()).switchFragment(mContext, fragment, R.id.npkContent, true, true, false);
      // Broadcast after the switch so listeners of PARAM_NPK_RECOM_ACTION learn which step is now
      // active.
      Intent intent = new Intent();
      intent.setAction("PARAM_NPK_RECOM_ACTION");
      intent.putExtra("PARAM_NPK_STEP", 9005);
      mContext.sendBroadcast(intent);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_recomm_npk_culture, container, false);

    // Clears the group left by a previous instance, since the static field outlives it.
    cultureGroup = null;

    return mView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Also called in onResume, so the header is set both on first creation and on each return.
    setActionHeader(9003);
    init();
  }

  @Override
  public void onResume() {
    super.onResume();
    setActionHeader(9003);
    updateHeaderUi();

    // Sent on every resume, including back navigation from the next step, so listeners learn this
    // step is shown again.
    Intent intent = new Intent();
    intent.setAction("PARAM_NPK_RECOM_ACTION");
    intent.putExtra("PARAM_NPK_STEP", 9001);
    mContext.sendBroadcast(intent);
  }

  @Override
  public void onResponse(String response, boolean isFromCache, int loader) {
    super.onResponse(response, isFromCache, loader);

    // A response for any loader id is parsed as a CultureResponse; this fragment sends only the
    // one request.
    cultureResponse = Utils.getGson().fromJson(response, CultureResponse.class);
    refreshCultureGroup();
  }

  private void refreshCultureGroup() {
    List<CultureGroup> cultureGroups;
    // The parcel flag takes priority over the host check: in a SimFinancActivity with the flag
    // set, the follow-up filter is used.
    if (isParcoursSuiviParcel) {
      cultureGroups = getSuiviParcelCultures(cultureResponse);
    } else if (getActivity() instanceof SimFinancActivity) {
      cultureGroups
              = getCulGroupForSimFin(cultureResponse.getData().getCultureGroup());
    } else {
      cultureGroups
              = getCulGroupForNPK(cultureResponse.getData().getCultureGroup());
    }
    CultureAdapter cultureAdapter
        = new CultureAdapter(mContext, cultureGroups);
    // Setting this adapter replaces any farmings list shown before.
    cultureAdapter.setCultureAdapterCallBack(group -> showFarmings(group));
    cultureRecyclerView.setAdapter(cultureAdapter);
  }

  @Override
  public void baseInit() {
    // Runs only when a contract is attached; otherwise the host keeps its current message, title
    // and icon.
    if (activityContract != null) {
      activityContract.changeMessage(getString(R.string.suivi_parcel_sub_message));
      activityContract.changeTitle("");
      activityContract.changeNavigationIcon(0);
    }
  }
}
