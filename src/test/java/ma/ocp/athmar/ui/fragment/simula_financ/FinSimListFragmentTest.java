/*
 * Robolectric tests of the saved financial simulations list. Each test first reaches the list
 * through the dashboard shortcut with openList, which signs the user in. It then inserts one
 * simulation straight into the test server's Store and reopens the list from the "profitability"
 * deep link. The tests swipe and delete a row, share its report and fetch the PDF behind the
 * shared link. One opens the row in SimFinEditActivity and saves a new name back to the store.
 * Helpers such as texts, mad and simpleDialog come from SimFinancActivityTest.
 */
package ma.ocp.athmar.ui.fragment.simula_financ;

import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.mad;
import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.openList;
import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.page;
import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.simpleDialog;
import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.store;
import static ma.ocp.athmar.ui.fragment.simula_financ.SimFinancActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.SimFinEditActivity;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FinSimListFragmentTest {

    /**
     * The Robolectric application, used to read prefs and to build the launch intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A simulation saved earlier by the signed-in user (wheat, 2.5 ha at 25 qx/ha, regional NPK 10-20-20). */
    private int saved(String name) throws ReflectiveOperationException {
        // The row's user id is the signed-in user's from prefs (-1 when absent); insert returns
        // the new row's id.
        return store().insert("profitability", Store.map("userId", SharedPrefsUtils.getIntFromPrefs(app, "idUser", -1),
                "createdAt", "2024-03-01 10:00:00", "irrigation", "BOUR", "cultureId", 101, "name", name, "townId", 111,
                "area", 2.5, "yield", 25.0, "targetYield", 20625.0, "nRegional", 10, "pRegional", 20, "kRegional", 20,
                "doseRegional", 3.8, "unitRegional", "qx/ha"));
    }

    /** After sign-in (dashboard shortcut), the list opened again from the deep link, with one saved simulation. */
    private Activity listWith(String name) throws ReflectiveOperationException {
        // Signing in comes first, since saved reads the user id that the sign-in stores.
        openList(app);
        // Kept in a field so a test can later find, or miss, the same row in the store.
        id = saved(name);
        // The reopened list loads the simulation inserted after the first visit.
        Activity list = AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "profitability"));
        AppHost.waitFor(() -> ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildCount() > 0);
        return list;
    }

    private int id;

    private static View row(Activity list) {
        // The first visible row; null if the list shows no rows.
        return ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildAt(0);
    }

    @Test
    public void rowsShowTheSimulationAndASwipeThenConfirmDeletesIt() throws Exception {
        Activity list = listWith("Parcelle sud");
        View row = row(list);
        String shown = texts(list);
        for (String s : new String[]{"Blé tendre", "Parcelle sud", "Créée le 01-03-24", "Casablanca-Settat, Settat, Settat",
                "Superficie : 2.5 ha", "20 625 MAD", "1 simulation"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // A swipe to the left slides the card off its actions.
        View card = row.findViewById(R.id.cardView);
        long t = SystemClock.uptimeMillis();
        float y = card.getHeight() / 2f;
        // A drag from x 250 to x 50 in 20-pixel moves, released 250 ms after the press.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 230; x >= 50; x -= 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 250 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 50, y, 0));
        AppHost.idle(1);
        assertTrue(card.getLeft() < 0);
        // Delete asks first; cancel keeps the row, yes deletes it on the server.
        row.findViewById(R.id.deleteRelaliveLayout).performClick();
        // Cancel closes the dialog and leaves the single row in place.
        simpleDialog().findViewById(R.id.btnNegative).performClick();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        row.findViewById(R.id.deleteRelaliveLayout).performClick();
        simpleDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.waitFor(() -> texts(list).contains("0 simulations"));
        // The row is gone from the server's table as well as from the screen.
        assertFalse(store().table("profitability").containsKey(id));
    }

    @Test
    public void sharePdfSharesTheLinkOfTheServersReport() throws Exception {
        Activity list = listWith("Parcelle est");
        row(list).findViewById(R.id.actionShare).performClick();
        // The share waits on the server's report, so the chooser intent appears only after a
        // delay.
        AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Partager la simulation", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String url = send.getStringExtra(Intent.EXTRA_TEXT);
        // Fetches the shared link over HTTP, so the link must point to a live report.
        byte[] pdf = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // windows-1252 maps each byte to one character, so the PDF header and the name can be
        // matched as text.
        String body = new String(pdf, "windows-1252");
        assertTrue(body.startsWith("%PDF-"));
        assertTrue(body.contains("Parcelle est"));
    }

    @Test
    public void aTappedRowOpensTheStoredSimulationAndBackSavesTheChange() throws Exception {
        Activity list = listWith("Parcelle ouest");
        row(list).findViewById(R.id.cardView).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit screen gets the stored row's id in PARAM_SIM_FIN_ID.
        assertEquals(id, edit.getIntExtra("PARAM_SIM_FIN_ID", -1));
        FragmentActivity e = (FragmentActivity) AppHost.start(edit);
        assertEquals(SimFinEditActivity.class, e.getClass());
        AppHost.waitFor(() -> texts(e).contains("Revenu total"));
        // Rebuilt from the stored simulation: 2.5 ha of wheat at 25 qx/ha.
        assertEquals(20625, mad(page(e, SimFinResultFragment.class), R.id.rendTotalTextView));
        assertTrue(texts(e).contains("Superficie : 2.5 ha"));
        e.onBackPressed();
        // Back raises a dialog whose positive button leads to the name form checked next.
        simpleDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(1);
        EditText name = e.findViewById(R.id.nameTextInputEditText);
        assertEquals("Parcelle ouest", name.getText().toString());
        name.setText("Parcelle ouest 2");
        e.findViewById(R.id.yesButton).performClick();
        // The update is confirmed.
        simpleDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(e.isFinishing());
        assertEquals("Parcelle ouest 2", store().get("profitability", id).get("name"));
    }
}
