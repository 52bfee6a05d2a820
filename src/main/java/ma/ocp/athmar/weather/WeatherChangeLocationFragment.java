/*
 * Dialog for choosing the place whose weather is shown: a region, then a province inside it, then
 * a town inside that. loadRegions fetches every region with its provinces and towns in one GraphQL
 * call and keeps the list in regionList. Each spinner's callback stores its pick and resets the
 * levels below, and updateProvince and updateCommune refill the lower spinners from the chosen
 * parent. After loading, the saved profile's region, province and town are selected from the top
 * down. confirmSelection refuses to close without a town and otherwise hands the town id back.
 */
package ma.ocp.athmar.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import app.click.ViewClickListener;
import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.custem.AthmarSpinnerItem;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the region, province and town whose weather is shown. The confirmed town goes back to the
 * target fragment as PARAM_TOWN_ID, with request code 9003.
 */
public class WeatherChangeLocationFragment extends DialogFragment {

    private static final String TAG = "WeatherChangeLocation";

    /**
     * Set in onCreateView and cleared in onDestroyView; the network callback checks it so that a
     * reply arriving after the view is gone touches no spinner.
     */
    private View mView;
    private AthmarSpinner regionSpinner, provinceSpinner, communeSpinner;
    private List<Region> regionList;
    /**
     * The current picks; each lower level is null until chosen under the current parent, and the
     * region and province callbacks null it again.
     */
    private Region region;
    private Province province;
    private Town town;

    public static WeatherChangeLocationFragment newInstance() {
        return new WeatherChangeLocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_weather_change_location, container, false);
        regionSpinner = mView.findViewById(R.id.regionSpinner);
        provinceSpinner = mView.findViewById(R.id.provinceSpinner);
        communeSpinner = mView.findViewById(R.id.communeSpinner);
        // A new region clears the province and town chosen under the previous one.
        regionSpinner.setAthmartSpinnetCallBack(item -> {
            // The item id is looked up in regionList, which the network reply filled before the
            // spinner had any items.
            region = Region.getRegionById(regionList, item.id);
            province = null;
            town = null;
            updateProvince();
            updateCommune();
        });
        provinceSpinner.setAthmartSpinnetCallBack(item -> {
            // Looks only among the current region's provinces; in this class the province spinner
            // gets items only from updateProvince, after a region pick.
            province = Province.getProvinceById(region.getProvinces(), item.id);
            town = null;
            updateCommune();
        });
        communeSpinner.setAthmartSpinnetCallBack(item -> {
            // Clears the required-field error that confirmSelection puts on this spinner when
            // validation is tried without a town.
            town = Town.getTownById(province.getTowns(), item.id);
            communeSpinner.error(null);
        });
        mView.findViewById(R.id.validateButton).setOnClickListener(new ViewClickListener(this, 26));
        // The request starts while the view is being built, so its reply can come after
        // onDestroyView; onResponse guards against that.
        loadRegions();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
    }

    private void loadRegions() {
        // The token may be absent, in which case null is sent.
        String token = SharedPrefsUtils.getStringFromPrefs(getContext(), "TOKEN", null);
        ApiUtils.getAPIAuthService(getContext())
                .graphQlRequest(Utils.encodedhashKey(getContext()), token, LocaleHelper.getLocalForServer(getContext()),
                        GraphQlRequest.getRegionRequest(getContext()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP status, so a failed
                        // reply leaves the spinners as they are.
                        if (mView == null || response.body() == null) {
                            return;
                        }
                        regionList = Utils.getGson().fromJson(response.body(), RegionResponse.class).getData().getRegion();
                        // Only the sorted item list (first) is used; the second part of the pair
                        // is ignored.
                        regionSpinner.updateValue(AddressUtils.getSortedRegions(regionList, null).first);
                        // The profile's place is chosen first, level by level, as a pick would.
                        Profile profile = ProfileSharedPrefs.getProfile(getContext());
                        // Each level is selected only after the one above, since the lower
                        // spinners' items come from the region and province picked above.
                        if (profile != null && profile.getRegionId() != null) {
                            regionSpinner.setSelectedValue(profile.getRegionId().intValue());
                        }
                        if (profile != null && profile.getProvinceId() != null) {
                            provinceSpinner.setSelectedValue(profile.getProvinceId().intValue());
                        }
                        if (profile != null && profile.getTownId() != null) {
                            communeSpinner.setSelectedValue(profile.getTownId().intValue());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed call is only logged; the region spinner then stays without
                        // items.
                        Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
                    }
                });
    }

    private void updateProvince() {
        // The old selection is cleared first so a province of the previous region cannot stay
        // displayed over the new item list.
        provinceSpinner.setSelectedValue(null);
        if (region != null && region.getProvinces() != null) {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> p = AddressUtils.getSortedProvinces(region.getProvinces(), null);
            provinceSpinner.updateValue(p.first);
        } else {
            // With no region or no provinces the spinner receives null rather than an empty list.
            provinceSpinner.updateValue(null);
        }
    }

    private void updateCommune() {
        // Same clearing as for provinces, applied to the towns of the current province.
        communeSpinner.setSelectedValue(null);
        if (province != null && province.getTowns() != null) {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> p = AddressUtils.getSortedTowns(province.getTowns(), null);
            communeSpinner.updateValue(p.first);
        } else {
            communeSpinner.updateValue(null);
        }
    }

    /**
     * Without a town the commune field shows the required-field error and the dialog stays.
     */
    public static void confirmSelection(WeatherChangeLocationFragment fragment, View view) {
        // Static entry that takes the fragment as a parameter; the null check keeps the dialog
        // open and shows the error on the town field.
        if (fragment.town == null) {
            fragment.communeSpinner.error(fragment.getString(R.string.general_required_field));
            return;
        }
        Intent intent = new Intent();
        // The town id is unboxed to an int for the extra.
        intent.putExtra("PARAM_TOWN_ID", fragment.town.getId().intValue());
        // The result is delivered by calling the target's onActivityResult directly with request
        // code 9003, then the dialog closes.
        fragment.getTargetFragment().onActivityResult(9003, Activity.RESULT_OK, intent);
        fragment.dismiss();
    }
}
