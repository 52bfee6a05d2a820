/*
 * Builds the first screen of the spoken-text onboarding. It fills a horizontal row of shortcut
 * tiles, sets the header title from the saved profile's town, and wires the speaking views and
 * buttons to listener objects that hold this fragment. Those listeners reach back into the static
 * methods below. The static methods read the fragment's mView and mContext, so they only work
 * after onCreateView has stored the view. showExplanationStep swaps in the next explanation text
 * and sets the counter to 2/4, openStep2 replaces the content with the second step, and
 * closeOnboarding restarts MainActivity and finishes the current activity.
 */
package ma.ocp.athmar.ui.text_to_speech;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.PositionedSelectListener;

import actions.DeleteClickListener;

import app.listeners.FragmentClickHandler;

import java.util.ArrayList;

import callbacks.SpeechViewCallback;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.adapter.ShortLinkAdapter;
import ma.ocp.athmar.ui.bo.ShortLink;
import ma.ocp.athmar.ui.custem.EqualSpacingItemDecoration;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.TextToSpeechTextView;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

public class TextToSpeechFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated layout is kept in mView because init() and every static helper look views up
    // through it, not through the view argument.
    mView = inflater.inflate(R.layout.fragment_text_ro_speech, container, false);
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // init() runs here rather than in onCreateView so the view hierarchy exists before the lookups
    // and the simulated long press.
    init();
  }

  private void init() {
    // All three onboarding steps pass this same header value.
    setActionHeader(9001);
    final RecyclerView shortLinkRecyclerView = mView.findViewById(R.id.shortLinkRecyclerView);

    // Tiles are added in the order they are handed to the adapter. Each tile carries icon, label
    // and title resource ids and a target fragment created right now.
    ArrayList<ShortLink> dataSet = new ArrayList<>();
    ShortLink shortLink = new ShortLink();
    shortLink.icon = R.drawable.short_link_mes_parcelle;
    shortLink.label = R.string.menu_suivre_ma_parcelle;
    shortLink.title = R.string.suivre_ma_parcelle_title;
    shortLink.fragment = SuiviParcelListFragment.newInstance();
    dataSet.add(shortLink);

    shortLink = new ShortLink();
    shortLink.icon = R.drawable.short_link_sim_npk;
    shortLink.label = R.string.menu_sim_npk;
    shortLink.title = R.string.npk_header;
    shortLink.fragment = RecommNPKListFragment.newInstance();
    dataSet.add(shortLink);

    shortLink = new ShortLink();
    shortLink.icon = R.drawable.short_link_sim_fin;
    shortLink.label = R.string.menu_sim_fin;
    shortLink.title = R.string.sim_fin_header;
    shortLink.fragment = FinSimListFragment.newInstance();
    dataSet.add(shortLink);

    shortLink = new ShortLink();
    shortLink.icon = R.drawable.menu_info_prix;
    shortLink.label = R.string.menu_info_prix;
    shortLink.title = R.string.menu_info_prix;
    shortLink.fragment = FinancialInformationFragment.newInstance();
    dataSet.add(shortLink);

    shortLink = new ShortLink();
    shortLink.icon = R.drawable.menu_weather;
    shortLink.label = R.string.menu_weather;
    shortLink.title = R.string.menu_weather;
    shortLink.fragment = WeatherDetailsFragment.newInstance();
    dataSet.add(shortLink);

    shortLink = new ShortLink();
    shortLink.icon = R.drawable.menu_dr_crops;
    shortLink.label = R.string.menu_dr_crops;
    shortLink.title = R.string.menu_dr_crops;
    // This last tile has no target fragment, so anything reading its fragment field must handle
    // null.
    shortLink.fragment = null;
    dataSet.add(shortLink);

    final ShortLinkAdapter parcellesAdapter = new ShortLinkAdapter(mContext, dataSet);

    // Horizontal and not reversed, so the first entry of dataSet sits at the start edge.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

    // 12 dp is converted to pixels for the current screen density before it is used as spacing.
    shortLinkRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(Utils.dpToPx(12), 0));
    shortLinkRecyclerView.setLayoutManager(layoutManager);
    // Tells RecyclerView that adapter content changes do not alter the list's own size, which lets
    // it skip a relayout.
    shortLinkRecyclerView.setHasFixedSize(true);
    shortLinkRecyclerView.setItemAnimator(new DefaultItemAnimator());

    shortLinkRecyclerView.setAdapter(parcellesAdapter);

    // The title is only set when a region response is available; otherwise the header keeps its
    // current title.
    RegionResponse regionResponse = getRegionResponse();
    AddressUtils addressUtils = AddressUtils.getInstance();
    if (regionResponse != null) {
      // This replaces the region tree held by the shared AddressUtils instance, which every later
      // getAddress and coordinate lookup depends on.
      addressUtils.init(regionResponse.getData().getRegion());
      Profile profile = ProfileSharedPrefs.getProfile(getContext());
      // The town is found by the profile's town id in the tree just loaded. The title is the
      // ParcelAddress text: the town name followed by the province part.
      AddressUtils.ParcelAddress address = addressUtils.getAddress(profile.getTownId());
      setTitle(address.toString());
    }

    final TextToSpeechTextView textToSpeechExplication = mView.findViewById(R.id.text1ToSpeechExplication);
    TextToSpeechTextView txtTemp = mView.findViewById(R.id.txtTemp);
    // The listener receives the explanation view as well as this fragment.
    txtTemp.setTextToSpeechListener(new SpeechViewCallback(this, textToSpeechExplication));
    mView.findViewById(R.id.iseeTextView).setOnClickListener(new DeleteClickListener(this, 22));
    textToSpeechExplication.setTextToSpeechListener(new PositionedSelectListener(this, 14));
    // Simulates a long press on the explanation view as soon as the screen is built;
    // speakExplanation issues the same kind of long press later.
    textToSpeechExplication.performLongClick();
    mView.findViewById(R.id.closeBtn).setOnClickListener(new FragmentClickHandler(this, 2));
  }

  /**
   * Arguments are an empty bundle, and nothing in this fragment reads them back.
   */
  public static TextToSpeechFragment newInstance() {
    Bundle args = new Bundle();
    TextToSpeechFragment fragment = new TextToSpeechFragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Called by the listeners registered in init()
  public static void openStep2(final TextToSpeechFragment fragment, View v) {
    // Replaces whatever is in R.id.mainContent with a new step-2 fragment; the clicked view v is
    // not used.
    UtilsFragment.switchFragment(fragment.mContext, TextToSpeechStep2Fragment.newInstance(), R.id.mainContent, false, false);
  }

  /**
   * Moves the screen to its second explanation. The new text, the arrow and iseeTextView become
   * visible, the step counter reads 2/4, and the speaking view passed in is hidden.
   */
  public static void showExplanationStep(final TextToSpeechFragment fragment, TextToSpeechTextView textToSpeechView) {
    ((TextView) fragment.mView.findViewById(R.id.textToSpeechExplication))
        .setText(fragment.getString(R.string.text_to_speech_onbording_text3));
    fragment.mView.findViewById(R.id.textToSpeechAroowImageView).setVisibility(View.VISIBLE);
    fragment.mView.findViewById(R.id.iseeTextView).setVisibility(View.VISIBLE);
    ((TextView) fragment.mView.findViewById(R.id.stepTextView)).setText("2/4");
    // INVISIBLE rather than GONE keeps the view's space, so the layout around it does not shift.
    textToSpeechView.setVisibility(View.INVISIBLE);
  }

  public static void speakExplanation(final TextToSpeechFragment fragment) {
    // Re-triggers long-press handling from code on the explanation view looked up here.
    fragment.mView.findViewById(R.id.textToSpeechExplication).performLongClick();
  }

  public static void closeOnboarding(final TextToSpeechFragment fragment, View v) {
    // A fresh MainActivity is started before the current activity is finished, so Back does not
    // return to the onboarding. mContext is an Activity type, since finish() is called on it.
    Intent intent = new Intent(fragment.mContext, MainActivity.class);
    fragment.mContext.startActivity(intent);
    fragment.mContext.finish();
  }

}
