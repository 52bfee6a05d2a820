/*
 * Full-screen dialog for editing the unit price and quantity of one SubFee, with a live total
 * computed from those two values and a fixed area. The constructor fills both fields from the
 * SubFee and attaches watchers, so every edit recomputes the total through updateTotal. Submit
 * checks and parses both fields, writes them back into the same SubFee object the caller passed
 * in, notifies the optional callback and closes. For the "ha" unit the quantity field, its unit
 * and the total are hidden, but the quantity still keeps its initial value and is still parsed on
 * submit.
 */
package ma.ocp.athmar.ui.dialog;

import app.click.FragmentClickListener;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.sim_fin.Input;
import ma.ocp.athmar.bo.sim_fin.SubFee;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;

public class EditCostDialog extends Dialog {

    private Context mContext;
    private SubFee subFee;
    private Input income;
    /**
     * Passed unchanged to SubFee.calculTotalCost; it is never edited in this dialog.
     */
    private double area;
    private String title;

    private AthmarTextInputLayout puTextInputLayout;
    private AthmarTextInputLayout qteTextInputLayout;
    private TextToSpeechTextInputEditText puTextInputEditText;
    private TextToSpeechTextInputEditText qteTextInputEditText;
    private TextView totalTextView;

    private EditCostDialogCallBack costDialogCallBack;

    public EditCostDialog(Context context, int themeResId, String title, SubFee subFee, double area) {
        super(context, themeResId);
        this.mContext = context;
        this.title = title;
        this.subFee = subFee;
        this.area = area;
        init();
    }


    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_edit_cost);

        TextView puUnitTextView = findViewById(R.id.unitPUTextView);
        TextView qteUnitTextView = findViewById(R.id.qteUnitTextView);
        puTextInputLayout = (AthmarTextInputLayout) findViewById(R.id.puTextInputLayout);
        qteTextInputLayout = (AthmarTextInputLayout) findViewById(R.id.qteTextInputLayout);
        puTextInputEditText = (TextToSpeechTextInputEditText) findViewById(R.id.puTextInputEditText);
        qteTextInputEditText = (TextToSpeechTextInputEditText) findViewById(R.id.qteTextInputEditText);
        totalTextView = (TextView) findViewById(R.id.totalTextView);


        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        // Unit label such as "<currency>/kg", built from the currency string resource and the
        // SubFee unit.
        puUnitTextView.setText(String.format(Locale.FRENCH, "%s/%s", mContext.getString(R.string.mad), subFee.getUnit()));

        // Putting the literal first means a null unit just counts as "not ha" instead of throwing.
        if ("ha".equalsIgnoreCase(subFee.getUnit())) {
            qteTextInputLayout.setVisibility(View.GONE);
            qteUnitTextView.setVisibility(View.GONE);
            findViewById(R.id.totalLL).setVisibility(View.GONE);
        }

        // Locale.ENGLISH forces a dot as the decimal separator so Double.parseDouble can read the
        // text back; a cost of 12.5 becomes "12.50".
        puTextInputEditText.setText(String.format(Locale.ENGLISH, "%.2f", subFee.getCost()));
        qteUnitTextView.setText(subFee.getUnit());
        qteTextInputEditText.setText(String.format(Locale.ENGLISH, "%.2f", subFee.getDose()));

        // These watchers are attached after the initial setText calls, so filling the fields does
        // not trigger updateTotal; that is why it is called explicitly at the end of init.
        qteTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        });
        puTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        });
        findViewById(R.id.btnNegative).setOnClickListener(new FragmentClickListener(this, 12));
        findViewById(R.id.btnPositive).setOnClickListener(this::onSubmitClick);

        // Shows the total for the starting values, because the earlier setText calls ran before
        // any watcher existed.
        updateTotal();
    }


    /**
     * Closes without touching the SubFee, so the earlier cost and dose stay in place.
     */
    public void onDismissClick(View view) {
        dismiss();
    }


    private void onSubmitClick(View view) {

        // check required fields
        boolean isPrixUnite = puTextInputEditText.getText().toString().equals("");
        boolean isQuantite = qteTextInputEditText.getText().toString().equals("");

        // applying errors
        if (isPrixUnite) {
            puTextInputLayout.setError(mContext.getString(R.string.general_required_field));
        }
        if (isQuantite) {
            qteTextInputLayout.setError(mContext.getString(R.string.general_required_field));
        }

        // test errors
        if (isPrixUnite || isQuantite) {
            return;
        }
        // Cost is parsed before dose, so when both are malformed only the price error shows; the
        // quantity error appears on the next submit.
        double cost;
        double dose;
        try {
            cost = Double.parseDouble(puTextInputEditText.getText().toString());
        } catch (NumberFormatException nfe) {
            puTextInputLayout.setError(mContext.getString(R.string.general_invalide_field));
            return;
        }
        try {
            dose = Double.parseDouble(qteTextInputEditText.getText().toString());
        } catch (NumberFormatException nfe) {
            qteTextInputLayout.setError(mContext.getString(R.string.general_invalide_field));
            return;
        }
        // The SubFee is changed only after both values parse, so a failed submit never leaves it
        // half updated.
        subFee.setCost(cost);
        subFee.setDose(dose);

        // The callback runs after the new cost and dose are stored, so the listener reads the
        // updated values.
        if (costDialogCallBack != null) {
            costDialogCallBack.onChange();
        }
        dismiss();
    }


    /**
     * If either field is empty or not a number, for example while the user is halfway through
     * typing, the total shows "0" and nothing is thrown.
     */
    private void updateTotal() {
        try {
            Double cout = Double.parseDouble(puTextInputEditText.getText().toString());
            Double dose = Double.parseDouble(qteTextInputEditText.getText().toString());
            Double total = SubFee.calculTotalCost(area, cout, dose, subFee.getUnit());
            totalTextView.setText(mContext.getString(R.string.general_cost, Utils.doubleToString(total)));
        } catch (NumberFormatException nfe) {
            totalTextView.setText(mContext.getString(R.string.general_cost, "0"));
        }
    }

    public EditCostDialogCallBack getCostDialogCallBack() {
        return costDialogCallBack;
    }

    public void setCostDialogCallBack(EditCostDialogCallBack costDialogCallBack) {
        this.costDialogCallBack = costDialogCallBack;
    }

    /**
     * Has a single notification and no arguments; the listener reads the changed values from the
     * SubFee it shared with the dialog.
     */
    public interface EditCostDialogCallBack {
        void onChange();
    }
}
