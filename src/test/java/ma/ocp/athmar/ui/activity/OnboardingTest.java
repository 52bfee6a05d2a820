/*
 * Drives the first-run path from the launcher through the splash and language choice into the
 * onboarding guide. onboardingIn picks a language and starts the onboarding activity. The French
 * test pages forward through all eight guide pages, opens the terms from the sign-up dialog, and
 * continues to account creation. The Arabic test checks that the guide starts at the last index,
 * lays out right-to-left, and skips straight to sign-up. current finds the page actually shown by
 * matching titles, because the pager keeps several pages as children.
 */
package ma.ocp.athmar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.ui.adapter.UserGuideAdapter;
import ma.ocp.athmar.ui.dialog.CGUDialog;
import ma.ocp.athmar.ui.fragment.general.CGUWithCloseFragment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** Launcher → splash → language choice; clicks the language view and opens onboarding. */
    private Activity onboardingIn(int languageView) {
        Context app = RuntimeEnvironment.getApplication();
        // With no session stored, the splash leads to the language choice.
        Activity language = AppHost.follow(AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        assertEquals(ChooseLanguageActivity.class, language.getClass());
        language.findViewById(languageView).performClick();
        // The language click only records a start request; it is started here by hand.
        Activity onboarding = AppHost.start(shadowOf(language).getNextStartedActivity());
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        return onboarding;
    }

    @Test
    public void frenchGuideGoesPageByPageToTheTermsAndOnToSignUp() {
        Activity onboarding = onboardingIn(R.id.frenchView);
        ViewPager pager = onboarding.findViewById(R.id.mViewPager);
        // The guide covers the language screen that hosts it.
        assertNotNull(((View) pager.getParent()).getBackground());
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // The page takes the room left by the header, Skip and the dots.
        assertTrue(current(pager).isShown() && current(pager).getHeight() > 0);
        // Seven clicks take the pager from item 0 through items 1 to 7, one step per click.
        for (int page = 1; page < 8; page++) {
            current(pager).findViewById(R.id.imgNext).performClick();
            AppHost.idle(1);
            assertEquals(page, pager.getCurrentItem());
        }
        // The last page hides its next arrow.
        assertEquals(View.INVISIBLE, current(pager).findViewById(R.id.imgNext).getVisibility());
        current(pager).findViewById(R.id.btnSignUp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CGUDialog);
        // The terms link is tapped rather than clicked, and it opens a second dialog over the
        // first.
        AppHost.tap(dialog.findViewById(R.id.cguTextView));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof CGUWithCloseFragment);
        WebView page = terms.findViewById(R.id.mWebview);
        assertEquals("file:///android_asset/cgu_fr.html", shadowOf(page).getLastLoadedUrl());
        // Closing the terms leaves the consent dialog in place, and its OK continues the flow.
        terms.findViewById(R.id.okButton).performClick();
        assertFalse(terms.isShowing());
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals(CreateAccountActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        // Onboarding finishes when sign-up starts, so back cannot return to it.
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void arabicGuideStartsAtTheReversedEndRightToLeftAndSkipsToSignUp() {
        Activity onboarding = onboardingIn(R.id.arabeRelativeLayout);
        ViewPager pager = onboarding.findViewById(R.id.mViewPager);
        // In Arabic the pages are in reverse order, so the welcome page is at the last index, 7.
        assertEquals(7, pager.getCurrentItem());
        Configuration arabic = new Configuration(onboarding.getResources().getConfiguration());
        arabic.setLocale(new Locale("ar"));
        // A context set to Arabic gives the expected strings without relying on the activity's own
        // context.
        Context inArabic = RuntimeEnvironment.getApplication().createConfigurationContext(arabic);
        assertEquals(inArabic.getString(R.string.user_guide_title_welcome), ((TextView) current(pager).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, pager.getRootView().findViewById(R.id.container).getLayoutDirection());
        onboarding.findViewById(R.id.skipButton).performClick();
        // Skip opens the same consent dialog; OK leads to sign-up.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Activity signUp = AppHost.start(shadowOf(onboarding).getNextStartedActivity());
        assertEquals(CreateAccountActivity.class, signUp.getClass());
        // The sign-up screen inherits the Arabic language chosen earlier.
        assertEquals(inArabic.getString(R.string.layout_next), ((TextView) signUp.findViewById(R.id.nextButton)).getText().toString());
    }

    /** The page the pager shows: the one whose title is its current item's. */
    private static View current(ViewPager pager) {
        // The pager holds neighbouring pages as children in no fixed order, so the child index
        // says nothing about which page is shown; the page is matched by its title text.
        UserGuideAdapter adapter = (UserGuideAdapter) pager.getAdapter();
        // Line breaks in the title resource become spaces before comparing, so the expected text
        // matches the page's title as displayed.
        String title = pager.getContext().getString(adapter.getItem(pager.getCurrentItem()).title).replaceAll("\n", " ");
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.titleTextView);
            if (t.getText().toString().equals(title)) return pager.getChildAt(i);
        }
        // No child carries the expected title, so the test fails.
        throw new AssertionError("no page shown");
    }
}
