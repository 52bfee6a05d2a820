/*
 * A bottom sheet that lets the user choose a date through a system date picker and hands it to a
 * listener. If setDate supplies a date before the view is created, Save is enabled at once;
 * otherwise it stays disabled until a date is picked. Save passes the current date to the listener
 * but does not close the sheet.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

public class SemiDateSheet extends BottomSheetDialogFragment {
    @BindView(R.id.dateTextInputEditText)
    public TextToSpeechTextInputEditText dateTextInputEditText;
    @BindView(R.id.btn_save)
    public AthmarBlueButton btnSave;

    private OnDateSelectedListener listener;
    /**
     * Null until set through setDate or picked, and replaced by each new choice in the picker.
     */
    private Date date;

    public void setDate(Date date) {
        this.date = date;
    }

    public SemiDateSheet() {
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Ignores the dialog argument and skips the default setup. It only clears the window
        // background, so the sheet's own layout is drawn with no backing colour.
        Dialog mDialog = this.getDialog();
        Window mWindow = mDialog.getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suivi_parcel_semi_date_layout, container, false);
        ButterKnife.bind(this, view);

        // Save is usable only once a date exists. A preset date is not written into the text
        // field.
        btnSave.setEnabled(this.date != null);
        return view;
    }

    @OnClick(R.id.dateTextInputEditText)
    public void onDateFieldClicked() {
        // The picker always opens on today, not on a date chosen earlier.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar calendar1 = Calendar.getInstance();
            // Month is zero-based in both DatePicker and Calendar. The hour and minute stay those
            // of the moment of picking.
            calendar1.set(year, month, dayOfMonth);
            date = calendar1.getTime();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // The local String shadows the field, so the Date is reached through
            // SemiDateSheet.this. The text is a two-digit day and month, then a four-digit year,
            // separated by slashes.
            String date = simpleDateFormat.format(SemiDateSheet.this.date);
            dateTextInputEditText.setText(date);
            btnSave.setEnabled(true);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.btn_save)
    public void onSaveButtonClicked() {
        // Without a listener, a tap on Save does nothing.
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        public void onDateSelected(Date date);
    }
}
