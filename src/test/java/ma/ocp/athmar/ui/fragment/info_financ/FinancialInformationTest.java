/*
 * Robolectric tests that drive the market-price screen as a user would. Each test reaches the
 * screen signed in, through the dashboard shortcut or through `open`, which starts `MainActivity`
 * with a price service extra in a chosen language. The helpers then find rows by adapter position
 * in three lists (product carousel, variant list, market list), click and idle, and read the line
 * chart's values. The tests check labels, prices, dates, the inline history chart, the detail
 * fragment, the legal notice dialog, the empty cases and the Arabic texts.
 */
package ma.ocp.athmar.ui.fragment.info_financ;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.MainActivityTest;
import ma.ocp.athmar.ui.dialog.LegalNoticeDialog;
import ma.ocp.athmar.utils.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, so that more than one market row is laid out
public class FinancialInformationTest {

    /**
     * Set by each test, through `open` or `MainActivityTest.signedInStart`, before any helper that
     * looks up views runs.
     */
    private MainActivity main;

    /** Signed in, the market prices as the deep link opens them, with the first product's prices shown. */
    private void open(String language) {
        Context app = RuntimeEnvironment.getApplication();
        // Signing in and setting the locale both happen before the activity starts, so the screen
        // is built signed in and in that language.
        Session.signIn(app);
        LocaleHelper.setLocale(app, language);
        main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "price"));
        waitForPrices();
    }

    private void waitForPrices() {
        // The price list is waited on only after the carousel has rows and has settled, since its
        // rows belong to whichever product ends up centred.
        AppHost.waitFor(() -> list(R.id.mRecyclerView).getChildCount() > 0);
        AppHost.idle(1); // the carousel settles on its first product
        AppHost.waitFor(() -> list(R.id.pricingRecyclerView).getChildCount() > 0);
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private View row(int listId, int position) {
        // `findViewHolderForAdapterPosition` gives null for a row that is not laid out, so this
        // throws for off-screen rows; callers scroll first, as the shortcut test does for position
        // 3.
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets work posted by the click handler run before the caller
        // asserts.
        AppHost.idle(1);
    }

    /** Centres a product of the carousel and waits for its prices. */
    private void centre(int position, String name) {
        // The variant list gets a new adapter when the product changes, so the old instance is
        // kept and the wait below ends once a different one is in place, meaning the new product's
        // variants are bound.
        RecyclerView.Adapter<?> before = list(R.id.farmingRecyclerView).getAdapter();
        list(R.id.mRecyclerView).scrollToPosition(position);
        AppHost.idle(1);
        // The group title changes with the scroll itself, before the variants and prices for the
        // new product arrive.
        assertEquals(name, ((TextView) main.findViewById(R.id.farmingGroupTextView)).getText().toString());
        AppHost.waitFor(() -> list(R.id.farmingRecyclerView).getAdapter() != before);
        AppHost.idle(1);
    }

    private static List<Float> points(FinancialInformationChartView chart) {
        List<Float> out = new ArrayList<>();
        LineChart line = chart.findViewById(R.id.mChart);
        // A chart without data gives an empty list instead of failing; the empty-history test
        // relies on this.
        if (line.getData() != null) {
            // Only the first data set is read, giving its y values in entry order.
            for (Entry e : ((LineDataSet) line.getData().getDataSetByIndex(0)).getValues()) out.add(e.getY());
        }
        return out;
    }

    @Test
    public void theCentredProductShowsItsVariantsMarketsAndHistoryCharts() {
        // From the dashboard's shortcut.
        main = MainActivityTest.signedInStart(RuntimeEnvironment.getApplication());
        RecyclerView links = list(R.id.shortLinkRecyclerView);
        // The shortcut at index 3 has no view holder until it is scrolled into view.
        links.scrollToPosition(3);
        AppHost.idle(1);
        // Checking the label first makes sure the tapped shortcut is the price one.
        assertEquals(main.getString(R.string.menu_info_prix), text(row(R.id.shortLinkRecyclerView, 3), R.id.labelTextView));
        click(row(R.id.shortLinkRecyclerView, 3));
        waitForPrices();
        RecyclerView carousel = list(R.id.mRecyclerView);
        // Four products; the tests use position 0 "Blé dur", 1 "Tomate", 2 "Olive" and 3
        // "Agrumes".
        assertEquals(4, carousel.getAdapter().getItemCount());
        assertEquals("Blé dur", text(carousel.getChildAt(0), R.id.labelTextView));
        assertEquals("Standard", text(row(R.id.farmingRecyclerView, 0), R.id.labelTextView));
        assertEquals("Semence", text(row(R.id.farmingRecyclerView, 1), R.id.labelTextView));

        View casablanca = row(R.id.pricingRecyclerView, 0);
        assertEquals("Casablanca", text(casablanca, R.id.locationTextView));
        assertEquals("415 Dhs/quintal", text(casablanca, R.id.priceTextView));
        assertEquals("07-12-26", text(casablanca, R.id.dateTextView));
        // A market's chart stays hidden until its row is tapped.
        assertEquals(View.GONE, casablanca.findViewById(R.id.mLineChart).getVisibility());

        // A tapped market opens its chart: the five latest of its six prices, oldest first.
        click(casablanca);
        FinancialInformationChartView chart = row(R.id.pricingRecyclerView, 0).findViewById(R.id.mLineChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertArrayEquals(new String[]{"03-08-26", "07-09-26", "05-10-26", "02-11-26", "07-12-26"}, chart.xAxisLabels);
        // The prices rise by 5 from 395 to 415, and the last point equals the price the row shows.
        assertEquals(List.of(395f, 400f, 405f, 410f, 415f), points(chart));

        // Tapping the second variant's card replaces the market list with that variant's single
        // market at 530.
        click(row(R.id.farmingRecyclerView, 1).findViewById(R.id.mCardView));
        assertEquals(1, list(R.id.pricingRecyclerView).getAdapter().getItemCount());
        assertEquals("530 Dhs/quintal", text(row(R.id.pricingRecyclerView, 0), R.id.priceTextView));

        centre(1, "Tomate");
        // Each product carries its own unit, so the price row shows per kg here instead of per
        // quintal.
        assertEquals("4.5 Dhs/kg", text(row(R.id.pricingRecyclerView, 0), R.id.priceTextView));
    }

    @Test
    public void seeMoreOpensTheMarketsDetail() {
        open("fr");
        click(row(R.id.pricingRecyclerView, 0));
        click(row(R.id.pricingRecyclerView, 0).findViewById(R.id.voirPlusBtn));
        // The detail fragment takes the place of the price screen in the main container.
        FinancialInformationDetailFragment detail = (FinancialInformationDetailFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        View view = detail.getView();
        assertEquals("Blé dur", text(view, R.id.produitTextView));
        assertEquals("Standard", text(view, R.id.variantTextView));
        assertEquals("Casablanca", text(view, R.id.marchTextView));
        // The detail shows the price with two decimals and a French decimal comma, and puts
        // currency and unit in separate views; the list row shows "415 Dhs/quintal" in one text.
        assertEquals("415,00", text(view, R.id.priceTextView));
        assertEquals("Dhs", text(view, R.id.deviseTextView));
        assertEquals("/quintal", text(view, R.id.unitTextView));
        RecyclerView history = view.findViewById(R.id.mRecyclerView);
        // The history list holds all six prices with the newest first, while the chart beside it
        // keeps only five.
        assertEquals(6, history.getAdapter().getItemCount());
        assertEquals("07-12-26", text(history.findViewHolderForAdapterPosition(0).itemView, R.id.dateTextView));
        assertEquals(5, points(view.findViewById(R.id.mLineChart)).size());
    }

    @Test
    public void theToolbarButtonShowsTheLegalNotice() {
        open("fr");
        click(main.findViewById(R.id.header).findViewById(R.id.endBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LegalNoticeDialog);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.messageTextView).contains("à titre indicatif"));
    }

    @Test
    public void aProductWithoutPricesAndAMarketWithoutHistoryShowEmpty() {
        open("fr");
        // A market quoted without any history opens an empty chart.
        centre(2, "Olive");
        View meknes = row(R.id.pricingRecyclerView, 1);
        // The list row keeps a decimal point even in French, unlike the detail's "415,00".
        assertEquals("83.5 Dhs/litre", text(meknes, R.id.priceTextView));
        click(meknes);
        FinancialInformationChartView chart = row(R.id.pricingRecyclerView, 1).findViewById(R.id.mLineChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // A market without history gets a zero-length label array rather than null.
        assertEquals(0, chart.xAxisLabels.length);
        assertEquals(0, points(chart).size());

        // A product the server has no prices for leaves no variant and no market of the one before.
        centre(3, "Agrumes");
        // Both adapters are emptied rather than left holding the previous product's rows.
        assertEquals(0, list(R.id.farmingRecyclerView).getAdapter().getItemCount());
        assertEquals(0, list(R.id.pricingRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void unitAndCurrencyAreInTheUsersLanguage() {
        open("ar");
        assertEquals("القمح الصلب", ((TextView) main.findViewById(R.id.farmingGroupTextView)).getText().toString());
        View casablanca = row(R.id.pricingRecyclerView, 0);
        assertEquals("الدار البيضاء", text(casablanca, R.id.locationTextView));
        // In Arabic both the unit and the currency are translated, and the suffix order matches
        // the French "Dhs/quintal".
        assertTrue(text(casablanca, R.id.priceTextView).endsWith(" درهم/قنطار"));
    }
}
