/*
 * Lets the user choose the field location (region, province, commune) and a target yield for an
 * NPK fertiliser recommendation, then moves on to the next screen. When the view is created, init
 * reads the arguments and wires the widgets, and two server calls start: call id 9004 fetches the
 * region tree and any other id brings yield bounds for the crop. onResponse routes on that id:
 * regions are preselected from the coordinates or from the stored profile, and yield data
 * configures the seek bar. The region, province and town fields form a chain, so picking a level
 * clears the levels below it, and the update methods rebuild the spinners from top to bottom.
 * onNextClickForward requires all three levels before it writes them into the shared
 * NpkSimulatorInput and switches fragments.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.parceler.Parcels;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.CultureRendementResponse;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.custem.AthmarSpinnerItem;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinAnalyseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.widget.AtmarSeekBarV2;
import ma.ocp.athmar.ws.ApiUtils;

public class RecommNPKLocationFragment extends BaseFragment {
    private CardView locationCardView;

    private AthmarSpinner regionSpinner, provinceSpinner, communeSpinner;

    /**
     * Simulator input unwrapped from the arguments; this screen adds the yield and location to it,
     * and it is passed on unchanged to the next fragment.
     */
    private NpkSimulatorInput mNPK;

    /**
     * Read from the arguments, which fall back to -1 when a key is absent. Only an exact 0.0 in
     * either one sends the region preselection to the stored profile.
     */
    private double longitude, latitude;

    /**
     * Current selection chain: province must belong to region, and town must belong to province. A
     * null at any level means that level is unchosen.
     */
    private Region region;
    private Province province;
    private Town town;

    private TextView regionTextView, provinceTextView, communeTextView, emplTitle;

    private LinearLayout spinnersLL;

    /**
     * Region tree from the 9004 response; it stays null until that response arrives, and the
     * selection handlers look items up in it.
     */
    private List<Region> regionList;

    /**
     * Increment for the yield seek bar; 0.5 unless the yield response supplies a non-zero rdtstep.
     */
    public double step = 0.5;

    private AtmarSeekBarV2 mSeekbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_recomm_npk_location, container, false);
        setActionHeader(9002);
        return mView;
    }


    /**
     * Call id 9004 carries the region tree, and every other id is treated as the crop yield
     * response.
     */
    @Override
    public void onResponse(String response, boolean isCached, int mCallId) {
        super.onResponse(response, isCached, mCallId);
        if (mCallId == 9004) {
            RegionResponse regionResponse = Utils.getGson().fromJson(response, RegionResponse.class);
            regionList = regionResponse.getData().getRegion();

            // Any non-zero pair of coordinates, including the -1 defaults, is resolved against the
            // region tree. If no parcel address is found, all three levels stay null.
            if (latitude != 0.0 && longitude != 0.0) {
                AddressUtils.ParcelAddress parcelAddress = AddressUtils.getParcelAddressFromLocation(mContext, regionList, latitude, longitude);
                if (parcelAddress != null) {
                    region = parcelAddress.getRegion();
                    province = parcelAddress.getProvince();
                    town = parcelAddress.getTown();
                }
            } else {
                try {
                    // The profile is stored as JSON text. Only a JsonSyntaxException is caught
                    // here, so a missing profile would make mProfile null and the id checks below
                    // would throw.
                    String profileStr = SharedPrefsUtils.getStringFromPrefs(getContext(), "Profile", null);
                    Profile mProfile = new Gson().fromJson(profileStr, Profile.class);
                    //preselect default address
                    if (mProfile.getRegionId() != null) {
                        region = Region.getRegionById(regionList, mProfile.getRegionId());
                    }
                    if (mProfile.getProvinceId() != null && region != null) {
                        province = Province.getProvinceById(region.getProvinces(), mProfile.getProvinceId());
                    }
                    if (mProfile.getTownId() != null && province != null) {
                        town = Town.getTownById(province.getTowns(), mProfile.getTownId());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // If any level could not be preselected, the summary card is hidden and the spinners
            // are shown so the user can pick the location by hand.
            if (region == null || province == null || town == null) {
                locationCardView.setVisibility(View.GONE);
                spinnersLL.setVisibility(View.VISIBLE);
            }


            // The order matters: each
            // list holds the children of the level above.
                updateRegion();
                updateProvince();
                updateCommune();
        } else {
            try {
                // Parse errors and missing fields are swallowed by the empty catch below, but the
                // loading dialog is dismissed in either case.
                final CultureRendementResponse cultureResponse = Utils.getGson().fromJson(response, CultureRendementResponse.class);
                mSeekbar.setMax(cultureResponse.data.cultureRendement.rdtMax);
                mSeekbar.setMin(cultureResponse.data.cultureRendement.rdtMin);
                // The bar's marks are quarters of the maximum yield: with rdtMax 80, moyMin is 20,
                // moyen is 40 and moyMax is 60.
                mSeekbar.setMoyMax(cultureResponse.data.cultureRendement.rdtMax / 4 * 3);
                mSeekbar.setMoyMin(cultureResponse.data.cultureRendement.rdtMax / 4);
                mSeekbar.setMoyen(cultureResponse.data.cultureRendement.rdtMax / 2);
                mSeekbar.setUnit(cultureResponse.data.cultureRendement.rdtunite);

                mNPK.getFarming().setRdtunite(cultureResponse.data.cultureRendement.rdtunite);
                step = 0.5;
                if (cultureResponse.data.cultureRendement.rdtstep != 0)
                    step = cultureResponse.data.cultureRendement.rdtstep;
                mSeekbar.setStep(step);

                // A whole number prints with no decimals and any other value prints with one
                // French-style decimal: 40.0 shows as "40" and 12.5 as "12,5", followed by the
                // unit.
                if (cultureResponse.data.cultureRendement.max == (long) cultureResponse.data.cultureRendement.max) {
                    ((TextView) mView.findViewById(R.id.rdtMaxTextView)).setText(mContext.getString(R.string.general_value_unit, String.format(Locale.FRENCH, "%.0f", cultureResponse.data.cultureRendement.max), cultureResponse.data.cultureRendement.rdtunite));
                } else {
                    ((TextView) mView.findViewById(R.id.rdtMaxTextView)).setText(mContext.getString(R.string.general_value_unit, String.format(Locale.FRENCH, "%.1f", cultureResponse.data.cultureRendement.max), cultureResponse.data.cultureRendement.rdtunite));
                }
                mSeekbar.invalidate();

                // Start the seek bar at half of the maximum yield after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final double max = cultureResponse.data.cultureRendement.rdtMax;
                        final double min = cultureResponse.data.cultureRendement.rdtMin;
                        mSeekbar.setProgress(cultureResponse.data.cultureRendement.rdtMax / 2);


                    }
                }, 1020);

            } catch (Exception e) {
            }
            dismissLoadingDialog();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tells whatever listens for PARAM_NPK_RECOM_ACTION that the flow is on step 9003.
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP", 9003);
        mContext.sendBroadcast(intent);
    }

    /**
     * Runs from onViewCreated, so mView is already inflated. It must run before the yield request
     * there, which reads mNPK.
     */
    private void init() {
        Bundle bundle = getArguments();

        latitude = bundle.getDouble("PARAM_LATITUDE", -1);
        longitude = bundle.getDouble("PARAM_LONGITUDE", -1);
        mNPK = Parcels.unwrap(bundle.getParcelable("NpkSimulatorInput"));


        regionSpinner = (AthmarSpinner) mView.findViewById(R.id.regionSpinner);
        provinceSpinner = (AthmarSpinner) mView.findViewById(R.id.provinceSpinner);
        communeSpinner = (AthmarSpinner) mView.findViewById(R.id.communeSpinner);
        mSeekbar = (AtmarSeekBarV2) mView.findViewById(R.id.seekBar);
        locationCardView = (CardView) mView.findViewById(R.id.locationCardView);

        View editView = mView.findViewById(R.id.editView);
        spinnersLL = (LinearLayout) mView.findViewById(R.id.spinnersLL);

        emplTitle = (TextView) mView.findViewById(R.id.emplTitle);
        emplTitle.setText(getString(R.string.npk_empl));
        regionTextView = (TextView) mView.findViewById(R.id.regionTextView);
        provinceTextView = (TextView) mView.findViewById(R.id.provinceTextView);
        communeTextView = (TextView) mView.findViewById(R.id.communeTextView);

        // Every seek bar change is written straight into the simulator input as the yield.
        mSeekbar.setProgressCalBack(this::onYieldChanged);


        editView.setOnClickListener(new ViewClickListener(this, 15));
        regionSpinner.setAthmartSpinnetCallBack(this::onRegionSelectedForward);
        provinceSpinner.setAthmartSpinnetCallBack(this::onProvinceSelectedForward);
        communeSpinner.setAthmartSpinnetCallBack(this::onTownSelectedForward);
        mView.findViewById(R.id.nextButton).setOnClickListener(new FragmentClickListener(this, 22));

        //Load data from server
        serverRequest(ApiUtils.getAPIAuthService(mContext),
                GraphQlRequest.getRegionRequest(mContext), true, 9004, false, true);


        // Provisional bounds from the chosen farming; the yield response overwrites them once it
        // arrives.
        mSeekbar.setMax(mNPK.getFarming().getRdtmax());
        mSeekbar.setMin(mNPK.getFarming().getRdtmin());
        mSeekbar.invalidate();
    }

    private void onYieldChanged(double valeur) {
        mNPK.setYield(valeur);
    }

    /**
     * Shows the spinners in place of the summary card and changes the title to the choose-location
     * text.
     */
    public void onEditLocationClick(View v) {
        emplTitle.setText(getString(R.string.npk_deman_empl));
        locationCardView.setVisibility(View.GONE);
        spinnersLL.setVisibility(View.VISIBLE);
    }

    /**
     * Changing the region invalidates the province and town, so both are cleared before the three
     * spinners are rebuilt. Next stays disabled until a town is chosen again.
     */
    private void onRegionSelectedForward(Object data) {
        AthmarSpinnerItem item = (AthmarSpinnerItem) data;
        region = Region.getRegionById(regionList, item.id);
        province = null;
        town = null;

        updateRegion();
        updateProvince();
        updateCommune();

        View nextButton = mView.findViewById(R.id.nextButton);
        nextButton.setEnabled(false);
    }

    private void onProvinceSelectedForward(Object data) {
        AthmarSpinnerItem item = (AthmarSpinnerItem) data;
        // Looks the province up in the current region, so a region must already be set.
        province = Province.getProvinceById(region.getProvinces(), item.id);
        town = null;

        updateProvince();
        updateCommune();

        View nextButton = mView.findViewById(R.id.nextButton);
        nextButton.setEnabled(false);
    }

    private void onTownSelectedForward(Object data) {
        AthmarSpinnerItem item = (AthmarSpinnerItem) data;
        // The town is found among the current province's towns. updateCommune then rebuilds the
        // commune list with the town preselected and keeps Next enabled.
        town = Town.getTownById(province.getTowns(), item.id);

        View nextButton = mView.findViewById(R.id.nextButton);
        nextButton.setEnabled(true);

        updateCommune();
    }

    /**
     * Each missing level gets its own required-field error, so all three can be flagged at once;
     * nothing is saved unless every level is set.
     */
    public void onNextClickForward(View v) {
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

        if (error) {
            return;
        }

        mNPK.setRegion(region);
        mNPK.setProvince(province);
        mNPK.setTown(town);
        mNPK.setTownId(town.getId());

        mNPK.setTown(town);
        mNPK.setProvince(province);
        mNPK.setRegion(region);

        // Inside the financing simulator, the values are copied into a SimFinInfo, step 9005 is
        // broadcast and the analysis screen opens. Anywhere else, the full input goes to the
        // regional result screen.
        if (getActivity() instanceof SimFinancActivity) {
            SimFinInfo info = new SimFinInfo();
            info.setArea(mNPK.getArea());
            info.setYield(mNPK.getYield());
            info.setRdtMax(mNPK.getFarming().getRdtmax());
            info.setRdtMin(mNPK.getFarming().getRdtmin());
            info.setFarming(mNPK.getFarming());
            info.setIrrigationFertiliSystem(mNPK.getIrrigationFertiliSystem());
            info.setTownId(mNPK.getTownId());
            info.setProvinceId(mNPK.getProvince().getId());
            info.setTown(mNPK.getTown());
            info.setProvince(mNPK.getProvince());
            info.setRegion(mNPK.getRegion());

            Intent intent = new Intent();
            intent.setAction("PARAM_NPK_RECOM_ACTION");
            intent.putExtra("PARAM_NPK_STEP", 9005);
            mContext.sendBroadcast(intent);
            UtilsFragment.switchFragment(mContext, SimFinAnalyseFragment.newInstance(info), R.id.contentParent, true, true, true);
        } else {
            UtilsFragment.switchFragment(mContext, RecommNPKRegResultFragment.newInstance(mNPK), R.id.contentParent, true, false, true);
        }
    }

    /**
     * Packs the simulator input with Parceler and the two coordinates into the arguments that init
     * reads back.
     */
    public static RecommNPKLocationFragment newInstance(NpkSimulatorInput npk, double latitude, double longitude) {
        RecommNPKLocationFragment temp = new RecommNPKLocationFragment();

        Bundle args = new Bundle();
        args.putParcelable("NpkSimulatorInput", Parcels.wrap(npk));
        args.putDouble("PARAM_LATITUDE", latitude);
        args.putDouble("PARAM_LONGITUDE", longitude);
        temp.setArguments(args);

        return temp;
    }

    /**
     * Clears the commune selection, then refills it from the current province, preselecting town
     * when AddressUtils matches it. The Next button is enabled exactly when a town is set.
     */
    private void updateCommune() {
        communeSpinner.setSelectedValue(null);

        if (province == null) {
            communeSpinner.updateValue(null);
            communeTextView.setText(null);
        } else {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> townData =
                    AddressUtils.getSortedTowns(province.getTowns(), town);

            communeSpinner.updateValue(townData.first);

            AthmarSpinnerItem temp = townData.second;
            if (temp != null) {
                communeSpinner.setSelectedValue(temp);
                communeTextView.setText(temp.label);
            } else {
                communeTextView.setText(null);
            }
        }

        View nextButton = mView.findViewById(R.id.nextButton);
        if (town == null) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    private void updateProvince() {
        provinceSpinner.setSelectedValue(null);

        // A missing region or a region with no province list leaves the province spinner empty.
        if (region == null || region.getProvinces() == null) {
            provinceSpinner.updateValue(null);
            provinceTextView.setText(null);
        } else {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> temp =
                    AddressUtils.getSortedProvinces(region.getProvinces(), province);

            provinceSpinner.updateValue(temp.first);

            AthmarSpinnerItem temp2 = temp.second;
            if (temp2 != null) {
                provinceSpinner.setSelectedValue(temp2);
                provinceTextView.setText(temp2.label);
            } else {
                provinceTextView.setText(null);
            }
        }
    }

    /**
     * Unlike the lower levels, the region spinner's selection is not cleared first; the list is
     * empty only while regionList is null.
     */
    private void updateRegion() {
        if (regionList == null) {
            regionSpinner.updateValue(null);
            regionTextView.setText(null);
        } else {
            Pair<List<AthmarSpinnerItem>, AthmarSpinnerItem> temp =
                    AddressUtils.getSortedRegions(regionList, region);

            regionSpinner.updateValue(temp.first);

            AthmarSpinnerItem temp2 = temp.second;
            if (temp2 != null) {
                regionSpinner.setSelectedValue(temp2);
                regionTextView.setText(temp2.label);
            } else {
                regionTextView.setText(null);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The yield bounds for the chosen crop and irrigation system are requested with call id
        // 9005. Its response reaches the non-9004 branch of onResponse.
        serverRequest(ApiUtils.getAPINPK2(mContext),
                GraphQlRequest.getCultureRendementIrr(mContext, mNPK.getFarming().getId(), mNPK.getIrrigationFertiliSystem()), false, 9005, true, true);
    }

}
