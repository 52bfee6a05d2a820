/*
 * Borderless, transparent-backed dialog that shows an HTML-formatted terms text with accept and
 * cancel buttons and reports choices through an optional CGUDialogCallBack. The constructor builds
 * the whole view at once, so the callback can only be set afterwards, and accept and terms clicks
 * do nothing until it is. The dismiss area and the cancel button just close the dialog and never
 * reach the callback.
 */
package ma.ocp.athmar.ui.dialog;

import app.click.FragmentClickListener;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;

public class CGUDialog extends Dialog {

    private Context mContext;
    private CGUDialogCallBack cguDialogCallBack;

    private AthmarBlueButton acceptButton;

    public CGUDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }


    /**
     * requestWindowFeature has to run before setContentView, because a window feature cannot be
     * requested once content has been added.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_cgu);
        findViewById(R.id.ViewForDismiss).setOnClickListener(this::onDismissViewClick);
        TextView cguTextView = findViewById(R.id.cguTextView);
        // Html.fromHtml turns the markup in the string resource into styled text, so tags in the
        // resource render instead of showing literally.
        cguTextView.setText(Html.fromHtml(mContext.getString(R.string.cgu_dialog_check1_label)));
        findViewById(R.id.cguLL).setOnClickListener(new FragmentClickListener(this, 11));

        acceptButton = (AthmarBlueButton) findViewById(R.id.okButton);

        acceptButton.setOnClickListener(this::onAcceptClick);

        findViewById(R.id.cancelButton).setOnClickListener(this::onCancelClick);
    }


    public CGUDialogCallBack getCguDialogCallBack() {
        return cguDialogCallBack;
    }

    public void setCguDialogCallBack(CGUDialogCallBack cguDialogCallBack) {
        this.cguDialogCallBack = cguDialogCallBack;
    }

    public interface CGUDialogCallBack {
        void accept();

        void cguClick();
    }


    /**
     * Accept does not close the dialog; the callback decides what happens next. The enabled check
     * keeps a disabled button from accepting.
     */
    private void onAcceptClick(View view) {
        if (cguDialogCallBack != null && acceptButton.isEnabled())
            cguDialogCallBack.accept();
    }

    /**
     * Public so it can be reached from outside this class; it only forwards to the callback and
     * leaves the dialog open.
     */
    public void onCguClick(View view) {
        if (cguDialogCallBack != null)
            cguDialogCallBack.cguClick();
    }

    private void onDismissViewClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
