/*
 * Robolectric tests that drive the NPK fertiliser wizard as a user would, through the NpkSteps
 * helpers and AppHost's idle and waitFor calls. They then check what it shows. Each test starts
 * signed in through signIn and walks crop choice, area, place and the regional result. From there
 * it adds a soil analysis, or checks the input errors and the Arabic formula order. The first test
 * also saves the result and checks that the saved card appears in the list opened from the "npk"
 * service intent.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.widget.AtmarSeekBarV2;

@RunWith(RobolectricTestRunner.class)
public class NpkWizardTest {

    /**
     * Application context, set again before every test and used for intents and for the locale
     * change in the Arabic test.
     */
    private Context app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // Every test runs on a signed-in session, so the list and wizard screens open without a
        // login step.
        Session.signIn(app);
    }

    /**
     * Throws if the id is absent or not a TextView, which fails the test at the lookup itself.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the layout shows no error, which lets a cleared error be asserted with
     * assertNull.
     */
    private static CharSequence error(View screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getError();
    }

    /** Area typed, then the place step (the profile's place, Settat, unless chosen). */
    private static void area(FragmentActivity a, String hectares) {
        // Typing goes through the decor view, so the field is found whichever fragment currently
        // holds it.
        NpkSteps.type(a.getWindow().getDecorView(), R.id.areaTextInputEditText, hectares);
        a.findViewById(R.id.bottomBtn).performClick();
        // One idle pass after Next, before the caller looks at the place step.
        AppHost.idle(1);
    }

    @Test
    public void aRecommendationWithASoilAnalysisIsSavedAndListed() {
        // The "service" extra makes MainActivity open on the NPK list; a fresh user starts at "0
        // recommandations".
        ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("service", "npk")).setup();
        AppHost.waitFor(() -> NpkSteps.texts(list.get()).contains("0 recommandations"));
        list.get().findViewById(R.id.newFloatingActionButton).performClick();
        // Robolectric only records the intent fired by the add button; AppHost.start launches it
        // as the wizard activity.
        FragmentActivity a = (FragmentActivity) AppHost.start(shadowOf(list.get()).getNextStartedActivity());
        // The list is paused and stopped as if the wizard covered it; it is restarted once the
        // wizard finishes.
        list.pause().stop();

        // Cereal, soft wheat, irrigated by gravity; 2 ha; the slider spans the server's irrigated range.
        NpkSteps.toAreaStep(a, 0, 0, 1, 0);
        area(a, "2");
        // A non-empty town label means the place from the profile has been filled in.
        AppHost.waitFor(() -> ((TextView) a.findViewById(R.id.communeTextView)).length() > 0);
        AtmarSeekBarV2 yield = a.findViewById(R.id.seekBar);
        assertEquals(80, yield.getMax(), 0);
        AppHost.idle(2);
        // 45 is the yield later shown on the saved card as "45 qx/ha".
        yield.setProgress(45); // the region's mean yield

        // Regional result: formula, dose, and total = area x dose.
        View regional = NpkSteps.regionalResult(a);
        assertEquals("Casablanca-Settat, Settat, Settat", text(regional, R.id.adresseTextView));
        assertEquals("10", text(regional, R.id.valueNTextView));
        assertEquals("3,8 qx/ha", text(regional, R.id.valueDoseTextView));
        // Numbers use a French decimal comma; the dose and total come from the 2 ha typed earlier.
        assertEquals("Pour 2 ha, il faut 7 qx d'engrais 10-20-20", text(regional, R.id.totalFertTextView));

        // A one-horizon analysis (field crop: no horizon choice) gives the specific result.
        regional.findViewById(R.id.addAnalBtn).performClick();
        // Only the first horizon card is used for this field crop; the second stays hidden.
        assertEquals(View.GONE, regional.findViewById(R.id.horizon2CardView).getVisibility());
        NpkSteps.type(regional, R.id.matOrgTextInputEditText, "1.8");
        NpkSteps.type(regional, R.id.phosDispoTextInputEditText, "30");
        NpkSteps.type(regional, R.id.potAssTextInputEditText, "250");
        regional.findViewById(R.id.nextActionButton).performClick();
        // The result screen is reached once the top fragment holds a ViewPager.
        AppHost.waitFor(() -> NpkSteps.top(a).findViewById(R.id.mViewPager) != null);
        View result = NpkSteps.top(a);
        // "30 mg/kg" is the phosphorus value typed at step 93, echoed on the result.
        assertTrue(NpkSteps.texts(a).contains("30 mg/kg"));
        // Read before the pager moves, so the regional page's dose can be compared against it.
        String specificDose = text(result, R.id.valueDoseTextView);

        // The regional page splits the regional formula over the stages.
        ((ViewPager) result.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // On this page the unit is written "Qx/Ha", unlike the lowercase unit on the regional
        // summary.
        assertEquals("3,8 Qx/Ha", text(result, R.id.valueDoseTextView));
        assertEquals("Pour 2 ha, apportez 7,6 qx d'engrais de fond 10-20-20", text(result, R.id.doseTextView));
        assertFalse(specificDose.equals(text(result, R.id.valueDoseTextView)));

        result.findViewById(R.id.yesButton).performClick();
        NpkSteps.saveAs(a, "Parcelle nord");
        // Saving finishes the wizard activity, which hands control back to the list.
        assertTrue(a.isFinishing());

        list.restart().start().resume();
        RecyclerView cards = list.get().findViewById(R.id.mRecyclerView);
        // Restarting the list reloads it; the wait ends when exactly the one saved recommendation
        // is bound.
        AppHost.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        List<String> card = NpkSteps.texts(list.get());
        for (String shown : new String[]{"Parcelle nord", "Blé tendre", "Superficie : 2 ha", "45 qx/ha", "1 recommandation"}) {
            assertTrue(shown + " in " + card, card.contains(shown));
        }
        // The specific section is shown on the card because this recommendation was saved with an
        // analysis.
        assertEquals(View.VISIBLE, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.specRelativeLayout).getVisibility());
        // Reopened, the specific dose keeps its unit.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.infoParceRL).performClick();
        AppHost.idle(1);
        assertTrue(NpkSteps.texts(list.get()).contains("3,3 qx/ha"));
    }

    @Test
    public void aTreeCropTakesThreeHorizonsThenItsTreeData() {
        FragmentActivity a = NpkSteps.newWizard();
        // Only three choice indices here: the vine's path has one irrigation question fewer than
        // the wheat path above.
        NpkSteps.toAreaStep(a, 3, 0, 0); // vine (a tree group outside the tree category), rain-fed
        area(a, "1.5");
        View screen = NpkSteps.regionalResult(a);
        screen.findViewById(R.id.addAnalBtn).performClick();
        NpkSteps.type(screen, R.id.matOrgTextInputEditText, "2");
        NpkSteps.type(screen, R.id.phosDispoTextInputEditText, "20");
        NpkSteps.type(screen, R.id.potAssTextInputEditText, "200");
        // Tapping the third horizon card swaps which analysis block is shown: H3 visible, H1 gone.
        screen.findViewById(R.id.horizon3CardView).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.analyseH3LL).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.analyseH1LL).getVisibility());
        NpkSteps.type(screen, R.id.matOrgTextInputEditText3, "1");
        NpkSteps.type(screen, R.id.phosDispoTextInputEditText3, "10");
        NpkSteps.type(screen, R.id.potAssTextInputEditText3, "150");
        // The third horizon also asks for a soil C/N value, typed here.
        NpkSteps.type(screen, R.id.cnSoilTextInputEditText3, "9");

        // The analysis is kept, then the tree data is asked for before the three-horizon request.
        screen.findViewById(R.id.nextActionButton).performClick();
        // After Calculate, the analysis block is replaced by the tree-data block instead of a
        // request being sent.
        AppHost.waitFor(() -> screen.findViewById(R.id.infoArbreLL).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.analyseLL).getVisibility());
        screen.findViewById(R.id.nextActionButton).performClick();
        // Next with an empty plant age is refused with the required-field message on that layout.
        assertEquals("Champ obligatoire", String.valueOf(error(screen, R.id.agePlanteTextInputLayout)));
        NpkSteps.type(screen, R.id.agePlanteTextInputEditText, "8");
        NpkSteps.type(screen, R.id.spaceLineTextInputEditText, "3");
        NpkSteps.type(screen, R.id.spaceplanteTextInputEditText, "1.5");
        screen.findViewById(R.id.nextActionButton).performClick();
        AppHost.waitFor(() -> NpkSteps.top(a).findViewById(R.id.mViewPager) != null);
        // "20 mg/kg" is the first horizon's phosphorus, showing that horizon's data reached the
        // result.
        assertTrue(NpkSteps.texts(a).contains("20 mg/kg"));
    }

    @Test
    public void fieldChecksAndTheAverageFormulaWhereTheRegionHasNoMap() {
        FragmentActivity a = NpkSteps.newWizard();
        NpkSteps.toAreaStep(a, 0, 1, 0);
        View next = a.findViewById(R.id.bottomBtn);
        NpkSteps.type(a.getWindow().getDecorView(), R.id.areaTextInputEditText, "0");
        // An area of 0 keeps Next disabled, so nothing is submitted.
        assertFalse(next.isEnabled());
        area(a, "3");

        // The place by hand: Next waits for a town.
        AppHost.waitFor(() -> ((TextView) a.findViewById(R.id.communeTextView)).length() > 0);
        a.findViewById(R.id.editView).performClick();
        NpkSteps.choose(a, R.id.regionSpinner, "Souss-Massa");
        // With only a region chosen, Next stays disabled until a province and a town are picked.
        assertFalse(a.findViewById(R.id.nextButton).isEnabled());
        NpkSteps.choose(a, R.id.provinceSpinner, "Taroudant");
        NpkSteps.choose(a, R.id.communeSpinner, "Taroudant");
        View screen = NpkSteps.regionalResult(a);
        assertEquals("Formule NPK moyenne de la région", text(screen, R.id.title2TextView));
        // INVISIBLE rather than GONE, so the missing map image still holds its space in the
        // layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.fertiMaImageView).getVisibility());

        // Analysis checks: required, over 100 (while typing and on Calculate), a lone ".".
        screen.findViewById(R.id.addAnalBtn).performClick();
        // Calculate with every field empty marks organic matter as required.
        screen.findViewById(R.id.nextActionButton).performClick();
        assertEquals("Champ obligatoire", String.valueOf(error(screen, R.id.matOrgTextInputLayout)));
        NpkSteps.type(screen, R.id.matOrgTextInputEditText, "150");
        // The range error appears while typing, before any Calculate tap.
        assertEquals("La valeur doit être comprise entre 0 et 100", String.valueOf(error(screen, R.id.matOrgTextInputLayout)));
        NpkSteps.type(screen, R.id.matOrgTextInputEditText, "15");
        assertNull(error(screen, R.id.matOrgTextInputLayout));
        NpkSteps.type(screen, R.id.phosDispoTextInputEditText, "20");
        NpkSteps.type(screen, R.id.potAssTextInputEditText, "200");
        NpkSteps.type(screen, R.id.argileTextInputEditText, "120");
        // A lone "." is not a number and is reported as invalid rather than out of range.
        NpkSteps.type(screen, R.id.caco3SoilTextInputEditText, ".");
        screen.findViewById(R.id.nextActionButton).performClick();
        assertEquals("La valeur doit être comprise entre 0 et 100", String.valueOf(error(screen, R.id.argileTextInputLayout)));
        assertEquals("Valeur invalide", String.valueOf(error(screen, R.id.caco3TextInputLayout)));
        AppHost.idle(1);
        // The field errors block Calculate, so the analysis screen stays on top.
        assertEquals(screen, NpkSteps.top(a));
    }

    @Test
    public void inArabicTheFormulaReadsFromKToN() {
        // The locale is set before the wizard is created, so its screens are built in Arabic.
        LocaleHelper.setLocale(app, "ar");
        FragmentActivity a = NpkSteps.newWizard();
        NpkSteps.toAreaStep(a, 0, 0, 0);
        area(a, "2");
        View screen = NpkSteps.regionalResult(a);
        // The formula's last characters read K first, the reverse of the "10-20-20" order in
        // French.
        assertTrue(text(screen, R.id.totalFertTextView), text(screen, R.id.totalFertTextView).endsWith("20-20-10"));
    }
}
