/*
 * Full-screen, transparent-backed dialog that shows an HTML-formatted price notice. The dialog
 * cannot be cancelled, so it stays open until dismiss is called; its positive button is wired
 * through a ViewClickListener built from this dialog. onDismissClick is the public method that
 * closes it.
 */
package ma.ocp.athmar.ui.dialog;

import app.click.ViewClickListener;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ma.ocp.athmar.R;

public class LegalNoticeDialog extends Dialog {

    private Context mContext;
    private EditCostDialogCallBack costDialogCallBack;

    public LegalNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private void init() {

        // Blocks the back key and taps outside the dialog, so only an explicit dismiss can close
        // it.
        setCancelable(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_legal_notice);

        findViewById(R.id.btnPositive).setOnClickListener(new ViewClickListener(this, 8));

        TextView messageTV = findViewById(R.id.messageTextView);
        messageTV.setText(Html.fromHtml(mContext.getString(R.string.message_legal_notice_price_info)));

    }

    /**
     * Public close method; because the dialog cannot be cancelled, this is how it gets closed.
     */
    public void onDismissClick(View view) {
        dismiss();
    }


    public interface EditCostDialogCallBack {
        void onChange();
    }
}
