/*
 * Hosts the NPK recommendation flow: on create it inflates the layout, wires a back button that
 * asks for confirmation before closing, and loads the first culture fragment into npkContent. A
 * broadcast receiver registered on mContext listens for PARAM_NPK_RECOM_ACTION. Keyed by the
 * integer PARAM_NPK_STEP extra, it updates the message line and the header's visibility, so the
 * fragments can steer this shared header. The receiver lives from init until onDestroy, which
 * unregisters it.
 */
package ma.ocp.athmar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.recommandation_npk.CultureFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.NPKCultureFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivity;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.UtilsFragment;

public class RecommNPKActivity extends SimulationActivity {
    /**
     * Kept as a field so onDestroy can unregister the same instance; it is null once unregistered.
     */
    private BroadcastReceiver        receiver;
    private TextView                 messageTextView;

    // region Initialisation
    private void init() {
        // The back button never closes directly: Yes finishes the activity, while Cancel only
        // dismisses the dialog.
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialog dialog = new SimpleDialog(mContext);
                dialog.setDialogIcon(R.drawable.ic_dialog_close)
                        .setDialogTitle(R.string.general_confirm)
                        .setDialogMessage(R.string.dialog_confirmation_cancel)
                        .setPositiveAction(R.string.general_yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.finish();
                            }
                        })
                        .setNegativeAction(R.string.general_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        messageTextView = findViewById(R.id.messageTextView);
        ImageView cultureImageView = findViewById(R.id.cultureImageView);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PARAM_NPK_RECOM_ACTION");
        // Each step code maps to one header change. Codes with no case, including the 0 that
        // getInt returns when the extra is missing, leave the screen unchanged.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without extras makes extras null and throws here; the catch just
                // logs it, so the receiver does not crash the activity.
                try {
                    Bundle extras = intent.getExtras();
                    switch (extras.getInt("PARAM_NPK_STEP")) {
                        case 9001:
                            ProfileSharedPrefs.getProfile(mContext);
                            messageTextView.setText(getString(R.string.npk_culture_sub_message));

                            break;
                        case 9002:
                            // A missing culture name comes back as null and is formatted into the
                            // message as the text null.
                            messageTextView.setText(getString(R.string.npk_message_culture, extras.getString("PARAM_CULTURE_NAME")));
                            break;

                        case 9003:
                            findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
                            messageTextView.setText(getString(R.string.npk_message_location));
                            break;

                        case 9004:
                            messageTextView.setText("");
                            break;

                        case 9005:
                            findViewById(R.id.headerLayout).setVisibility(View.GONE);
                            break;

                        case 9006:
                            findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // On API 33 and up the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, intentFilter);
        }


        NpkSimulatorInput simulatorInput = new NpkSimulatorInput();
        // The starting fragment depends on the runtime class: a SimFinancActivity gets
        // CultureFragment, and any other instance gets NPKCultureFragment. Both start from the
        // same fresh NpkSimulatorInput.
        if(this instanceof SimFinancActivity){
            UtilsFragment.switchFragment(mContext, CultureFragment.newInstance(simulatorInput), R.id.npkContent, false, false, false);
        }
        else {
            UtilsFragment.switchFragment(mContext, NPKCultureFragment.newInstance(simulatorInput), R.id.npkContent, false, false, false);
        }
    }
    // endregion Initialisation

    public static RecommNPKActivity newInstance() {
        return new RecommNPKActivity();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pop animations replace the default exit transition.
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    // region Lifeclycle
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after super pops a fragment: an empty back stack restores the same opening
        // message that step 9001 shows.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            messageTextView.setText(getString(R.string.npk_culture_sub_message));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recomm_npk);

        // init must follow setContentView, since it looks up views in the inflated layout.
        init();
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy. Nulling the field keeps a second call from
        // unregistering twice, which Android rejects with an exception.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    // endregion Lifeclycle

}
