/*
 * Hosts the NPK simulator screens and starts them with a CultureFragment built from a fresh
 * NpkSimulatorInput in the npkContent container. On creation it sets the layout, logs an analytics
 * event, wires the back button and registers a broadcast receiver. The receiver rewrites the
 * header message when a "PARAM_NPK_RECOM_ACTION" broadcast arrives. The receiver lives from init
 * until onDestroy unregisters it. Fragments are swapped through switchFragment, which tags each
 * fragment with its class name. A cancel click asks for confirmation in a SimpleDialog.
 */
package ma.ocp.athmar.ui.fragment.simula_financ;

import app.click.DialogClickListener;
import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.activity.RecommNPKActivity;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.recommandation_npk.CultureFragment;
import ma.ocp.athmar.utils.UtilsFragment;

public class SimFinancActivity extends RecommNPKActivity {

    /**
     * Header text; only the broadcast receiver changes it after init.
     */
    private TextView messageTextView;
    /**
     * Kept so onDestroy can unregister the same instance; set to null afterwards so it is never
     * unregistered twice.
     */
    private BroadcastReceiver receiver;

    /**
     * Must run after setContentView, because every view lookup here depends on the inflated
     * layout.
     */
    private void init() {
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.create_simulator), null);
        findViewById(R.id.backBtn).setOnClickListener(new ViewClickListener(this, 19));
        messageTextView = findViewById(R.id.messageTextView);
        ImageView cultureImageView = findViewById(R.id.cultureImageView);
        // Intent filter:
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach the receiver.
        filter.addAction("PARAM_NPK_RECOM_ACTION");
        // Register Broadcast
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intent.getExtras returns null for an intent without extras, so the following
                // getInt would throw; the catch logs that and leaves the message unchanged.
                try {
                    Bundle bundle = intent.getExtras();
                    // A missing key yields 0, which matches no case, so the text is left as it
                    // was.
                    int step = bundle.getInt("PARAM_NPK_STEP");
                    switch (step) {
                        case 9003:
                            messageTextView.setText(getString(R.string.npk_message_location));
                            break;
                        case 9002:
                            // The culture name is formatted into the string resource; if the extra
                            // is absent, getString returns null and that null is what gets
                            // formatted.
                            messageTextView.setText(getString(R.string.npk_message_culture, bundle.getString("PARAM_CULTURE_NAME")));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The three-argument overload with RECEIVER_NOT_EXPORTED exists from API 33 and stops
        // other apps from delivering to this receiver; older releases only have the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
        UtilsFragment.switchFragment(mContext, CultureFragment.newInstance(new NpkSimulatorInput()), R.id.npkContent, false, false, false);

    }

    /**
     * The positive button gets a FragmentClickListener bound to this activity with code 25. The
     * negative button gets a DialogClickListener that wraps the dialog itself.
     */
    public void onCancelButtonClick(View view) {
        SimpleDialog simpleDialog = new SimpleDialog(mContext);
        simpleDialog.setDialogIcon(R.drawable.ic_dialog_close)
                .setDialogTitle(R.string.general_confirm)
                .setDialogMessage(R.string.dialog_confirmation_cancel)
                .setPositiveAction(R.string.general_yes, new FragmentClickListener(this, 25))
                .setNegativeAction(R.string.general_cancel, new DialogClickListener(simpleDialog, 3))
                .show();
    }

    /**
     * The view argument is ignored; only the given dialog is dismissed.
     */
    public static void dismissDialog(SimpleDialog dialog, View v) { dialog.dismiss(); }

    public static SimFinancActivity newInstance() {
        return new SimFinancActivity();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override has to follow super.finish so that the pop animations apply to
        // this closing transition.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init, which looks up views by id.
        setContentView(R.layout.fragment_sim_finan);
        init();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // hence the null check and the reset.
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Swaps fragments in the given container. add=true stacks the new fragment over the current
     * one, and false replaces it. The tag is the fragment's simple class name, so a later lookup
     * by tag finds it by class. For example, addBackStack=true with add=false replaces the shown
     * fragment, and Back restores it. commit is asynchronous and throws IllegalStateException if
     * called after the activity saved its state.
     */
    @Override
    public void switchFragment(FragmentActivity activity, Fragment fragmentToAdd, int content, boolean addBackStack, boolean add, boolean animation) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation)
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        if (addBackStack)
            transaction.addToBackStack(null);
        if (add)
            transaction.add(content, fragmentToAdd, fragmentToAdd.getClass().getSimpleName());
        else
            transaction.replace(content, fragmentToAdd, fragmentToAdd.getClass().getSimpleName());
        transaction.commit();
    }

}
