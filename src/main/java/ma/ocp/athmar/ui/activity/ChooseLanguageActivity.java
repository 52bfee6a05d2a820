/*
 * Lets the user pick French or Arabic: either choice stores that locale through LocaleHelper and
 * then opens OnboardingActivity. onCreate inflates the layout before init, because init looks up
 * the two language views to attach their click listeners and also calls LocaleHelper.onAttach.
 */
package ma.ocp.athmar.ui.activity;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.LocaleHelper;

public class ChooseLanguageActivity extends BaseActivity {

    private Context context;

    private void init() {
        context = this;
        LocaleHelper.onAttach(this);
        findViewById(R.id.frenchView).setOnClickListener(new ViewClickListener(this, 3));
        findViewById(R.id.arabeRelativeLayout).setOnClickListener(new FragmentClickListener(this, 5));

    }

    public void applyFrench(View view) {
        LocaleHelper.setLocale(context, "fr");
        nextActivity();
    }

    public void applyArabic(View view) {
        LocaleHelper.setLocale(context, "ar");
        nextActivity();
    }

    /**
     * The bound handler of both language views: arView picks Arabic, the other French.
     */
    public void onChooseLanguageAction(View view) {
        // Only arView selects Arabic; every other view id, frenchView included, takes the French
        // branch.
        if (view.getId() == R.id.arView) {
            applyArabic(view);
        } else {
            applyFrench(view);
        }
    }

    /**
     * The chooser is not finished, so Back from onboarding returns to it.
     */
    private void nextActivity() {
        startActivity(new Intent(ChooseLanguageActivity.this, OnboardingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_language);
        init();
    }
}
