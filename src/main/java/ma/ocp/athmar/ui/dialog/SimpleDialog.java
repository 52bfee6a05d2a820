/*
 * Reusable title, message and icon dialog with up to two buttons, configured by chaining setters
 * that each return the same instance. init looks up all views once, so every setter depends on the
 * layout providing those ids. Each overload that takes a resource id resolves the string and hands
 * it to its String version, so the logic lives in one place. Each button is made visible and given
 * its listener only by the matching action setter.
 */
package ma.ocp.athmar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.custem.AthmarTransButton;

public class SimpleDialog extends Dialog {

    private ImageView image;
    private AthmarTransButton btnNegative;
    private AthmarBlueButton btnPositive;
    private TextView txtTitle, txtMessage;

    public SimpleDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_dialog_actions_layout);
        btnPositive = findViewById(R.id.btnPositive);
        btnNegative = findViewById(R.id.btnNegative);
        txtTitle = findViewById(R.id.txtTitle);
        txtMessage = findViewById(R.id.txtMessage);
        image = findViewById(R.id.img);
    }

    /**
     * Disables both buttons; nothing in this class enables them again.
     */
    public void disable() {
        btnNegative.setEnabled(false);
        btnPositive.setEnabled(false);
    }

    public SimpleDialog setDialogIcon(int iconRes) {
        image.setImageResource(iconRes);
        return this;
    }

    public SimpleDialog setDialogTitle(int titleRes) {
        return setDialogTitle(getContext().getString(titleRes));
    }

    /**
     * An empty title hides the title view; any other value is shown and makes the view visible
     * again, so a dialog can be reused.
     */
    public SimpleDialog setDialogTitle(String title) {
        if ("".equals(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public SimpleDialog setDialogMessage(int messageRes) {
        return setDialogMessage(getContext().getString(messageRes));
    }

    public SimpleDialog setDialogMessage(String message) {
        txtMessage.setText(message);
        return this;
    }

    /**
     * The same ColorStateList is applied both as the background tint and through the button's
     * background colour setter.
     */
    public SimpleDialog setDialogPositiveBtnColor(ColorStateList color) {
        btnPositive.setBackgroundTintList(color);
        btnPositive.setBackgroundColor(color);
        return this;
    }


    public SimpleDialog setNegativeAction(int textRes, View.OnClickListener listener) {
        return setNegativeAction(getContext().getString(textRes), listener);
    }

    /**
     * A new listener replaces any earlier one. The dialog does not close itself on click, so the
     * listener must call dismiss if it should close.
     */
    public SimpleDialog setNegativeAction(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(listener);
        return this;
    }

    public SimpleDialog setPositiveAction(int textRes, View.OnClickListener listener) {
        return setPositiveAction(getContext().getString(textRes), listener);
    }

    /**
     * Works like setNegativeAction: the listener replaces the previous one and the dialog is not
     * closed automatically.
     */
    public SimpleDialog setPositiveAction(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setOnClickListener(listener);
        return this;
    }
}
