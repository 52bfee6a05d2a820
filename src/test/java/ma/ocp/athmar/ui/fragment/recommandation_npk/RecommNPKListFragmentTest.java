/*
 * Robolectric test of the saved NPK recommendation list, from a card saved through
 * NpkSteps.saveRegional before MainActivity opens on the "npk" service. It checks the card's
 * texts, then that tapping it opens the result without save buttons. Back on the list, a synthetic
 * left swipe uncovers delete. Confirming the dialog empties the list once the server reports the
 * deletion.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RecommNPKListFragmentTest {

    @Test
    public void aSavedCardOpensReadOnlyAndGoesOnceTheServerDeletesIt() {
        Context app = RuntimeEnvironment.getApplication();
        Session.signIn(app);
        // Saved before the activity starts, so the list's first load already contains it.
        NpkSteps.saveRegional("Parcelle sud");

        FragmentActivity main = (FragmentActivity) AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "npk"));
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        AppHost.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        List<String> card = NpkSteps.texts(main);
        for (String shown : new String[]{"1 recommandation", "Blé tendre", "Parcelle sud", "Casablanca-Settat, Settat, Settat",
                "Superficie : 2 ha", "10", "20", "25 qx/ha"}) {
            assertTrue(shown + " in " + card, card.contains(shown));
        }

        // A tap shows the result, without the save buttons.
        View row = cards.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.infoParceRL).performClick();
        AppHost.idle(1);
        // The result replaces the list in mainContent; its view is read from that container.
        View result = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView();
        // The save buttons' row is gone because a stored result opens read-only.
        assertEquals(View.GONE, result.findViewById(R.id.btnLL).getVisibility());
        assertTrue(NpkSteps.texts(main).contains("Superficie : 2 ha"));
        main.getSupportFragmentManager().popBackStackImmediate();

        // Swiping the card left uncovers delete; the card goes once the server has deleted it.
        RecyclerView again = main.findViewById(R.id.mRecyclerView);
        // Going back rebuilds the list, so its RecyclerView is looked up and awaited again.
        AppHost.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        NpkSteps.texts(main);
        View swipe = again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mSwipeRevealLayout);
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // A drag from x 700 to x 100 in 50-pixel moves, each 50 ms later: the first move at 50 ms,
        // the release at 700 ms.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 700, y, 0));
        for (int x = 650; x >= 100; x -= 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + (700 - x), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, y, 0));
        // The front child's left edge below zero shows it has slid left over the delete action.
        assertTrue(((android.view.ViewGroup) swipe).getChildAt(1).getLeft() < 0);
        swipe.findViewById(R.id.deleteRelaliveLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The card goes only after the server answers, hence a wait rather than an immediate count
        // check.
        AppHost.waitFor(() -> again.getAdapter().getItemCount() == 0);
    }
}
