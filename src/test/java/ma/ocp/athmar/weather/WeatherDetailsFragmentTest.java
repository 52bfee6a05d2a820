/*
 * Robolectric tests that start MainActivity signed in, open the weather screen from a dashboard
 * shortcut, and check what WeatherDetailsFragment and its top WeatherFragment show. The expected
 * values come from a forecast the test fetches itself through ApiUtils for the same town's
 * coordinates. The @Before step signs in and stores the regions response in CasheManager before
 * the activity starts, so the app finds the regions already cached. openWeatherFromTheDashboard is
 * the shared entry point: it clicks the shortcut and waits until the details list and the
 * temperature are both filled. The helpers row, title and resId read rendered text and drawable
 * ids, and pick drives spinners through their popup dialog.
 */
package ma.ocp.athmar.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.triggertrap.seekarc.SeekArc;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherDaily;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherHourly;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.CasheManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailsFragmentTest {

    /**
     * The Robolectric application context, shared by the setup, the helpers and the forecast
     * requests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** Signed in as a finished sign-up leaves the app (its last step caches the regions), on the dashboard. */
    @Before
    public void signedInOnTheDashboard() throws IOException {
        Session.signIn(app);
        String lang = LocaleHelper.getLocalForServer(app);
        String regions = GraphQlRequest.getRegionRequest(app);
        // The response is stored under the same region request string and language that the app
        // reads back, so the regions are cached before MainActivity starts.
        CasheManager.getInstance().saveCashe(app, regions, lang,
                ApiUtils.getAPIAuthService(app).graphQlRequest(Utils.encodedhashKey(app), lang, regions).execute().body());
        main = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
    }

    private WeatherDetailsFragment openWeatherFromTheDashboard() {
        RecyclerView links = main.findViewById(R.id.shortLinkRecyclerView);
        // Each position is scrolled to and laid out first, because
        // findViewHolderForAdapterPosition gives null for an item that is not bound. If no label
        // matches, nothing is clicked and the cast below fails.
        for (int p = 0; p < links.getAdapter().getItemCount(); p++) {
            links.scrollToPosition(p);
            AppHost.idle(1);
            View item = links.findViewHolderForAdapterPosition(p).itemView;
            if (app.getString(R.string.menu_weather).equals(((TextView) item.findViewById(R.id.labelTextView)).getText().toString())) {
                item.findViewById(R.id.shortLinkParent).performClick();
                break;
            }
        }
        AppHost.idle(1);
        WeatherDetailsFragment details = (WeatherDetailsFragment) main.getCurrentFragment();
        // Waiting on both conditions means the list adapter is set and the forecast has reached
        // the top fragment. The extra idle lets any remaining posted work settle before the screen
        // is read.
        AppHost.waitFor(() -> details.mRecyclerView.getAdapter() != null && weatherOf(details).txtTemp.length() > 0);
        AppHost.idle(2);
        return details;
    }

    private static WeatherFragment weatherOf(WeatherDetailsFragment details) {
        // The top fragment sits in the contentWeatherTop container of the same fragment manager
        // that holds the details fragment.
        return (WeatherFragment) details.getParentFragmentManager().findFragmentById(R.id.contentWeatherTop);
    }

    private ApiDataOpenWeatherResponse forecast(Town town) throws IOException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
        // The window runs from today to today plus 6 × 86,400,000 ms, so it covers seven days
        // inclusive. The timezone "auto" makes the returned times local to the town.
        return ApiUtils.getAPIWeather(app).getWeather(town.getLatitude(), town.getLongitude(), "is_day",
                "temperature_2m,weather_code,wind_direction_10m,surface_pressure", "uv_index_max,sunrise,sunset,temperature_2m_max",
                "auto", day.format(new Date()), day.format(new Date(System.currentTimeMillis() + 6 * 86400_000L)), "best_match").execute().body();
    }

    private static String row(WeatherDetailsFragment details, int title) {
        String wanted = details.getString(title);
        RecyclerView list = details.mRecyclerView;
        // Only the rows currently attached to the RecyclerView are searched, so a row that is
        // scrolled out of view ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (wanted.equals(((TextView) row.findViewById(R.id.txtTitle)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.txtValue)).getText().toString();
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    private static int resId(ImageView view) {
        // The Robolectric shadow reports the resource id the drawable was built from, so icons are
        // compared by id rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String title(LinearLayout columns, int i) {
        return ((TextView) columns.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void theDashboardShortcutShowsTheWeatherOfTheProfilesTown() throws IOException {
        WeatherDetailsFragment details = openWeatherFromTheDashboard();
        WeatherFragment top = weatherOf(details);
        Town town = AddressUtils.getInstance().getAddress(ProfileSharedPrefs.getProfile(app).getTownId()).getTown();
        assertTrue(((Toolbar) details.mView.findViewById(R.id.header)).getTitle().toString().startsWith(town.getName()));

        ApiDataOpenWeatherResponse f = forecast(town);
        OpenWeatherHourly hourly = f.getWeatherHourly();
        OpenWeatherDaily daily = f.getWeatherDaily();
        // Truncates the current time to its hour: a time ending "T14:37" keeps "…T14:" and becomes
        // "…T14:00". If that hour is not in the hourly list, indexOf gives -1 and the get calls
        // below throw.
        int h = hourly.getTime().indexOf(f.getWeatherCurrent().getTime().substring(0, 14) + "00");
        // The first 10 characters are the yyyy-MM-dd day, which indexes the daily lists.
        int d = daily.getTime().indexOf(f.getWeatherCurrent().getTime().substring(0, 10));
        // Current conditions: temperature, the weather code's icon (its night variant after dark), the cloud phrase.
        assertEquals(String.valueOf(hourly.getTemperature().get(h).intValue()), top.txtTemp.getText().toString());
        // The night variant appends "_0" whenever isDay is not 1.
        String icon = "ic_weather_white_" + hourly.getIconCode().get(h) + (f.getWeatherCurrent().isDay() == 1 ? "" : "_0");
        assertEquals(app.getResources().getIdentifier(icon, "drawable", app.getPackageName()), resId(top.imgWeather));
        assertFalse(top.txtWeatherDesc.getText().toString().isEmpty());
        // Wind direction (text and arrow), UV category and pressure trend of this hour and day.
        String compass = Utils.getCompassDirection(hourly.getWindDirection().get(h));
        assertEquals(compass, row(details, R.string.weather_details_winddirection));
        assertTrue(row(details, R.string.weather_details_uv).endsWith(Utils.getUVIndexCategory(app, daily.getUvIndex().get(d))));
        // The trend compares this hour with the next one, so h + 1 must still fall inside the
        // hourly list.
        assertTrue(row(details, R.string.weather_details_pressure).endsWith(Utils.getPressureTrend(app,
                hourly.getSurfacePressure().get(h), hourly.getSurfacePressure().get(h + 1))));
        // The row is expected to hold the day's maximum through Double.toString, for example 24.5
        // gives "24.5c°".
        assertEquals(String.format("%sc°", daily.getTemperatureMax().get(d)), row(details, R.string.weather_details_tempminmax));
        // Daylight: the arc reaches the share of the day gone between sunrise and sunset, all three at
        // the town's local time (not the device's); before sunrise and after sunset it rests at its
        // ends (0 and 100).
        assertEquals(daily.getSunrise().get(d).substring(11), details.txtSunRise.getText().toString());
        String now = f.getWeatherCurrent().getTime();
        int rise = Integer.parseInt(daily.getSunrise().get(d).substring(11, 13)) * 60 + Integer.parseInt(daily.getSunrise().get(d).substring(14));
        int set = Integer.parseInt(daily.getSunset().get(d).substring(11, 13)) * 60 + Integer.parseInt(daily.getSunset().get(d).substring(14));
        // Worked example: sunrise 06:30 is 390 minutes and sunset 19:30 is 1170. At 13:00 (780
        // minutes) the share is (780 − 390) × 100 / 780 = 50. Integer division truncates, and the
        // assertion allows a tolerance of 1.
        int share = (Integer.parseInt(now.substring(11, 13)) * 60 + Integer.parseInt(now.substring(14, 16)) - rise) * 100 / (set - rise);
        assertEquals(Math.max(0, Math.min(100, share)), details.sunSeekArc.getProgress(), 1);

        // Today's periods, then the 24 hours from now, then max / min of each day, each with its chart.
        WeatherWidgetView widget = top.weatherWidget;
        LinearLayout columns = widget.findViewById(R.id.container);
        LineChart chart = widget.findViewById(R.id.chart);
        assertEquals(app.getString(R.string.matin), title(columns, 0));
        assertEquals(app.getString(R.string.nuit), title(columns, 3));
        TabLayout tabs = widget.findViewById(R.id.tabs);
        // The second tab holds 24 hourly columns starting at hour h, each titled "HH" followed by
        // "H".
        tabs.getTabAt(1).select();
        assertEquals(24, columns.getChildCount());
        assertEquals(hourly.getTime().get(h).substring(11, 13) + "H", title(columns, 0));
        assertEquals(24, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The third tab has one column per daily entry. The first subtitle is that day's maximum
        // rounded to no decimals. The chart holds two entries per day, so seven days give 14.
        tabs.getTabAt(2).select();
        assertEquals(daily.getTime().size(), columns.getChildCount());
        assertEquals(String.format(Locale.FRENCH, "%.0f°", daily.getTemperatureMax().get(0)),
                ((TextView) columns.getChildAt(0).findViewById(R.id.txtSubTitle)).getText().toString());
        assertEquals(2 * daily.getTime().size(), chart.getData().getDataSetByIndex(0).getEntryCount());
    }
    /** Opens the spinner's list (a real click) and picks the entry with this label. */
    private static void pick(View spinner, String label) {
        spinner.performClick();
        // The spinner's click is expected to open an appcompat AlertDialog, which Robolectric
        // records as the latest dialog.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(null, i, i);
            }
        }
        // Lets the selection propagate to the dependent spinners before the caller reads them.
        AppHost.idle(1);
    }

    @Test
    public void changingTheLocationShowsThatTownsWeather() throws IOException {
        WeatherDetailsFragment details = openWeatherFromTheDashboard();
        details.mView.findViewById(R.id.endBtn).performClick();
        AppHost.idle(1);
        // The change-location dialog is found among the activity's fragments by its type; if no
        // such fragment is there, it is null and the next assertion fails.
        WeatherChangeLocationFragment dialog = (WeatherChangeLocationFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WeatherChangeLocationFragment).findFirst().orElse(null);
        assertNotNull(dialog);
        View picker = dialog.getView();
        // The selected label and the error text are read by child position 1 and 2 inside the
        // commune spinner's group.
        TextView commune = (TextView) ((ViewGroup) picker.findViewById(R.id.communeSpinner)).getChildAt(1);
        TextView error = (TextView) ((ViewGroup) picker.findViewById(R.id.communeSpinner)).getChildAt(2);
        Town home = AddressUtils.getInstance().getAddress(ProfileSharedPrefs.getProfile(app).getTownId()).getTown();
        // The profile's place is chosen first.
        AppHost.waitFor(() -> home.getName().equals(commune.getText().toString()));

        // Another region clears the town: confirming then asks for one, and the dialog stays.
        java.util.List<ma.ocp.athmar.bo.region.Region> regions = CasheManager.getInstance().getRegionFromCashe(app, "fr").getData().getRegion();
        // Takes the last region and its first province's first town as the new place.
        ma.ocp.athmar.bo.region.Region region = regions.get(regions.size() - 1);
        Town town = region.getProvinces().get(0).getTowns().get(0);
        pick(picker.findViewById(R.id.regionSpinner), region.getName());
        assertEquals("", commune.getText().toString());
        picker.findViewById(R.id.validateButton).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.general_required_field), error.getText().toString());
        // The dialog still being added shows that the failed validation kept it open.
        assertTrue(dialog.isAdded());

        pick(picker.findViewById(R.id.provinceSpinner), region.getProvinces().get(0).getName());
        pick(picker.findViewById(R.id.communeSpinner), town.getName());
        assertEquals(town.getName(), commune.getText().toString());
        assertEquals(View.GONE, error.getVisibility());
        picker.findViewById(R.id.validateButton).performClick();
        AppHost.idle(1);
        assertFalse(dialog.isAdded());

        // The screen now shows the chosen town and its sunrise.
        String sunrise = forecast(town).getWeatherDaily().getSunrise().get(0).substring(11);
        AppHost.waitFor(() -> sunrise.equals(details.txtSunRise.getText().toString()));
        assertTrue(((Toolbar) details.mView.findViewById(R.id.header)).getTitle().toString().startsWith(town.getName()));
    }
}
