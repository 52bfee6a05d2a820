/*
 * Full-screen filter dialog for a financial simulation that edits the yield, area and sale price
 * in place on the SimFinInfo and income Input objects the caller passes in. During construction it
 * sets up the yield seek bar from the crop's stored limits and the current yield, fills the area
 * and price fields, then sends an asynchronous GraphQL request for the yield range of that
 * province and crop. When the request succeeds, the seek bar gets new bounds and average markers,
 * and the yield is applied again. The validate handler writes the edited values back and notifies
 * the callback, and edits to the area field turn the validate button on or off.
 */
package ma.ocp.athmar.ui.dialog;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.sim_fin.Input;
import ma.ocp.athmar.data.graphql.api.model.CultureRendementResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.widget.AtmarSeekBarV2;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.CasheManager;
import ma.ocp.athmar.ws.WSCallback;

public class SimFinFiltreDialog extends Dialog {

    private Context mContext;
    private SimFinFiltreCallBack simFinFiltreCallBack;

    private AtmarSeekBarV2 rdtSeekBar;
    private TextToSpeechTextInputEditText areaTextInputEditText;
    private AthmarBlueButton alidateButton;
    private TextToSpeechTextInputEditText puVenteTextInputEditText;

    private SimFinInfo simFinInfo;
    private Input income;

    // -1 means the yield was not changed through the seek bar
    public double yield = -1d;
    /**
     * Nothing in this class ever changes this value, so the callback always receives true from
     * here.
     */
    private boolean updateNpk = true;

    public SimFinFiltreDialog(Context context, int themeResId, SimFinInfo simFinInfo, Input income) {
        super(context, themeResId);
        this.mContext = context;
        this.simFinInfo = simFinInfo;
        this.income = income;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_sim_fin_filtre);


        rdtSeekBar = (AtmarSeekBarV2) findViewById(R.id.seekBar);
        areaTextInputEditText = (TextToSpeechTextInputEditText) findViewById(R.id.areaTextInputEditText);
        alidateButton = (AthmarBlueButton) findViewById(R.id.validateButton);
        AthmarTextInputLayout puVenteTextInputLayout = findViewById(R.id.puVenteTextInputLayout);
        puVenteTextInputEditText = (TextToSpeechTextInputEditText) findViewById(R.id.puVenteTextInputEditText);
        TextView unitPUVenteTextView = findViewById(R.id.unitPUVenteTextView);

        findViewById(R.id.ViewForDismiss).setOnClickListener(new FragmentClickListener(this, 13));

        // Label such as "MAD/kg", built from the unit of the income Input.
        unitPUVenteTextView.setText(String.format(Locale.ENGLISH, "%s/%s", "MAD", income.getUnit()));
        // Locale.ENGLISH writes a dot decimal separator, which Double.parseDouble in
        // onValidateClick needs to read the price back.
        puVenteTextInputEditText.setText(String.format(Locale.ENGLISH, "%.2f", income.getCost()));

        areaTextInputEditText.setText(Utils.doubleToString(simFinInfo.getArea()));
        // Limits, step and unit come from the crop first, so the seek bar works even if the server
        // request below fails.
        rdtSeekBar.setMax(simFinInfo.getFarming().getRdtmax());
        rdtSeekBar.setMin(simFinInfo.getFarming().getRdtmin());
        rdtSeekBar.setStep(simFinInfo.getFarming().getRdtstep());
        rdtSeekBar.setUnit(simFinInfo.getFarming().getRdtunite());
        rdtSeekBar.invalidate();
        rdtSeekBar.setProgress(simFinInfo.getYield());

        rdtSeekBar.setProgressCalBack(this::onYieldChanged);
        areaTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setValiEnabl();
            }
        });

        findViewById(R.id.validateButton).setOnClickListener(new ViewClickListener(this, 9));


        // The token may be null when none is stored; it is passed on as it is.
        String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);
        APIInterface apiInterface = ApiUtils.getAPIService(mContext);

        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    CultureRendementResponse res = Utils.getGson().fromJson(response.body(), CultureRendementResponse.class);
                    rdtSeekBar.setMax(res.data.cultureRendement.rdtMax);
                    rdtSeekBar.setMin(res.data.cultureRendement.rdtMin);
                    rdtSeekBar.setMoyMax(res.data.cultureRendement.max);
                    rdtSeekBar.setMoyMin(res.data.cultureRendement.min);
                    rdtSeekBar.setMoyen(res.data.cultureRendement.moyen);
                    rdtSeekBar.invalidate();
                    // The yield is applied again after the bounds change, so it is placed against
                    // the range the server returned.
                    rdtSeekBar.setProgress(simFinInfo.getYield());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        };
        // Uses the province already set on the simulation when there is one; otherwise it looks up
        // the province of the simulation's town in the cached region list.
        int prov = simFinInfo.getProvince() != null ? simFinInfo.getProvince().getId() :
                Province.getProvinceFromRegListByTownId(CasheManager.getInstance().getRegionFromCashe(mContext, LocaleHelper.getLocalForServer(mContext))
                        .getData().getRegion(), simFinInfo.getTownId()).getId();

        // enqueue makes the call asynchronous, so the seek bar may change after the dialog is
        // already on screen.
        apiInterface.graphQlRequest(Utils.encodedhashKey(getContext()),
                token, LocaleHelper.getLocalForServer(mContext),
                GraphQlRequest.getCultureRendement(mContext, prov, simFinInfo.getFarming().getId()
                )).enqueue(new WSCallback<>(mContext, callback));
    }

    /**
     * Turns validate off when the area is empty or comes out as zero through parseOrZero: "" and
     * "0" both disable it, text that is not a number turns into 0 and also disables it, while
     * "2.5" enables it. This only runs on text changes, so the button starts in the state set by
     * the layout.
     */
    private void setValiEnabl() {

        if (areaTextInputEditText.getText().toString().equals("")) {
            alidateButton.setEnabled(false);
        } else if (areaTextInputEditText.getText().toString().equals("")) {
            alidateButton.setEnabled(false);
        } else if (!"".equals(areaTextInputEditText.getText().toString()) && parseOrZero(areaTextInputEditText.getText().toString())==0) {
            alidateButton.setEnabled(false);
        } else {
            alidateButton.setEnabled(true);
        }
    }


    /**
     * Treats text that is not a number as zero, so setValiEnabl never throws while the user is
     * typing.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public SimFinFiltreCallBack getSimFinFiltreCallBack() {
        return simFinFiltreCallBack;
    }

    public void setSimFinFiltreCallBack(SimFinFiltreCallBack simFinFiltreCallBack) {
        this.simFinFiltreCallBack = simFinFiltreCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog.onCreate runs when the dialog is first shown; one second later, on this thread's
        // looper, the seek bar is asked to recompute its average value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                rdtSeekBar.updateMoyenValue();
            }
        }, 1000);


    }


    public void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Records the yield only when the seek bar reports a change, which is how yield moves away
     * from -1.
     */
    private void onYieldChanged(double rendement) {
        yield = rendement;
    }

    /**
     * Without a callback nothing is written and the dialog stays open. The yield is replaced only
     * if the seek bar was moved, while the area is always overwritten from its field.
     */
    public void onValidateClick(View view) {

        if (simFinFiltreCallBack != null) {
            if (yield != -1d) {
                simFinInfo.setYield(yield);
            }
            simFinInfo.setArea(Double.parseDouble(areaTextInputEditText.getText().toString()));
            try {
                income.setCost(Double.parseDouble(puVenteTextInputEditText.getText().toString()));
            } catch (NumberFormatException e) {
                // an empty or incomplete price keeps the previous cost
            }
            simFinFiltreCallBack.onChange(updateNpk);
            dismiss();
        }
    }

    /**
     * updateNpk tells the listener whether to refresh the dependent data; this dialog always
     * passes true.
     */
    public interface SimFinFiltreCallBack {
        void onChange(boolean updateNpk);
    }
}
