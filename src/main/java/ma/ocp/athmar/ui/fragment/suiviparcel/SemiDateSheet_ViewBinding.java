/*
 * Binds SemiDateSheet to its layout. It finds the date field and the Save button by id, stores
 * them in the sheet's fields, and forwards their clicks to onDateFieldClicked and
 * onSaveButtonClicked. unbind clears the fields and listeners, and throws if run twice.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

public class SemiDateSheet_ViewBinding implements Unbinder {
    private SemiDateSheet target;

    private View dateFieldView;
    private View btnSaveView;

    public SemiDateSheet_ViewBinding(final SemiDateSheet target, View source) {
        this.target = target;

        View view;
        // The required-view lookup throws if the layout has no such id. The message names both the
        // field and the click method it serves.
        view = Utils.findRequiredView(source, R.id.dateTextInputEditText, "field 'dateTextInputEditText' and method 'onDateFieldClicked'");
        target.dateTextInputEditText = Utils.castView(view, R.id.dateTextInputEditText, "field 'dateTextInputEditText'", TextToSpeechTextInputEditText.class);
        dateFieldView = view;
        // Debounced, so a rapid double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateFieldClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveButtonClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AthmarBlueButton.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SemiDateSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTextInputEditText = null;
        target.btnSave = null;

        // The listeners are removed through the saved views because the sheet's own fields are
        // already null at this point.
        dateFieldView.setOnClickListener(null);
        dateFieldView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
