/*
 * Runs a form screen for a new financing request. It shows the stored profile's name, phone and
 * location, lets the user pick a product through ProductFragment (the choice comes back in
 * onActivityResult), choose one of that product's financing objects, pick a date and enter CIN,
 * amount, duration and an optional phone. init wires the views and sends a region request (type
 * 9019), whose response fills regionList and the location labels. submitRequest checks the form
 * and, once regionList is loaded, sends the request built from the profile's region, province and
 * town codes. A successful reply shows a dialog whose OK button returns to DemandeFinanceFragment
 * after one second.
 */
package ma.ocp.athmar.demande_financement;

import app.click.NewRequestClickListener;
import app.click.DialogPairClickListener;
import app.click.DialogClickListener;
import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.AthmarResponseObject;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjetFinancementResponse;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.custem.AthmarSpinner;
import ma.ocp.athmar.ui.custem.AthmarSpinnerItem;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.general.CGUFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

public class NewRequestFragment extends BaseFragment {

    private View selectProductLL;
    /**
     * Null until a product arrives through the arguments or onActivityResult; submitRequest
     * refuses to send while it is null.
     */
    private ProductsList productsList;
    private AthmarTextInputLayout cinTextInputLayout;
    private TextToSpeechTextInputEditText cinTextInputEditText;
    private TextToSpeechTextInputEditText dateTextInputEditText;
    private CheckBox cguCheckBox;
    private AthmarSpinner objetFinAthmarSpinner;
    /**
     * Taken from the chosen product, or from a REQUEST_FINANCE_OBJET_FINANCEMENT response;
     * onObjectFinancementSelected searches it by id.
     */
    private List<ObjectFinancement> objectFinancementList;
    /**
     * Cleared whenever a new product is shown, so a choice from an earlier product never survives.
     */
    private ObjectFinancement objectFinancement;
    private AthmarTextInputLayout montantTextInputLayout;
    private TextToSpeechTextInputEditText montantTextInputEditText;
    private TextToSpeechTextInputEditText phoneTextInputEditText;
    private TextToSpeechTextInputEditText durationTextInputEditText;
    private AthmarTextInputLayout durationInputLayout;
    private AthmarTextInputLayout phoneInputLayout;
    /**
     * Set only by the date picker callback and required by submitRequest.
     */
    private Date dateSouh;
    /**
     * Filled by the 9019 response; while it is null, submitRequest requests it again instead of
     * sending.
     */
    public List<Region> regionList;
    private Profile profile;
    private GroupList groupList;


    /**
     * Wraps both lists with Parceler under the keys "ProductsList" and "GroupList", which init
     * reads back from the arguments.
     */
    public static NewRequestFragment newInstance(ProductsList productsList, GroupList groupList) {
        Bundle args = new Bundle();
        Parcelable wrappedProductList = Parcels.wrap(productsList);
        args.putParcelable("ProductsList", wrappedProductList);
        Parcelable wrappedGroupList = Parcels.wrap(groupList);
        args.putParcelable("GroupList", wrappedGroupList);

        NewRequestFragment fragment = new NewRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the fragment an empty bundle, so the lookups in init find no entries; any exception
     * from them is swallowed.
     */
    public static NewRequestFragment newInstance() {
        Bundle args = new Bundle();
        NewRequestFragment fragment = new NewRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the product picked in ProductFragment, which selectProduct registers with this
     * fragment as its target. Only resultCode is checked; the extras are expected to carry both
     * wrapped lists. On success it hides the "product required" hint and redraws the product card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Parcelable wrappedProductList = data.getExtras().getParcelable("ProductsList");
            productsList = (ProductsList) Parcels.unwrap(wrappedProductList);
            Parcelable wrappedGroupList = data.getExtras().getParcelable("GroupList");
            groupList =(GroupList) Parcels.unwrap(wrappedGroupList);
            mView.findViewById(R.id.productRequiredTextView).setVisibility(View.INVISIBLE);
            upDateProductView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setActionHeader(9002);
        mView = inflater.inflate(R.layout.fragment_financement_new_request, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Runs after the view exists, because every lookup goes through mView. It also reads the
     * profile first, since the labels and, later, the location lookups depend on it.
     */
    private void init() {
        profile = ProfileSharedPrefs.getProfile(getContext());
        cinTextInputLayout = mView.findViewById(R.id.cinTextInputLayout);
        cinTextInputEditText = mView.findViewById(R.id.cinTextInputEditText);
        selectProductLL = mView.findViewById(R.id.selectProductLL);
        dateTextInputEditText = mView.findViewById(R.id.dateTextInputEditText);
        cguCheckBox = mView.findViewById(R.id.cguCheckBox);
        objetFinAthmarSpinner = mView.findViewById(R.id.objetFinAthmarSpinner);
        montantTextInputLayout = mView.findViewById(R.id.montantTextInputLayout);
        montantTextInputEditText = mView.findViewById(R.id.montantTextInputEditText);
        phoneTextInputEditText = mView.findViewById(R.id.phoneTextInputEditText);
        durationTextInputEditText = mView.findViewById(R.id.durationTextInputEditText);
        durationInputLayout = mView.findViewById(R.id.durationInputLayout);
        phoneInputLayout = mView.findViewById(R.id.phoneInputLayout);

        TextView phoneNumberTextView =  mView.findViewById(R.id.phoneNumberTextView);
        phoneNumberTextView.setText(profile.getPhone());

        TextView firstNameTextView =  mView.findViewById(R.id.firstNameTextView);
        firstNameTextView.setText(profile.getFirstName());

        TextView lastNameTextView =  mView.findViewById(R.id.lastNameTextView);
        lastNameTextView.setText(profile.getLastName());

        // Clears the layout's error as soon as the field is non-empty. The matching error is set
        // by submitRequest, so a fixed field loses its marker while the user types.
        cinTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(cinTextInputEditText.getText().toString())) {
                    cinTextInputLayout.setError(null);
                }
            }
        });
        durationTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(durationTextInputEditText.getText().toString())) {
                    durationInputLayout.setError(null);
                }
            }
        });


        montantTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(montantTextInputEditText.getText().toString())) {
                    montantTextInputLayout.setError(null);
                }
            }
        });

        mView.findViewById(R.id.cguTextView).setOnClickListener(new NewRequestClickListener(this, 0));


        selectProductLL.setOnClickListener(new ViewClickListener(this, 0));
        mView.findViewById(R.id.editProduct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProduct();
            }
        });

        // A second watcher on the same field. It clears the EditText's own error rather than the
        // layout's, and only when the text becomes empty. Both watchers fire on every change.
        cinTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    cinTextInputEditText.setError(null);
                }
            }
        });

        // The field cannot take focus, so tapping it opens no keyboard; text only ever comes from
        // the picker that the click listener on the next lines opens.
        dateTextInputEditText.setEnabled(true);
        dateTextInputEditText.setTextIsSelectable(true);
        dateTextInputEditText.setFocusable(false);
        dateTextInputEditText.setFocusableInTouchMode(false);



        dateTextInputEditText.setOnClickListener(new FragmentClickListener(this, 1));
        phoneTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error only once the input matches the same rule submitRequest
                // enforces: exactly 10 characters starting with "0", for example "0612345678".
                if (s.toString().length() == 10 && s.toString().startsWith("0")) {
                    phoneInputLayout.setError(null);
                }
            }
        });
        toolbar.setTitle(R.string.demande_financement_new_request_header);
        ((TextView) mView.findViewById(R.id.cguTextView)).setText(Html.fromHtml(mContext.getString(R.string.demande_financement_cgu_check)));
        ((TextView) objetFinAthmarSpinner.findViewById(R.id.labelSpinner)).setTextAppearance(mContext, R.style.LabelSpinnerStyle2);
        mView.findViewById(R.id.positiveBtn).setOnClickListener(new NewRequestClickListener(this, 1));
        // Region data is loaded at startup so that the location labels and submitRequest's code
        // lookups have regionList ready.
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9019, false, true);

        // Each spinner selection is resolved back to an ObjectFinancement by id.
        objetFinAthmarSpinner.setAthmartSpinnetCallBack(this::onObjectFinancementSelected);

        // A missing or unreadable GroupList is ignored and groupList stays unset.
        try {
            groupList = (GroupList) Parcels.unwrap(getArguments().getParcelable("GroupList"));
        } catch (Exception e) {}

        // If unwrapping throws, upDateProductView is skipped and the layout keeps its inflated
        // state. A null product still reaches upDateProductView, which then shows the selection
        // prompt.
        try {
            productsList = (ProductsList) Parcels.unwrap(getArguments().getParcelable("ProductsList"));
            upDateProductView();
        } catch (Exception e) {}
    }

    public void openCgu(View view) {
        ((MainActivity) mContext).switchFragment(CGUFragment.newInstance(true, true), getString(R.string.cgu_dialog_title), true, true);
    }

    public void onSelectProductClick(View view) {
        selectProduct();
    }

    /**
     * Opens on today's date, and setMinDate stops earlier days from being picked. The callback
     * stores the date with the current time of day, because Calendar.set leaves the time
     * untouched. It shows the date as dd/MM/yyyy; monthOfYear is zero-based, so index 2 is shown
     * as "03".
     */
    public void openDatePicker(View view) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view1, year, monthOfYear, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);
            dateSouh = cal.getTime();
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            String dateStartString = sdf.format(dateSouh);
            dateTextInputEditText.setText(dateStartString);
            dateTextInputEditText.setError(null);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Disables the pressed button before dismissing, so a second quick tap does nothing.
     */
    public static void dismissDialog(SimpleDialog dialog, View v) {
        v.setEnabled(false);
        dialog.dismiss();
    }

    /**
     * Every check runs, with no early exit, so all invalid fields are marked in one pass; only
     * then does hasError stop the submission. The phone is optional, but if given it must be 10
     * characters starting with "0".
     */
    public void submitRequest(View view) {
        boolean hasError = false;

        if (productsList == null) {
            mView.findViewById(R.id.productRequiredTextView).setVisibility(View.VISIBLE);
            hasError = true;
        }

        if (objectFinancement == null) {
            objetFinAthmarSpinner.error(getString(R.string.general_required_field));
            hasError = true;
        }

        if (dateSouh == null) {
            dateTextInputEditText.setError(getString(R.string.general_required_field));
            hasError = true;
        }

        if ("".equals(cinTextInputEditText.getText().toString())) {
            cinTextInputLayout.setError(getString(R.string.general_required_field));
            hasError = true;
        }

        if ("".equals(montantTextInputEditText.getText().toString())) {
            montantTextInputLayout.setError(getString(R.string.general_required_field));
            hasError = true;
        }

        if ("".equals(durationTextInputEditText.getText().toString())) {
            durationInputLayout.setError(getString(R.string.general_required_field));
            hasError = true;
        }

        if (!"".equals(phoneTextInputEditText.getText().toString()) && (phoneTextInputEditText.getText().toString().length() != 10 || !phoneTextInputEditText.getText().toString().startsWith("0"))) {
            phoneInputLayout.setError(getString(R.string.general_invalide_field));
            hasError = true;
        }

        // If parsing throws, the amount stays 0. Only emptiness is checked above.
        double montant = 0;
        try {
            montant = Double.parseDouble(montantTextInputEditText.getText().toString());
        } catch (Exception e) {}

        // The terms box must be ticked; an unticked box shows a dialog and blocks sending along
        // with any other errors.
        if (!cguCheckBox.isChecked()) {
            hasError = true;
            SimpleDialog dialog = new SimpleDialog(mContext);
            dialog.setCancelable(false);
            dialog.setDialogIcon(R.drawable.ic_dialog_close)
                    .setDialogTitle("")
                    .setDialogMessage(getString(R.string.demande_financement_error_cgu))
                    .setPositiveAction(R.string.general_ok, new DialogClickListener(dialog, 0)
                    )
                    .show();
        }
        if (hasError) return;


        // The API gets the date as yyyy-MM-dd, unlike the dd/MM/yyyy shown in the field.
        String formatDate = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);

        final String phone = phoneTextInputEditText.getText().toString();
        // With no regions loaded yet, it asks for them again and stops. The user has to submit
        // again after the response arrives.
        if (regionList == null) {
            serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9019, false, true);
            return;
        }
        // Resolves the profile's stored ids to objects whose codes go into the request, in the
        // same way as updateLocationUi.
        Region region = ma.ocp.athmar.bo.region.Region.getRegionById(regionList,profile.getRegionId());
        Province province = Province.getProvinceById(region.getProvinces(),profile.getProvinceId());
        Town town = Town.getTownById(province.getTowns(),profile.getTownId());

        // The optional phone is sent in international form by dropping the leading "0":
        // "0612345678" becomes "+212612345678". The duration is parsed with Integer.parseInt, and
        // the empty check above guarantees it has some text.
        serverRequest(ApiUtils.getAPIDemandeFinancement(mContext),
                GraphQlRequest.getFinanceNewRequestRequest(mContext,
                        groupList.getCode(),
                        profile.getFirstName(),
                        profile.getLastName(),
                        cinTextInputEditText.getText().toString(),
                        profile.getIndicative()+profile.getTel(),
                        (!"".equals(phone)) ? "+212" + phone.substring(1) : "",
                        region.getCode(),
                        province.getCode(),
                        town.getCode(),
                        montant,
                        objectFinancement  == null ? null : objectFinancement.getId(),
                        dateSouh == null ? null : sdf.format(dateSouh),
                        productsList == null ? null : productsList.getCode(),
                        Integer.parseInt(durationTextInputEditText.getText().toString())
                ), false, REQUEST_FINANCE_NEW_REQUEST, true, true);
    }

    /**
     * Scans the whole list and keeps the last entry whose id equals item.id, leaving null if none
     * matches. The spinner error is cleared inside the loop, so it is cleared only when the list
     * has at least one entry.
     */
    private void onObjectFinancementSelected(AthmarSpinnerItem item) {
        objectFinancement = null;
        for (ObjectFinancement obj: objectFinancementList) {
            if (obj.getId().intValue() == item.id) {
                objectFinancement = obj;
            }
            objetFinAthmarSpinner.error(null);
        }
    }

    /**
     * If switching fragments throws, for example when mContext is not a MainActivity, it falls
     * back to a back press.
     */
    private void returnToDemandeFinance() {
        try {
            ((MainActivity) mContext).switchFragment(DemandeFinanceFragment.newInstance(), getString(R.string.header_demande_financement), false);
        } catch (Exception e) {
            mContext.onBackPressed();
        }
    }

    /**
     * Disables the button, dismisses the dialog, then returns to the request list after 1000 ms
     * through a Handler on the current thread's looper.
     */
    public void onSaveDialogOk(SimpleDialog dialog, View v) {
        v.setEnabled(false);
        dialog.dismiss();

        new Handler().postDelayed(this::returnToDemandeFinance, 1000);
    }

    /**
     * Dispatches on the request type given to serverRequest. Types not listed fall through with
     * only the base handling.
     */
    @Override
    public void onResponse(String responseString, boolean fromCache, int requestType) {
        super.onResponse(responseString, fromCache, requestType);
        switch (requestType){
            // Parse failures are swallowed, leaving the previous list and spinner unchanged.
            case REQUEST_FINANCE_OBJET_FINANCEMENT:
                try {
                    ObjetFinancementResponse response = Utils.getGson().fromJson(responseString, ObjetFinancementResponse.class);
                    objectFinancementList = response.getData().getObjectFinancement();
                    updateObjetFinUi(objectFinancementList);
                } catch (Exception e) {}
                break;

            // This is the region response requested by init and submitRequest. It stores the list
            // for submitRequest and fills the location labels.
            case 9019:
                RegionResponse regionResponse = Utils.getGson().fromJson(responseString, RegionResponse.class);
                regionList = regionResponse.getData().getRegion();
                updateLocationUi(regionResponse);
                break;

            // The loading dialog is dismissed first, so the error or success dialog is not shown
            // under it.
            case REQUEST_FINANCE_NEW_REQUEST:
                AthmarResponseObject response = Utils.getGson().fromJson(responseString, AthmarResponseObject.class);
                dismissLoadingDialogNow();
                if (response.hasError()) {
                    showError("", response.getError());
                } else {
                    SimpleDialog dialog = new SimpleDialog(mContext);
                    dialog.setCancelable(false);
                    dialog.setDialogIcon(R.drawable.ic_dialog_done)
                            .setDialogTitle(getString(R.string.dialog_save_npk_title))
                            .setDialogMessage(getString(R.string.demande_financement_saved))
                            .setPositiveAction(R.string.general_ok, new DialogPairClickListener(this, dialog, 0)
                            )
                            .show();
                }
                break;
        }
    }

    /**
     * Adds ProductFragment on top of this screen with this fragment as its target and request code
     * -1; the chosen product comes back through onActivityResult.
     */
    private void selectProduct() {
        Fragment fragment = ProductFragment.newInstance(true);
        fragment.setTargetFragment(this, -1);
        UtilsFragment.switchFragmentAdd(mContext, fragment, R.id.mainContent, true, true);
    }


    /**
     * Shows either the selected-product card or the "select product" prompt. When a product is
     * present, it also resets the chosen financing object and reloads the spinner with that
     * product's objects.
     */
    private void upDateProductView() {
        View productView = mView.findViewById(R.id.productView);
        if (productsList == null) {
            mView.findViewById(R.id.productRL).setVisibility(View.GONE);
            selectProductLL.setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.productRL).setVisibility(View.VISIBLE);
            selectProductLL.setVisibility(View.GONE);

            objectFinancement = null;
            objectFinancementList = productsList.getObjectFinancement();
            updateObjetFinUi(objectFinancementList);


            TextView productNameTextView = productView.findViewById(R.id.productNameTextView);
            TextView shortDescription = productView.findViewById(R.id.shortDescription);
            ImageView organismeImageView = productView.findViewById(R.id.organismeImageView);

            productNameTextView.setText(productsList.getDesignation());
            shortDescription.setText(productsList.getShortDescription());
            Utils.showImage(mContext,"",productsList.getProductImageUrl(mContext), false, organismeImageView);
        }
    }

    /**
     * Finds the region, then the province within it, then the town within that, using the
     * profile's ids, and shows each name.
     */
    private void updateLocationUi(RegionResponse regionResponse) {
        Region region = ma.ocp.athmar.bo.region.Region.getRegionById(regionResponse.getData().getRegion(),profile.getRegionId());
        TextView regionName = mView.findViewById(R.id.regionTextView);
        regionName.setText(region.getName());

        Province province = Province.getProvinceById(region.getProvinces(),profile.getProvinceId());
        TextView provinceName = mView.findViewById(R.id.provinceTextView);
        provinceName.setText(province.getName());

        Town town = Town.getTownById(province.getTowns(),profile.getTownId());
        TextView townName = mView.findViewById(R.id.townTextView);
        townName.setText(town.getName());

    }

    /**
     * A null list empties the spinner. Otherwise AddressUtils builds a pair whose first element is
     * the item list; the selection is then cleared, so the user must pick again.
     */
    private void updateObjetFinUi(List<ObjectFinancement> objectFinancementList) {
        if (objectFinancementList == null) {
            objetFinAthmarSpinner.updateValue(null);
        } else {
            Pair pair = AddressUtils.sortedObjectFiancee(objectFinancementList, objectFinancement);
            objetFinAthmarSpinner.updateValue((List) pair.first);
            objetFinAthmarSpinner.setSelectedValue(null);
        }
    }
}
