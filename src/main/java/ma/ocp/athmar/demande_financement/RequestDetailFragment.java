/*
 * Shows the details of one financing request passed in the arguments and lets the user cancel it.
 * init fills the views from the RequestList and from the stored profile, showing the raw province
 * and town values first. onViewCreated then requests the region tree, and the reply replaces the
 * region, province and town with names found by code. The cancel button sends a request under
 * REQUEST_FINANCE_CANCEL_REQUEST. A positive result opens a confirmation dialog whose OK button
 * closes it and goes back after one second.
 */
package ma.ocp.athmar.demande_financement;

import app.click.PairClickListener;
import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.demande_financement.bo.cancel_request.CancelResponse;
import ma.ocp.athmar.demande_financement.bo.request.RequestList;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class RequestDetailFragment extends BaseFragment  {

    //region unit vue elements
    private RequestList requestList;
    /**
     * Shows "-" unless the request has a financing object with a non-null name.
     */
    private TextView objetFinancementTextView;
    //endregion

    //region cycle de vie
    public static RequestDetailFragment newInstance(RequestList object) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("RequestList", Parcels.wrap(object));

        RequestDetailFragment fragment = new RequestDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setActionHeader(9002);

        mView = inflater.inflate(R.layout.fragment_financement_request_detail, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();

        // Task id -1 falls into the default branch of onResponse, which resolves the region,
        // province and town names.
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, -1, true, true);
    }


    private void init() {

        //get object from arguments
        requestList = (RequestList) Parcels.unwrap(getArguments().getParcelable("RequestList"));

        //set toolbar title
        toolbar.setTitle(getString(R.string.demande_financement_header_detail_demande));

        ImageView organismeImageView = mView.findViewById(R.id.organismeImageView);

        if (requestList.getEstablishment() != null){
            Utils.showImage(mContext, mContext.getString(R.string.base_url)+"/finance/", requestList.getEstablishment().getImageUrl(), false, organismeImageView);
        }

        ((TextView) mView.findViewById(R.id.amountTextView)).setText(String.format(Locale.ENGLISH, "%d Dhs",requestList.getAmountFinancement()));
        ((TextView) mView.findViewById(R.id.productTextView)).setText(requestList.getProduct().getDesignation());
        ((TextView) mView.findViewById(R.id.dateEnvoiTextView)).setText(Utils.dateToUiFullMonth(requestList.getDateSendFinancement()));

        objetFinancementTextView = ((TextView) mView.findViewById(R.id.objetFinancementTextView));
        objetFinancementTextView.setText("-");
        // Both checks are needed: either a missing object or a missing name leaves the "-" set
        // above.
        if (requestList.getObjectFinancement() != null && requestList.getObjectFinancement().getName() != null) {
            objetFinancementTextView.setText(requestList.getObjectFinancement().getName());
        }

        ((TextView) mView.findViewById(R.id.dateLimiteTextView)).setText(Utils.dateToUiFullMonth(requestList.getDeadlineFinancement()));

        Profile profile = ProfileSharedPrefs.getProfile(getContext());

        ((TextView) mView.findViewById(R.id.lastNameTextView)).setText(profile.getLastName());
        ((TextView) mView.findViewById(R.id.firstNameTextView)).setText(profile.getFirstName());


        ((TextView) mView.findViewById(R.id.phoneNumberTextView)).setText(requestList.getPhone());

        TextView  phoneNumber2TextView = ((TextView) mView.findViewById(R.id.phoneNumber2TextView));

        // A null and an empty second number both show as "-".
        if (requestList.getSecoundPhoneNumber() == null || "".equals(requestList.getSecoundPhoneNumber())){

            phoneNumber2TextView.setText("-");

        }else {

            phoneNumber2TextView.setText(requestList.getSecoundPhoneNumber());
        }

        ((TextView) mView.findViewById(R.id.idTextView)).setText(requestList.getIdResponse()==null?requestList.getCode():requestList.getIdResponse());

        ((TextView) mView.findViewById(R.id.provinceTextView)).setText(requestList.getProvince());
        ((TextView) mView.findViewById(R.id.townTextView)).setText(requestList.getTown());

        TextView status = ((TextView) mView.findViewById(R.id.statusTextView));
        status.setText(requestList.getStatus().getName());

        ((GradientDrawable) status.getBackground()).setColor(Color.parseColor(requestList.getStatus().getColorCode()));

        // cancelable only decides visibility. The listener below is attached either way, but a
        // GONE button cannot be tapped.
        if (requestList.cancelable()){
            mView.findViewById(R.id.cancelButton).setVisibility(View.VISIBLE);
        }else{
            mView.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        }

        mView.findViewById(R.id.cancelButton).setOnClickListener(new ViewClickListener(this, 1));


        TextView productlPhoneNumberTextView = ((TextView) mView.findViewById(R.id.productPhoneNumberTextView));
        productlPhoneNumberTextView.setText(requestList.getProduct().getPhoneNumber());
        // The listener gets this fragment; onPhoneClick dials the product's number, not the
        // request's own phone.
        productlPhoneNumberTextView.setOnClickListener(new FragmentClickListener(this, 3));

    }

    public void onCancelClick(View v) {

        // The request is identified by its code. The reply comes back tagged
        // REQUEST_FINANCE_CANCEL_REQUEST and is handled in onResponse.
        serverRequest(ApiUtils.getAPIDemandeFinancement(mContext), GraphQlRequest.getFinanceNewRequestRequest(mContext, requestList.getCode()), false, REQUEST_FINANCE_CANCEL_REQUEST, true, true);


    }

    public void onPhoneClick(View v) {
        Utils.calPhoneNumbver(mContext, requestList.getProduct().getPhoneNumber());
    }

    //endregion


    @Override
    public void onResponse(String response, boolean fromCache, int taskId) {
        super.onResponse(response, fromCache, taskId);

        switch (taskId){
            // Every task id other than REQUEST_FINANCE_CANCEL_REQUEST, including the -1 of the
            // region request, is parsed as a RegionResponse.
            default:

                // The lookups chain: the region is found by the request's region code, then the
                // province within that region, then the town within that province. Each step uses
                // the previous result. The names overwrite the raw values init showed.
                Region region = Region.getRegionByCode(Utils.getGson().fromJson(response, RegionResponse.class).getData().getRegion(), requestList.getRegion());
                ((TextView) mView.findViewById(R.id.regionTextView)).setText(region.getName());

                Province province = Province.getProvinceByCode(region.getProvinces(), requestList.getProvince());
                ((TextView) mView.findViewById(R.id.provinceTextView)).setText(province.getName());

                AthmarObject town = Town.getTownByCode(province.getTowns(), requestList.getTown());
                ((TextView) mView.findViewById(R.id.townTextView)).setText(town.getName());
                break;

            case REQUEST_FINANCE_CANCEL_REQUEST: {

                // The loading dialog is closed before parsing, so it goes away even when the
                // result cannot be read.
                dismissLoadingDialogNow();
                CancelResponse cancelResponse = Utils.getGson().fromJson(response, CancelResponse.class);

                // Any exception while reading the result, such as a missing data or deleteRequest
                // object, is caught and nothing is shown. A false result shows nothing either.
                try{
                    if (cancelResponse.getData().getDeleteRequest().getResult()) {

                        SimpleDialog dialog = new SimpleDialog(mContext);

                        // The dialog cannot be dismissed by back or an outside tap, so OK is the
                        // only way out, and it leads back.
                        dialog.setCancelable(false);
                        dialog.setDialogIcon(R.drawable.ic_dialog_done)
                                .setDialogTitle(getString(R.string.dialog_save_npk_title))
                                .setDialogMessage(getString(R.string.demande_financement_cancel_request_confirmation))

                                .setPositiveAction(R.string.general_ok, new PairClickListener(this, dialog, 1)).show();

                    }
                }catch (Exception e){

                }
                break;
            }
        }
    }

    public void onDialogOkClick(SimpleDialog dialog, View v) {

        // Disabling the button ignores further taps during the delay, so a second back navigation
        // is not queued.
        v.setEnabled(false);

        dialog.dismiss();

        Handler handler = new Handler();
        // After 1000 ms the activity goes back. The null check covers the fragment having been
        // detached during the wait.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }, 1000);
    }
}
