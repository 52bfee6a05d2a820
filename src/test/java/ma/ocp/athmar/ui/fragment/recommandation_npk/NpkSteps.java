package ma.ocp.athmar.ui.fragment.recommandation_npk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.ui.activity.RecommNPKActivity;

/** The user's steps through the NPK screens, shared by the NPK and parcel drawing tests. */
public class NpkSteps {

    /** Lays the screen out on a tall phone, so lists bind their rows. */
    public static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return AppHost.visibleTexts(a);
    }

    /** Taps row pos of a list (the row's own clickable part when it has one). */
    public static void tapRow(Activity a, RecyclerView list, int pos) {
        texts(a);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        View part = row.findViewById(R.id.shortLinkParent);
        (part != null ? part : row).performClick();
        AppHost.idle(1);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Opens a spinner and picks the row with this label. */
    public static void choose(Activity a, int spinner, String label) {
        a.findViewById(spinner).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (label.equals(dialog.getListView().getItemAtPosition(i))) {
                dialog.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** A new recommendation: the wizard from its first screen. */
    public static FragmentActivity newWizard() {
        return (FragmentActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RecommNPKActivity.class));
    }

    /** Crop group, farming and the regime answers, up to the area step. */
    public static void toAreaStep(FragmentActivity a, int group, int farming, int... answers) {
        AppHost.waitFor(() -> ((RecyclerView) a.findViewById(R.id.cultureRecyclerView)).getAdapter() != null);
        RecyclerView crops = a.findViewById(R.id.cultureRecyclerView);
        tapRow(a, crops, group);
        tapRow(a, crops, farming);
        AppHost.waitFor(() -> a.findViewById(R.id.mRecyclerView) != null
                && ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        for (int answer : answers) {
            tapRow(a, a.findViewById(R.id.mRecyclerView), answer);
        }
        AppHost.waitFor(() -> a.findViewById(R.id.areaTextInputEditText) != null);
    }

    /** The screen on top of the wizard (regional result, result, naming). */
    public static View top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.contentParent).getView();
    }

    /** From the place step to the regional result, once its reply and the stage reply are in. */
    public static View regionalResult(FragmentActivity a) {
        AppHost.waitFor(() -> ((TextView) a.findViewById(R.id.communeTextView)).length() > 0);
        AppHost.idle(2); // the yield slider settles on its default
        a.findViewById(R.id.nextButton).performClick();
        AppHost.waitFor(() -> {
            View screen = a.findViewById(R.id.contentParent).findViewById(R.id.resultLayout);
            return screen != null && ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter() != null;
        });
        return top(a);
    }

    /** Names the recommendation on the naming screen, saves it and closes the success dialog. */
    public static void saveAs(FragmentActivity a, String name) {
        AppHost.waitFor(() -> a.findViewById(R.id.nameTextInputEditText) != null);
        type(top(a), R.id.nameTextInputEditText, name);
        top(a).findViewById(R.id.yesButton).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
    }

    /** A regional recommendation (cereal, rain-fed, 2 ha, the profile's place) saved under a name. */
    public static void saveRegional(String name) {
        FragmentActivity a = newWizard();
        toAreaStep(a, 0, 0, 0);
        type(a.getWindow().getDecorView(), R.id.areaTextInputEditText, "2");
        a.findViewById(R.id.bottomBtn).performClick();
        regionalResult(a).findViewById(R.id.nextActionButton).performClick();
        saveAs(a, name);
    }
}
