package ma.ocp.athmar.ui.fragment.simula_financ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.MainActivityTest;
import ma.ocp.athmar.ui.activity.SimFinInfoFragment;
import ma.ocp.athmar.ui.activity.SimFinNPKFragment;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class SimFinancActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The saved simulations, reached from the app's start through the dashboard shortcut. */
    static MainActivity openList(Application app) {
        MainActivity main = MainActivityTest.signedInStart(app);
        RecyclerView links = main.findViewById(R.id.shortLinkRecyclerView);
        links.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        links.layout(0, 0, 5000, 500);
        links.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.waitFor(() -> texts(main).contains("0 simulations"));
        return main;
    }

    /**
     * A new simulation from the list's start button: crop group (its first crop), the answers of the
     * irrigation questions, the area, the place the profile gives, then the analysis step: skipped, or
     * a soil analysis (organic matter, P, K). Returns on the three-page result.
     */
    static FragmentActivity wizard(Activity list, int group, int[] answers, String[] soil) {
        list.findViewById(R.id.launchButton).performClick();
        FragmentActivity w = (FragmentActivity) AppHost.start(shadowOf(list).getNextStartedActivity());
        tapRow(w, R.id.cultureRecyclerView, group);
        tapRow(w, R.id.cultureRecyclerView, 0);
        for (int answer : answers) tapRow(w, R.id.mRecyclerView, answer);
        ((EditText) w.findViewById(R.id.areaTextInputEditText)).setText("2.5");
        w.findViewById(R.id.bottomBtn).performClick();
        // The place comes from the profile; the yield slider settles at half its range a second later.
        AppHost.waitFor(() -> ((TextView) w.findViewById(R.id.rdtMaxTextView)).length() > 0);
        AppHost.idle(2);
        w.findViewById(R.id.nextButton).performClick();
        AppHost.idle(1);
        View analysis = page(w, SimFinAnalyseFragment.class);
        AppHost.waitFor(() -> analysis.findViewById(R.id.cancelView).isShown());
        if (soil == null) {
            analysis.findViewById(R.id.cancelView).performClick();
        } else {
            int[] fields = {R.id.matOrgTextInputEditText, R.id.phosDispoTextInputEditText, R.id.potAssTextInputEditText};
            for (int i = 0; i < 3; i++) ((EditText) analysis.findViewById(fields[i])).setText(soil[i]);
            analysis.findViewById(R.id.nextButton).performClick();
        }
        AppHost.waitFor(() -> texts(w).contains("Revenu total"));
        return w;
    }

    static void tapRow(Activity a, int list, int position) {
        AppHost.waitFor(() -> ((RecyclerView) a.findViewById(list)).getChildCount() > position);
        clickable(((RecyclerView) a.findViewById(list)).getChildAt(position)).performClick();
        AppHost.idle(1);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    static Store store() {
        return AppHost.startServer().store();
    }

    /** The view of the fragment of exactly this class. */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return f.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Visible texts, French digit grouping read as plain spaces. */
    static String texts(Activity a) {
        return AppHost.visibleTexts(a).toString().replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An amount shown as "-1 234 MAD". */
    static int mad(View root, int id) {
        return Integer.parseInt(text(root, id).replaceAll("[^0-9-]", ""));
    }

    static SimpleDialog simpleDialog() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog && ShadowDialog.getLatestDialog().isShowing());
        return (SimpleDialog) ShadowDialog.getLatestDialog();
    }

    /** Row i of the first section's first line (fertilisers: NPK, ammonium nitrate), fetched afresh after each redraw. */
    private static View fee(View result, int i) {
        RecyclerView lines = ((RecyclerView) result.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mRecyclerView);
        return ((RecyclerView) lines.getChildAt(0).findViewById(R.id.mRecyclerView)).getChildAt(i);
    }

    @Test
    public void newSimulationWithASoilAnalysisShowsResultNpkAndInfoPages() {
        FragmentActivity w = wizard(openList(app), 0, new int[]{0}, new String[]{"1.5", "20", "50"});
        // The wizard's header (its parent's layout) is hidden under the result.
        assertFalse(w.findViewById(R.id.messageTextView).isShown());
        View npk = page(w, SimFinNPKFragment.class);
        assertTrue(npk.findViewById(R.id.specCardView).isShown());
        assertEquals("40", text(npk, R.id.untFertNTextView));
        View info = page(w, SimFinInfoFragment.class);
        assertEquals("1.5 %", text(info, R.id.matOrgTextView));
        assertEquals("Blé tendre", text(info, R.id.cultureTextView));
        assertEquals("Casablanca-Settat, Settat, Settat", text(info, R.id.adresseTextView));
        // The segments turn the pages.
        ViewGroup segments = w.findViewById(R.id.SegmentedControl);
        segments.getChildAt(2).performClick();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) w.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void resultLinesAreDeletedRestoredAndEditedAndTheTotalsFollow() {
        FragmentActivity w = wizard(openList(app), 0, new int[]{0}, null);
        View result = page(w, SimFinResultFragment.class);
        RecyclerView tree = result.findViewById(R.id.mRecyclerView);
        assertEquals(4, tree.getAdapter().getItemCount());
        // Wheat (qx/ha): 25 qx/ha × 3 300 MAD/t ÷ 10 = 8 250 MAD/ha, × 2.5 ha. Costs per ha: inputs 4 103
        // (regional NPK 3.8 qx at 560, ammonium nitrate 675, seed 1 120, herbicide 180), operations 1 450,
        // labour 400, machines 300 = 6 253.
        assertEquals(20625, mad(result, R.id.rendTotalTextView));
        assertEquals(1997, mad(result, R.id.renPerHaTextView));
        assertEquals(4993, mad(result, R.id.renCulTextView));
        // A group's count of items stands before its label, apart from its amount.
        assertTrue(texts(w).contains("1, Coût de la main-d'œuvre, 400 MAD"));

        tree.getChildAt(0).performClick();
        AppHost.idle(1);
        ((RecyclerView) tree.getChildAt(0).findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        AppHost.idle(1);
        assertEquals(675, mad(fee(result, 1), R.id.totalTextView));
        // A deleted sub-fee leaves its line's total and the margins; restored, it counts again.
        fee(result, 1).findViewById(R.id.minusBtn).performClick();
        AppHost.idle(1);
        assertTrue(fee(result, 1).findViewById(R.id.addBtn).isShown());
        assertEquals(2672, mad(result, R.id.renPerHaTextView));
        assertEquals(6680, mad(result, R.id.renCulTextView));
        fee(result, 1).findViewById(R.id.addBtn).performClick();
        AppHost.idle(1);
        assertEquals(1997, mad(result, R.id.renPerHaTextView));

        // Edit: an empty or unreadable unit price is refused; 500 MAD × 2 makes the line 1 000 instead of 675.
        fee(result, 1).findViewById(R.id.editBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.puTextInputEditText)).setText("");
        edit.findViewById(R.id.btnPositive).performClick();
        assertNotNull(((TextInputLayout) edit.findViewById(R.id.puTextInputLayout)).getError());
        ((EditText) edit.findViewById(R.id.puTextInputEditText)).setText(".");
        edit.findViewById(R.id.btnPositive).performClick();
        assertEquals(app.getString(R.string.general_invalide_field), ((TextInputLayout) edit.findViewById(R.id.puTextInputLayout)).getError());
        assertTrue(edit.isShowing());
        assertEquals(1997, mad(result, R.id.renPerHaTextView));
        ((EditText) edit.findViewById(R.id.puTextInputEditText)).setText("500");
        ((EditText) edit.findViewById(R.id.qteTextInputEditText)).setText("2");
        edit.findViewById(R.id.btnPositive).performClick();
        AppHost.idle(1);
        assertFalse(edit.isShowing());
        assertEquals(1000, mad(fee(result, 1), R.id.totalTextView));
        assertEquals(1672, mad(result, R.id.renPerHaTextView));
        assertEquals(4180, mad(result, R.id.renCulTextView));
    }

    @Test
    public void filterChangesYieldAreaAndPriceAndReRunsTheNpkChain() {
        FragmentActivity w = wizard(openList(app), 0, new int[]{0}, new String[]{"1.5", "20", "50"});
        View npk = page(w, SimFinNPKFragment.class);
        String dose = text(npk, R.id.valueDoseSpecTextView);
        w.findViewById(R.id.filtreImageView).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        AppHost.idle(2);
        // An empty, zero or unfinished area cannot be validated.
        EditText area = filter.findViewById(R.id.areaTextInputEditText);
        area.setText("0");
        assertFalse(filter.findViewById(R.id.validateButton).isEnabled());
        area.setText(".");
        assertFalse(filter.findViewById(R.id.validateButton).isEnabled());
        area.setText("");
        assertFalse(filter.findViewById(R.id.validateButton).isEnabled());
        area.setText("2");
        // The slider's steps are 5 qx/ha from 10: step 6 is 40 qx/ha.
        ((SeekBar) filter.findViewById(R.id.mSeekBar)).setProgress(6);
        ((EditText) filter.findViewById(R.id.puVenteTextInputEditText)).setText("3000");
        filter.findViewById(R.id.validateButton).performClick();
        // 40 qx/ha × 3 000 MAD/t ÷ 10 × 2 ha; the specific NPK is asked again for the new yield.
        View result = page(w, SimFinResultFragment.class);
        AppHost.waitFor(() -> mad(result, R.id.rendTotalTextView) == 24000 && !text(npk, R.id.valueDoseSpecTextView).equals(dose));
        // Total margin = total revenue − cost per ha × area, cost per ha = revenue per ha − margin per ha.
        assertEquals(24000 - (12000 - mad(result, R.id.renPerHaTextView)) * 2, mad(result, R.id.renCulTextView));
    }

    @Test
    public void saveNeedsANameThenStoresTheSimulationShownInTheList() throws Exception {
        FragmentActivity w = wizard(openList(app), 0, new int[]{0}, new String[]{"1.5", "20", "50"});
        w.findViewById(R.id.menuBtn).performClick();
        AppHost.idle(1);
        EditText name = w.findViewById(R.id.nameTextInputEditText);
        assertEquals("Blé tendre", name.getText().toString());
        name.setText("");
        w.findViewById(R.id.yesButton).performClick();
        assertNotNull(name.getError());
        AppHost.idle(2);
        // Quotes in the name are sent as typed.
        name.setText("Le \"grand\" champ");
        w.findViewById(R.id.yesButton).performClick();
        simpleDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(w.isFinishing());
        // The list, opened again (deep link), shows it.
        Activity list = AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "profitability"));
        AppHost.waitFor(() -> texts(list).contains("1 simulation"));
        assertTrue(texts(list).contains("Le \"grand\" champ"));
        assertTrue(texts(list).contains("20 625 MAD"));
        // The specific NPK went with it: its formula and its needs.
        Map<String, Object> saved = store().where("profitability", "name", "Le \"grand\" champ").get(0);
        assertEquals(10, ((Number) saved.get("n")).intValue());
        assertEquals(40, ((Number) saved.get("nNeed")).intValue());
        assertEquals(1.5, ((Number) saved.get("moSoil")).doubleValue(), 0);
    }

    @Test
    public void revenueIsDividedByTenOnlyForAYieldInQuintals() {
        // Orange trees (t/ha), irrigated by gravity: 30 t/ha × 3 000 MAD/t × 2.5 ha.
        FragmentActivity w = wizard(openList(app), 1, new int[]{1, 0}, null);
        View result = page(w, SimFinResultFragment.class);
        assertEquals(225000, mad(result, R.id.rendTotalTextView));
        assertTrue(texts(w).contains("30 t/ha"));
    }
}
