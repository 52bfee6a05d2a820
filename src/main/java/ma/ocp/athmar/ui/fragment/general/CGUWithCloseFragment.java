/*
 * Full-screen, title-less dialog that shows the general conditions layout with an OK button that
 * dismisses it. A static field caches one dialog for a Context: instance returns it while the
 * context matches and otherwise builds a new themed dialog. onDetachedFromWindow clears the cache
 * when that dialog's window goes away, so the next call creates a fresh one.
 */
package ma.ocp.athmar.ui.fragment.general;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import ma.ocp.athmar.R;

public class CGUWithCloseFragment extends Dialog {

    public static final String TAG = CGUWithCloseFragment.class.getSimpleName();
    private Context mContext;

    private static CGUWithCloseFragment cguWithCloseFragment;

    public CGUWithCloseFragment(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CGUWithCloseFragment(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    public CGUWithCloseFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * Every constructor ends here; the no-title feature has to be requested before setContentView,
     * or the window refuses it.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //This makes the dialog take up the full screen
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.fragment_cgu_with_close);

        this.findViewById(R.id.okButton).setOnClickListener(v -> onOkButtonClick(v));
    }

    public static CGUWithCloseFragment instance(Context context) {
        // Contexts are compared by reference, so any different Context object gets a new dialog
        // and replaces the cached one.
        if (cguWithCloseFragment == null || context != cguWithCloseFragment.mContext) {
            cguWithCloseFragment = new CGUWithCloseFragment(context, R.style.Theme_Dialog);
        }
        return cguWithCloseFragment;
    }

    private void onOkButtonClick(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the window is gone (dismissed or owner destroyed), stop holding the dialog and its context.
        if (cguWithCloseFragment == this) {
            cguWithCloseFragment = null;
        }
    }

}
