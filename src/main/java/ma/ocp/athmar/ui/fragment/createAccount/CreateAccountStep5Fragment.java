/*
 * Collects the user's region, province and town as the final sign-up step and submits the stored
 * Profile to the server. init loads the Profile, wires three cascading spinners and requests the
 * region list with code 9004. onResponse fills the region spinner and re-selects any ids already
 * in the Profile. Choosing a region clears and refills the province list, and choosing a province
 * clears and refills the town list. The next button validates all three choices, then
 * callEditProfileAction writes their ids into the Profile and sends the edit-profile request. On a
 * true result the user is marked connected and MainActivity restarts.
 */
package ma.ocp.athmar.ui.fragment.createAccount;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.general.CGUFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

import com.google.gson.reflect.TypeToken;

public class CreateAccountStep5Fragment extends BaseFragment {
    private static final String TAG = CreateAccountStep5Fragment.class.getSimpleName();

    public AthmarSpinner regionSpinner;
    public AthmarSpinner provinceSpinner;
    public AthmarSpinner communeSpinner;
    public Province province;
    public Town town;
    public Region region;
    public Profile profile;


    /**
     * Region tree from the 9004 reply; it is null until that reply arrives, and the region
     * callback looks ids up in it.
     */
    public List<Region> regionList;

    private void init() {
        // Renders the terms label as HTML; any failure is swallowed so the rest of init still
        // runs.
        try {
            ((TextView) mView.findViewById(R.id.cguTextView)).setText(Html.fromHtml(mContext.getString(R.string.demande_financement_cgu_check)));
        } catch (Exception ignored) {
        }
        initObject();
        regionSpinner = mView.findViewById(R.id.regionSpinner);
        provinceSpinner = mView.findViewById(R.id.provinceSpinner);
        communeSpinner = mView.findViewById(R.id.communeSpinner);
        regionSpinner.setAthmartSpinnetCallBack(item -> {
            // A new region invalidates the lower levels: province and town are cleared before both
            // lists are rebuilt, so a town from another region cannot stay selected.
            region = Region.getRegionById(regionList, item.id);
            province = null;
            town = null;
            updateProvince();
            updateCommune();
        });
        provinceSpinner.setAthmartSpinnetCallBack(item -> {
            // Needs region already set by the region callback; the province is looked up by the
            // item's id among that region's provinces only.
            province = Province.getProvinceById(region.getProvinces(), item.id);
            town = null;
            updateCommune();
        });
        communeSpinner.setAthmartSpinnetCallBack(item -> {
            // Looks the town up inside the current province, so a province must have been chosen
            // first.
            town = Town.getTownById(province.getTowns(), item.id);
        });
        mView.findViewById(R.id.nextButton).setOnClickListener(new ViewClickListener(this, 11));
        // The 9004 passed here is the request code that onResponse matches to parse the region
        // tree.
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9004, true, true);
        try {
            mView.findViewById(R.id.cguTextView).setOnClickListener(new FragmentClickListener(this, 18));
        } catch (Exception ignored) {
        }
    }

    public void onNextButtonClick(View view) {
        if (checkInputs()) {
            callEditProfileAction();
        }
    }

    public void onCguClick(View v) {
        // When the host is MainActivity, its own switchFragment shows the terms with a title;
        // otherwise the terms replace the content of R.id.mainContent.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).switchFragment(CGUFragment.newInstance(true, true), getString(R.string.cgu_dialog_title), true, true);
        } else {
            UtilsFragment.switchFragment(mContext, CGUFragment.newInstance(true, true), R.id.mainContent, true, false, true);
        }
    }


    /**
     * Absent or malformed JSON yields a new empty Profile, so profile is never null afterwards.
     */
    private void initObject() {
        try {
            String json = SharedPrefsUtils.getStringFromPrefs(getContext(), "Profile", null);
            profile = new Gson().fromJson(json, Profile.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (profile == null) {
            profile = new Profile();
        }
    }

    public static CreateAccountStep5Fragment newInstance() {
        CreateAccountStep5Fragment fragment = new CreateAccountStep5Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_create_account_step5,
                container,
                false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void saveObject(Profile input) {
        SharedPrefsUtils.saveObjectToPrefs(getContext(), "Profile", input);
    }

    private void updateCommune() {
        Log.d(TAG, "updateCommune() called");
        // With no province the town list is emptied; otherwise it is refilled from the province's
        // towns and the selection is cleared. Only the list in the Pair's first slot is used.
        if (province == null) {
            communeSpinner.updateValue(null);
        } else {
            Pair p =
                    AddressUtils.getSortedTowns(province.getTowns(), town);
            communeSpinner.updateValue((List) p.first);
            communeSpinner.setSelectedValue(null);
        }
    }

    private void updateProvince() {
        Log.d(TAG, "updateProvince() called");
        // Clears the province list when there is no region or the region has no provinces.
        if (region == null || region.getProvinces() == null) {
            provinceSpinner.updateValue(null);
        } else {
            Pair p =
                    AddressUtils.getSortedProvinces(region.getProvinces(), province);
            provinceSpinner.updateValue((List) p.first);
            provinceSpinner.setSelectedValue(null);
        }
    }

    private void updateRegion() {
        Log.d(TAG, "updateRegion() called");
        if (regionList == null) {
            regionSpinner.updateValue(null);
        } else {
            Pair p =
                    AddressUtils.getSortedRegions(regionList, region);
            // Unlike the lower levels, the region selection is not reset here; onResponse sets it
            // afterwards from the stored id when there is one.
            regionSpinner.updateValue((List) p.first);
        }
    }

    public void callEditProfileAction() {
        APIInterface apiInterface = ApiUtils.getAPIAuthService(mContext);
        // Handles the edit-profile reply. A true result stores connected=true in preferences and
        // restarts MainActivity through nextClick. A failed call, an unparsable body or a false
        // result is only logged. In every case the loading dialog is dismissed.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                dismissLoadingDialogNow();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    Type type =
                            new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
                            }.getType();
                    ApiGenericResponse<ApiDataBooleanResponse> apiGenericResponse = new Gson().fromJson((String) response.body(),
                            type);
                    if (apiGenericResponse.getData().getResult().isResult()) {
                        SharedPrefsUtils.saveBooleanToPrefs(getContext(), "connected", true);
                        nextClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoadingDialogNow();
            }
        };
        // A missing user id falls back to 0.
        int userId = SharedPrefsUtils.getIntFromPrefs(mContext, "idUser",0);
        Log.d(TAG, "callEditProfileAction: profile : " + profile);

        // These calls need all three selections non-null, which onNextButtonClick secures by
        // calling checkInputs first; for example, choosing region 3, province 12 and town 140
        // stores those three ids.
        profile.setRegionId(region.getId());
        profile.setProvinceId(province.getId());
        profile.setTownId(town.getId());

        // The Profile is saved locally before the request, so the chosen ids persist even if the
        // call fails.
        saveObject(profile);

        String tokenPrefs = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);

        // The request carries the value from Utils.encodedhashKey, the stored TOKEN (null if
        // none), the server locale, and the edit-profile query built from the user id and the
        // updated Profile.
        Call call = apiInterface.graphQlRequest(Utils.encodedhashKey(mContext),
                tokenPrefs,
                LocaleHelper.getLocalForServer(mContext),GraphQlRequest.getEditProfileRequest(mContext, userId, profile));

        call.enqueue(new WSCallback<>(mContext, callback));

        showLoadingDialog();
    }


    public boolean checkInputs() {
        boolean status = true;
        // The three checks run independently, so every empty spinner shows its own required-field
        // error at once.
        if (region == null) {
            status = false;
            regionSpinner.error(String.format(getString(R.string.general_required_field)));
        }
        if (province == null) {
            status = false;
            provinceSpinner.error(String.format(getString(R.string.general_required_field)));
        }
        if (town == null) {
            status = false;
            communeSpinner.error(String.format(getString(R.string.general_required_field)));
        }

        return status;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        dismissLoadingDialogNow();
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int requestCode) {
        super.onResponse(response, isFromCache, requestCode);
        try {
            switch (requestCode) {
                case 9004: {
                    RegionResponse regionResponse = Utils.getGson().fromJson(response, RegionResponse.class);
                    // An empty reply, or one with no data, leaves the spinners untouched.
                    if (regionResponse == null || regionResponse.getData() == null) {
                        break;
                    }
                    regionList = regionResponse.getData().getRegion();
                    updateRegion();

                    // Stored ids are re-applied top-down, region then province then town, in the
                    // same order as the cascade; each is applied only when the Profile holds one.
                    if (profile.getRegionId() != null) {
                        regionSpinner.setSelectedValue(profile.getRegionId().intValue());
                    }
                    if (profile.getProvinceId() != null) {
                        provinceSpinner.setSelectedValue(profile.getProvinceId().intValue());
                    }
                    if (profile.getTownId() != null) {
                        communeSpinner.setSelectedValue(profile.getTownId().intValue());
                    }
                    break;
                }
                case 9006: {
                    ApiDataResponse apiDataResponse = Utils.getGson().fromJson(response, ApiDataResponse.class);
                    try {
                        // A true result dismisses the dialog and disconnects; a false one shows
                        // the server's error text. A missing data or result object falls to the
                        // generic server error.
                        if (apiDataResponse.getData().getResult().isResult()) {
                            dismissLoadingDialogNow();
                            disconnect();
                        } else {
                            dismissLoadingDialogNow();
                            showError(getString(R.string.app_name), apiDataResponse.getData().getResult().getError());
                        }
                    } catch (Exception ex) {
                        showError(getString(R.string.app_name), getString(R.string.error_server));
                    }
                    break;
                }
            }
        } catch (JsonSyntaxException e) {
            dismissLoadingDialogNow();
            if (requestCode == 9006) {
                showError(getString(R.string.app_name), getString(R.string.error_server));
            }
            e.printStackTrace();
        }
        // Runs after the switch and after the JSON catch, so those paths also end with the dialog
        // dismissed.
        dismissLoadingDialogNow();
    }

    public void nextClick() {
        Intent intent = new Intent(mContext.getApplicationContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task, so
        // the sign-up screens leave the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
