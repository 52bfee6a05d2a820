/*
 * Lets the user pick a region, then a province, then a commune through three cascading spinners,
 * prefilled from the profile stored in shared preferences. init asks the server for the region
 * tree with action code 9003, and onResponse routes the reply to onResponseRegion. That method
 * resolves the stored ids level by level and refreshes every spinner. Choosing an upper level
 * clears the levels below it, and the Next button is enabled only while a town is set. nextClick
 * validates the choices, copies them into the NpkSimulatorInput and pushes
 * SuiviParcelPrerequisiteFragment onto the back stack.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import org.parceler.Parcels;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.custem.AthmarSpinnerItem;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

public class BaseLocationFragment extends BaseFragment {

    /**
     * The read-only location card and the spinner block are swapped by onEditClick.
     */
    private CardView locationCardView;
    private LinearLayout spinnersLL;
    private TextView regionTextView, provinceTextView, communeTextView, emplTitle;

    private AthmarSpinner regionSpinner, provinceSpinner, communeSpinner;

    /**
     * The simulator input received in the arguments; saveObject fills in its location before it is
     * passed on.
     */
    private NpkSimulatorInput mNPK;
    /**
     * Current selection: each province belongs to region and each town to province; null means
     * nothing is chosen at that level.
     */
    private Region region;
    private Province province;
    private Town town;
    /**
     * Null until the server reply arrives; while it is null, updateRegion empties the region
     * spinner.
     */
    private List<Region> regionList;

    /**
     * Called from onViewCreated, because every lookup here goes through mView.
     */
    private void init() {

        locationCardView = mView.findViewById(R.id.locationCardView);
        View editView = mView.findViewById(R.id.editView);
        spinnersLL = mView.findViewById(R.id.spinnersLL);
        regionTextView = mView.findViewById(R.id.regionTextView);
        provinceTextView = mView.findViewById(R.id.provinceTextView);
        communeTextView = mView.findViewById(R.id.communeTextView);
        emplTitle = mView.findViewById(R.id.emplTitle);
        emplTitle.setText(getString(R.string.npk_empl));

        editView.setOnClickListener(new ViewClickListener(this, 20));
        // newInstance stores the wrapped input under this key.
        mNPK = Parcels.unwrap(getArguments().getParcelable("NpkSimulatorInput"));
        regionSpinner = mView.findViewById(R.id.regionSpinner);
        provinceSpinner = mView.findViewById(R.id.provinceSpinner);
        communeSpinner = mView.findViewById(R.id.communeSpinner);
        // Listeners
        mView.findViewById(R.id.nextButton).setOnClickListener(new FragmentClickListener(this, 26));

        // Each callback resolves the picked id against the current parent level and cascades the
        // refresh downwards.
        regionSpinner.setAthmartSpinnetCallBack(item -> onRegionSelected(item));
        provinceSpinner.setAthmartSpinnetCallBack(item -> onProvinceSelected(item));
        communeSpinner.setAthmartSpinnetCallBack(item -> onTownSelected(item));

        // Get Regions from server
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9003, false, true);
    }

    /**
     * Clears province and town so that a choice from the previous region cannot survive, then
     * rebuilds all three spinners.
     */
    private void onRegionSelected(AthmarSpinnerItem id) {
        region = Region.getRegionById(regionList, id.id);
        province = null;
        town = null;
        updateRegion();
        updateProvince();
        updateCommune();
        mView.findViewById(R.id.nextButton).setEnabled(false);
    }

    private void onProvinceSelected(AthmarSpinnerItem id) {
        // region is non-null here, because updateProvince fills the province spinner only when a
        // region with provinces is set.
        province = Province.getProvinceById(region.getProvinces(), id.id);
        town = null;
        updateProvince();
        updateCommune();
        mView.findViewById(R.id.nextButton).setEnabled(false);
    }

    private void onTownSelected(AthmarSpinnerItem id) {
        // province is non-null here, because updateCommune gives the commune spinner items only
        // when a province is set.
        town = Town.getTownById(province.getTowns(), id.id);
        mView.findViewById(R.id.nextButton).setEnabled(true);
        updateCommune();
    }

    /**
     * Packs the input and coordinates into the arguments, under the keys that init reads back.
     */
    public static BaseLocationFragment newInstance(NpkSimulatorInput npkInput, double latitude, double longitude) {
        BaseLocationFragment fragment = new BaseLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable("NpkSimulatorInput", Parcels.wrap(npkInput));
        args.putDouble("PARAM_LATITUDE", latitude);
        args.putDouble("PARAM_LONGITUDE", longitude);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefills from the stored profile as a chain: a province id is used only if the region
     * resolved, and a town id only if the province resolved. For example, a profile with regionId
     * 5, no provinceId and townId 7 sets only the region and leaves town null.
     */
    private void onResponseRegion(String response) {
        String profile = SharedPrefsUtils.getStringFromPrefs(this.getContext(), "Profile", null);
        Gson gson = new Gson();
        Profile infoFirst = gson.fromJson(profile, Profile.class);

        RegionResponse resp = Utils.getGson().fromJson(response, RegionResponse.class);
        // Assigned before updateRegion, which needs the list to build its items.
        regionList = resp.getData().getRegion();
        if (infoFirst.getRegionId() != null) {
            region = Region.getRegionById(regionList, infoFirst.getRegionId());
        }
        if (infoFirst.getProvinceId() != null && region != null) {
            province = Province.getProvinceById(region.getProvinces(), infoFirst.getProvinceId());
        }
        if (infoFirst.getTownId() != null && province != null) {
            town = Town.getTownById(province.getTowns(), infoFirst.getTownId());
        }
        updateRegion();
        updateProvince();
        updateCommune();
    }

    /**
     * Expects town to be non-null; nextClick calls this only after checkInputs reports no error.
     */
    private void saveObject() {
        mNPK.setTownId(town.getId());
        mNPK.setTown(town);
        mNPK.setProvince(province);
        mNPK.setRegion(region);
    }

    /**
     * Clears the old selection first, then reloads the towns of the current province. The pair's
     * second element, when non-null, is the item matching town and becomes the selection. Next is
     * enabled exactly when a town is set.
     */
    private void updateCommune() {
        communeSpinner.setSelectedValue(null);
        if (province == null) {
            communeSpinner.updateValue(null);
            communeTextView.setText(null);
        } else {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> coupleList = AddressUtils.getSortedTowns(province.getTowns(), town);
            communeSpinner.updateValue(coupleList.first);
            if (coupleList.second != null) {
                communeSpinner.setSelectedValue(coupleList.second);
                communeTextView.setText(coupleList.second.label);
            }
        }
        if (town == null)
            mView.findViewById(R.id.nextButton).setEnabled(false);
        else
            mView.findViewById(R.id.nextButton).setEnabled(true);
    }

    /**
     * Same pattern one level up; a region whose province list is null is treated like no region.
     */
    private void updateProvince() {
        provinceSpinner.setSelectedValue(null);
        if (region != null && region.getProvinces() != null) {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> coupleList = AddressUtils.getSortedProvinces(region.getProvinces(), province);
            provinceSpinner.updateValue(coupleList.first);
            if (coupleList.second != null) {
                provinceSpinner.setSelectedValue(coupleList.second);
                provinceTextView.setText(coupleList.second.label);
            }

        } else {
            provinceSpinner.updateValue(null);
            provinceTextView.setText(null);
        }
    }

    /**
     * Fills the region spinner from regionList and selects the item matching region when the
     * helper returns one.
     */
    private void updateRegion() {
        if (regionList == null) {
            regionSpinner.updateValue(null);
            regionTextView.setText(null);
        } else {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> coupleList = AddressUtils.getSortedRegions(regionList, region);
            regionSpinner.updateValue(coupleList.first);
            if (coupleList.second != null) {
                regionSpinner.setSelectedValue(coupleList.second);
                regionTextView.setText(coupleList.second.label);
            }
        }
    }

    @Override
    public void baseInit() {
        // activityContract can be null when the host does not provide it, so the header updates
        // are skipped.
        if (activityContract != null) {
            activityContract.changeMessage(getString(R.string.npk_deman_empl));
            activityContract.changeTitle("");
            activityContract.changeNavigationIcon(0);
        }
    }

    /**
     * Returns true when something is missing, so true means an error. Every missing level is
     * flagged, not only the first. For example, with a region but no province or town, two
     * spinners show the error and the result is true.
     */
    public boolean checkInputs() {
        boolean error = false;
        if (region == null) {
            error = true;
            regionSpinner.error(getString(R.string.general_required_field));
        }
        if (province == null) {
            error = true;
            provinceSpinner.error(getString(R.string.general_required_field));
        }
        if (town == null) {
            error = true;
            communeSpinner.error(getString(R.string.general_required_field));
        }
        return error;
    }

    /**
     * Switches from the summary card to the editable spinners and changes the title to match.
     */
    public void onEditClick(View v) {
        emplTitle.setText(getString(R.string.npk_deman_empl));
        locationCardView.setVisibility(View.GONE);
        spinnersLL.setVisibility(View.VISIBLE);
    }

    /**
     * Goes ahead only when validation reports no error; the back stack entry lets Back return to
     * this screen.
     */
    public void nextClick() {
        if (!checkInputs()) {
            saveObject();
            UtilsFragment.switchFragment(mContext, SuiviParcelPrerequisiteFragment.newInstance(mNPK), R.id.npkContent, true, false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_suivi_parcel_location, container, false);
        setActionHeader(9002);
        return mView;
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int action) {
        // The superclass handles the reply first; codes other than 9003 are ignored here.
        super.onResponse(response, isFromCache, action);
        switch (action) {
            case 9003:
                onResponseRegion(response);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs once the view exists, since it binds views and listeners through mView.
        init();
    }
}
