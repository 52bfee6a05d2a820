/*
 * Hosts the flow that creates a tracked parcel: onCreate inflates the layout and calls init, which
 * wires a confirm-before-leave back button, finds the header views and places a CultureFragment in
 * npkContent. Every BaseFragment that attaches gets this activity as its
 * SuiviParcelCreationContract, so fragments drive the header message, title, navigation icon,
 * colour and visibility through it. A broadcast receiver registered at the end of init and
 * unregistered in onDestroy resets the header message when a given step is announced. Back presses
 * go first to the fragment in npkContent if it handles them itself, otherwise to the default
 * behaviour.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.activity.SimulationActivity;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.CultureFragment;
import ma.ocp.athmar.utils.UtilsFragment;

public class SuiviParcelCreationActivity extends SimulationActivity implements SuiviParcelCreationContract {

    /**
     * Argument key whose value is a string resource id, not the text itself.
     */
    public static final String KEY_QUESTION = "KEY_QUESTION";
    public static final int HEADER_ACTION_BACK = 0;
    public static final int HEADER_ACTION_CLOSE = 1;
    private View headerLayout;
    private Toolbar toolbar;
    private TextView messageTextView;
    /**
     * Held in a field so onDestroy can unregister the same instance that initHeaderChange
     * registered.
     */
    private BroadcastReceiver broadcastReceiver;

    private void init() {
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.create_suivre_parcel), null);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving asks first: the positive action finishes the whole activity, and the
                // negative one only closes the dialog.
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
        toolbar = findViewById(R.id.headerView);
        messageTextView = findViewById(R.id.messageTextView);
        headerLayout = findViewById(R.id.headerLayout);
        // Must run after toolbar is assigned above, because the colour setter silently does
        // nothing while toolbar is null.
        toolbarTransparentColor();
        Fragment adobeFragment = CultureFragment.newInstance(new NpkSimulatorInput(), true);
        // CultureFragment.newInstance may already have set arguments, so they are extended rather
        // than replaced to keep what it put there.
        Bundle bundle = adobeFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(KEY_QUESTION, R.string.suivi_parcel_sub_message);
        bundle.putBoolean("KEY_PARCOURS_SUIVI_PARCEL", true);
        adobeFragment.setArguments(bundle);
        // The receiver is registered only after the first fragment is in place.
        UtilsFragment.switchFragment(mContext, adobeFragment, R.id.npkContent, false, false, false);
        initHeaderChange();
    }


    private void initHeaderChange() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PARAM_NPK_RECOM_ACTION");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A broadcast without extras makes getExtras() return null, and the resulting
                    // exception is caught below instead of crashing the receiver.
                    int step = intent.getExtras().getInt("PARAM_NPK_STEP");
                    if (step == 9001) {
                        messageTextView.setText(getString(R.string.npk_culture_sub_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // On API 33 and above the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33)
            mContext.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            mContext.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The argument is one of the HEADER_ACTION constants, not a drawable id; any other value falls
     * through to the burger icon with onMenuIconClick as handler.
     */
    public void changeNavigationIcon(int drawable) {
        switch (drawable) {
            case HEADER_ACTION_BACK:
                toolbar.setNavigationIcon(R.drawable.ic_white_back);
                toolbar.setNavigationOnClickListener(new ViewClickListener(this, 21));
                break;
            case HEADER_ACTION_CLOSE:
                toolbar.setNavigationIcon(R.drawable.btn_header_close);
                toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 28));
                break;
            default:
                toolbar.setNavigationIcon(R.drawable.burger_menu);
                toolbar.setNavigationOnClickListener(v -> onMenuIconClick(v));
                break;
        }
    }

    public void onBackIconClick(View v) {
        onBackPressed();
    }

    public void onCloseIconClick(View v) {
        onBackPressed();
    }

    private static void onMenuIconClick(View v) {
    }


    /**
     * The null checks here and in the header methods below let fragments call the contract before
     * the views are found without failing.
     */
    public void changeMessage(String message) {
        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }

    public void changeTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void hideHeader() {
        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }
    }

    public void showHeader() {
        if (headerLayout != null) {
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets a fragment that handles back itself fall through to the default behaviour; calling
     * onBackPressed instead would route the press straight back to that fragment.
     */
    public void superBackPressed() {
        super.onBackPressed();
    }

    public void toolbarPrimaryColor() {
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.color.colorPrimaryDark);
        }
    }

    public void toolbarTransparentColor() {
        if (toolbar != null) {
            toolbar.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_suivi_parcel_creation);
        init();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super and nulling the field means a repeated onDestroy cannot
        // unregister twice.
        if (broadcastReceiver != null) {
            mContext.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            // Fragments only reach this activity through this contract, so a fragment that is not
            // a BaseFragment gets no header control.
            baseFragment.setActivityContract(this);
        }
    }

    @Override
    public void onBackPressed() {
        boolean embeddedSupportBackPressed = false;
        // Only the fragment currently in npkContent is asked whether it handles back itself.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.npkContent);
        if (fragment instanceof BaseFragment)
            if (((BaseFragment) fragment).hasEmbeddedBackPressed()) {
                ((BaseFragment) fragment).onBackPressed();
                embeddedSupportBackPressed = true;
            }
        if (!embeddedSupportBackPressed)
            super.onBackPressed();
        // Once the back stack is empty, the header text returns to the culture message even when
        // super.onBackPressed has just begun finishing the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            messageTextView.setText(getString(R.string.npk_culture_sub_message));
        }

    }
}
