/*
 * Hosts the account-creation flow. When a Profile string is already stored in shared preferences,
 * init jumps straight to step 3 in mainContent; otherwise the layout's own content stays.
 * ButterKnife binds the back button to onBackPressed.
 */
package ma.ocp.athmar.ui.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep3Fragment;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.UtilsFragment;

public class CreateAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (isCreateProfileStarted(mContext)) {
            CreateAccountStep3Fragment fragment = CreateAccountStep3Fragment.newInstance();
            UtilsFragment.switchFragment(mContext, fragment, R.id.mainContent, false, false, true);
        }
    }

    @OnClick(R.id.backBtn)
    public void backAction() {
        onBackPressed();
    }

    /**
     * Check if Create Account process started
     */
    public boolean isCreateProfileStarted(Context context) {
        // Any stored value, even an empty string, counts as started; only an absent key yields the
        // null default.
        return SharedPrefsUtils.getStringFromPrefs(context, "Profile", null) != null;
    }
}
