package ma.ocp.athmar.ui.activity;

import android.os.Bundle;

/**
 * The base of the app's screens: the language of LocaleHelper (through the dr_crops base), and
 * mContext, the screen itself, which subclasses hand to fragments and dialogs.
 */
public class BaseActivity extends ma.ocp.athmar.dr_crops.ui.BaseActivity {

    protected BaseActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }
}
