/*
 * Shows a non-cancelable, untitled dialog whose OK button sends the user to this app's store
 * listing. It keeps the constructor's context so it can start the store intents. A
 * CGUDialogCallBack can be stored and read through the getter and setter.
 */
package ma.ocp.athmar.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ma.ocp.athmar.BuildConfig;
import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;

public class UpdateDialog extends Dialog {
	private TextView cguTextView;
	private Context mContext;
	private UpdateDialog.CGUDialogCallBack cguDialogCallBack;

	public interface CGUDialogCallBack {
		void accept();
		void cguClick();
	}

	public UpdateDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
		init();
	}

	private void init() {
		// The OK handler does not dismiss the dialog either, so it stays up when the user returns
		// from the store.
		setCancelable(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.dialog_update);
		((AthmarBlueButton) findViewById(R.id.okButton)).setOnClickListener(v -> onUpdateButtonClick(v));
	}


	private void onUpdateButtonClick(View view) {
		// Open the store app, falling back to the web store page
		try {
			// The market scheme is handled by an installed store app. If none is present,
			// startActivity throws ActivityNotFoundException and the catch opens the https page
			// instead.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
		} catch (ActivityNotFoundException anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
		}

	}

	public UpdateDialog.CGUDialogCallBack getCguDialogCallBack() {
		return cguDialogCallBack;
	}

	/**
	 * Only stores the callback; nothing in this class calls its methods.
	 */
	public void setCguDialogCallBack(UpdateDialog.CGUDialogCallBack cguDialogCallBack) {
		this.cguDialogCallBack = cguDialogCallBack;
	}
}
