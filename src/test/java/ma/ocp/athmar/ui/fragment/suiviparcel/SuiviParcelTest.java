/*
 * Drives the parcel follow-up screens end to end under Robolectric. Each test first builds its
 * follow-ups directly on the server through the app's own GraphQL request builders, then starts
 * the list, creation or detail activity and checks what is drawn. The followUp, serverList and
 * call helpers share one path to the server, so the setup and the final checks see the same data
 * the screens read. Detail checks go through open, which returns the fragment only once its
 * follow-up title is filled. Sign-in runs before every test because every helper reads the profile
 * and token it leaves behind.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSuiviParcelListResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSuiviParcelResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelAdviceResult;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.AdvicesAdapter;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

/**
 * Parcel follow-up against the server in stubs/: soft wheat's steps are planned -15, 0, 45, 90
 * and 180 days from sowing (Préparation du sol 2 operations, Semis 1, Tallage 2, Montaison 1,
 * Récolte 1); soft wheat (101) has two chained questions, barley (102) a lone one.
 */
@RunWith(RobolectricTestRunner.class)
public class SuiviParcelTest {

    /**
     * Application context that every request builder and every shared-preferences read in the
     * helpers runs against.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // The helpers read the profile id, town, province and stored TOKEN, so this must run
        // before any of them.
        Session.signIn(app);
    }

    @Test
    public void listShowsEachFollowUpAndASwipeConfirmedDeletesOne() throws IOException {
        // Sown 50, -10 and 200 days from today. The third is then closed on the server, so the
        // list holds three rows, one of them closed.
        followUp(101, "Parcelle nord", 50);
        int south = followUp(111, "Parcelle sud", -10);
        int closed = followUp(102, "Parcelle est", 200);
        call(GraphQlRequest.getSuiviParcelCloseRequest(app, closed, ProfileSharedPrefs.getProfileId(app)));
        Activity main = AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "plot"));
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Three follow-ups were made, so the adapter must report three rows before any row is
        // read.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        AppHost.idle(1);

        View north = row(list, 0);
        assertTrue(texts(north).containsAll(List.of("Blé tendre", "Parcelle nord", "Casablanca-Settat, Settat, Settat",
                app.getString(R.string.npk_parc_creation_date, Utils.dateToUi(new java.util.Date())), "Tallage", "50 jours", "après semis")));
        ViewGroup bars = north.findViewById(R.id.progressContainer);
        // There is one bar per planned operation: 2 + 1 + 2 + 1 + 1 = 7. At day 50 the first three
        // operations (soil preparation and sowing) are done, so bar index 2 is full and bar index
        // 3, Tallage's first, is empty.
        assertEquals(7, bars.getChildCount());
        assertEquals(100, ((ProgressBar) bars.getChildAt(2)).getProgress());
        assertEquals(0, ((ProgressBar) bars.getChildAt(3)).getProgress());
        // Ten days before sowing: the counter is shown without its sign, under "before sowing".
        assertTrue(texts(row(list, 1)).containsAll(List.of("Fève", "Préparation du sol", "10 jours", "avant semis")));
        assertTrue(texts(row(list, 2)).contains(app.getString(R.string.suivi_parcel_closed)));
        // A tap opens an open follow-up; a closed one stays shut (the start's own requests skipped first).
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Tapping the closed row must start nothing, which the null read right after shows.
        row(list, 2).findViewById(R.id.cardView).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        row(list, 1).findViewById(R.id.cardView).performClick();
        // The started intent carries the follow-up id under ID, here the faba bean's.
        assertEquals(south, shadowOf(main).getNextStartedActivity().getIntExtra("ID", 0));

        north = row(list, 0);
        // A leftward drag slides the card away to reveal the delete action behind it. The card's
        // negative left edge proves it moved.
        swipe(north, false);
        AppHost.idle(1);
        assertTrue(north.findViewById(R.id.cardView).getLeft() < 0);
        north.findViewById(R.id.deleteRelaliveLayout).performClick();
        // Deletion happens only after the confirmation dialog's positive button is pressed.
        positive(ShadowDialog.getLatestDialog());
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server now holds the other two follow-ups, and no view anywhere in the window still
        // shows the deleted name.
        assertEquals(2, serverList().size());
        assertNull(AppHost.find(main.getWindow().getDecorView(), "Parcelle nord"));
    }

    @Test
    public void createFollowsCropPlaceAndChainedQuestionsThenOpensTheFollowUp() throws IOException {
        Activity creation = startCreation();
        // The crop is picked by category, then by name. After that the place step loads and shows
        // the profile's province.
        click(creation, "Céréales");
        click(creation, "Blé tendre");
        AppHost.waitFor(() -> AppHost.visibleTexts(creation).contains("Settat"));
        // The place comes preselected from the profile.
        click(creation, "Suivant");
        click(creation, "Pluvial");
        AppHost.waitFor(() -> AppHost.visibleTexts(creation).contains("Avez-vous déjà semé ?"));
        // Answering yes to the first question brings the chained second question into view.
        click(creation, "Oui");
        assertTrue(AppHost.visibleTexts(creation).contains("Type de semis"));
        // The second answer, in the grid's second column, takes a finger's tap.
        AppHost.tap(AppHost.find(creation.getWindow().getDecorView(), "Semis conventionnel"));
        TextView name = creation.findViewById(R.id.nameTextInputEditText);
        // The name field is prefilled with the crop's name and is overwritten before saving.
        assertEquals("Blé tendre", name.getText().toString());
        name.setText("Parcelle du puits");
        creation.findViewById(R.id.yesButton).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming creates the follow-up. Being the only one, it is entry 0 of the server list.
        positive(ShadowDialog.getLatestDialog());

        SuiviParcelResult saved = serverList().get(0);
        assertEquals("Parcelle du puits", saved.getName());
        assertEquals(Integer.valueOf(101), saved.getCultureId());
        assertEquals(ProfileSharedPrefs.getProfile(app).getTownId(), saved.getTownId());
        Intent next = shadowOf(creation).getNextStartedActivity();
        // The next activity is the detail screen, started in creation mode. Starting it shows the
        // new name.
        assertTrue(next.getBooleanExtra("IS_CREATE", false));
        Activity detail = AppHost.start(next);
        AppHost.waitFor(() -> AppHost.visibleTexts(detail).contains("Parcelle du puits"));
    }

    @Test
    public void aLoneQuestionIsAnsweredByItself() throws IOException {
        Activity creation = startCreation();
        click(creation, "Céréales");
        click(creation, "Orge");
        AppHost.waitFor(() -> AppHost.visibleTexts(creation).contains("Settat"));
        click(creation, "Suivant");
        click(creation, "Pluvial");
        // With barley, no second question follows Pluvial: the naming form comes straight after.
        AppHost.waitFor(() -> creation.findViewById(R.id.nameTextInputEditText) != null);
        creation.findViewById(R.id.yesButton).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The name was left as prefilled, so the saved follow-up carries the crop's name.
        assertEquals("Orge", serverList().get(0).getName());
    }

    @Test
    public void detailShowsTheCurrentStepItsAdvicesCountsArcAndWeather() throws IOException {
        // Step starts are -15, 0, 45, 90 and 180 days. The last start not after day 50 is 45, at
        // index 2, which is Tallage.
        SuiviParcelFragment detail = open(followUp(101, "Parcelle nord", 50), 0);
        assertEquals(2, detail.stepsScrolView.getCurrentItem());
        assertEquals("Tallage", detail.txtTitle.getText().toString());
        assertEquals(app.getString(R.string.suivi_parcel_current), detail.txtStepIndicator.getText().toString());
        assertEquals(List.of("Irriguer si le sol est sec", "Surveiller la rouille"), adviceTitles(detail));
        assertEquals("50", detail.txDaysAfterSemi.getText().toString());
        assertEquals("après semis", detail.afterOrBefourTextView.getText().toString());
        // Done steps before the current one: 2 + 1 operations; not done: 2 + 1 + 1.
        assertEquals("3", detail.txtPassedOps.getText().toString());
        assertEquals("4", detail.txtNextOps.getText().toString());
        // The seek bar tracks done operations out of all seven: 3 * 100 / 7 in integer arithmetic
        // is 42.
        assertEquals(300 / 7, detail.seekDaysAfterSemi.getProgress());
        // Close is hidden while Tallage is current. The close test shows it offered once harvest
        // is current.
        assertFalse(menu(detail).getMenu().findItem(R.id.btnClose).isVisible());
        // Weather arrives separately, so the test waits until the temperature text ends with a
        // degree sign.
        AppHost.waitFor(() -> detail.txtTemp.getText().toString().endsWith("°"));

        // A swipe to the right brings the step before, with its own advices.
        swipe(detail.stepsScrolView, true);
        AppHost.idle(2);
        // A rightward drag moves one page back, from index 2 to index 1.
        assertEquals(1, detail.stepsScrolView.getCurrentItem());
        assertEquals("Semis", detail.txtTitle.getText().toString());
        assertEquals(app.getString(R.string.suivi_parcel_passed), detail.txtStepIndicator.getText().toString());
        assertEquals(List.of("Semer 160 kg/ha de semence certifiée"), adviceTitles(detail));
    }

    @Test
    public void eachCropFollowsItsOwnPlanAndACropWithoutOneTheDefault() throws IOException {
        // Faba bean flowers from day 70 (wheat would be tillering); barley has no plan of its own.
        SuiviParcelFragment bean = open(followUp(111, "Parcelle sud", 80), 0);
        assertEquals("Floraison", bean.txtTitle.getText().toString());
        assertEquals(List.of("Surveiller l'orobanche", "Irriguer si le sol est sec"), adviceTitles(bean));
        // Barley at day 80 falls back to the default plan, whose step at that day is Croissance.
        assertEquals("Croissance", open(followUp(102, "Parcelle est", 80), 0).txtTitle.getText().toString());
    }

    @Test
    public void theCurrentStepIsTheFlaggedOneElseTheLastDoneAndTheCounterShowsDaysBeforeSowing() throws IOException {
        // Sown 200 days ago and then closed on the server before the detail opens.
        int closed = followUp(101, "Parcelle close", 200);
        call(GraphQlRequest.getSuiviParcelCloseRequest(app, closed, ProfileSharedPrefs.getProfileId(app)));
        SuiviParcelFragment detail = open(closed, 0);
        // Every step of a closed follow-up is done: the last one is shown.
        assertEquals(4, detail.stepsScrolView.getCurrentItem());
        assertEquals(app.getString(R.string.suivi_parcel_passed), detail.txtStepIndicator.getText().toString());
        // All 7 operations count as done, so the seek bar reads 700 / 7 = 100.
        assertEquals("7", detail.txtPassedOps.getText().toString());
        assertEquals(100, detail.seekDaysAfterSemi.getProgress());

        // Sowing is 12 days ahead. Day -12 falls after the first start (-15) but before sowing
        // (0), so index 0 is current, and the counter drops the sign.
        detail = open(followUp(101, "Parcelle future", -12), 0);
        assertEquals(0, detail.stepsScrolView.getCurrentItem());
        assertEquals("12", detail.txDaysAfterSemi.getText().toString());
        assertEquals("avant semis", detail.afterOrBefourTextView.getText().toString());
    }

    @Test
    public void theFreshReplyReplacesTheCachedOneOnReopening() throws IOException {
        int id = followUp(101, "Parcelle nord", 50);
        // The first opening stores the reply for this id. Its activity is finished before the
        // sowing date moves on the server.
        open(id, 0).getActivity().finish();
        // Moving sowing to 100 days ago puts the plan in Montaison, which runs from day 90 to day
        // 180.
        call(GraphQlRequest.getSuiviParcelUpdateeRequest(app, id, LocalDate.now().minusDays(100) + "T00:00:00"));
        SuiviParcelFragment again = open(id, 0);
        // The stored Tallage reply may show first, so the test waits until the fresh reply's title
        // replaces it.
        AppHost.waitFor(() -> "Montaison".equals(again.txtTitle.getText().toString()));
    }

    @Test
    public void anAdviceFromANotificationIsScrolledToAndBackLeadsHome() throws IOException {
        // Advice ids are the step's order times ten plus the advice's rank: 32 is Tallage's second.
        SuiviParcelFragment detail = open(followUp(101, "Parcelle nord", 50), 32);
        AppHost.idle(2);
        // Rank 2 in a carousel counted from zero is position 1.
        assertEquals(1, detail.discreteScrollView.getCurrentItem());
        // Every ImageButton child of the toolbar is clicked, which reaches its navigation button.
        // Going back must start MainActivity.
        for (int i = 0; i < detail.toolbar.getChildCount(); i++) {
            if (detail.toolbar.getChildAt(i) instanceof ImageButton) detail.toolbar.getChildAt(i).performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(detail.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSowingDateSheetSavesTheDateAndTheScreenIsRebuilt() throws IOException {
        // Soft wheat needs a sowing date: the sheet opens by itself and cannot be cancelled.
        int id = followUp(101, "Parcelle nord", null);
        SuiviParcelFragment detail = open(id, 0);
        SemiDateSheet sheet = (SemiDateSheet) detail.getChildFragmentManager().findFragmentByTag("SemiDate");
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(sheet.isCancelable());
        // With no sowing date, the day counter shows two dashes.
        assertEquals("--", detail.txDaysAfterSemi.getText().toString());
        sheet.dateTextInputEditText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate sown = LocalDate.now().minusDays(100);
        // DatePicker months count from zero, hence getMonthValue() - 1.
        picker.updateDate(sown.getYear(), sown.getMonthValue() - 1, sown.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(1);
        sheet.btnSave.performClick();
        // Saving sends the date and the screen is rebuilt. At day 100 the step is Montaison, with
        // a single advice.
        AppHost.waitFor(() -> "Montaison".equals(detail.txtTitle.getText().toString()));
        AppHost.idle(2);
        assertEquals("100", detail.txDaysAfterSemi.getText().toString());
        assertEquals(List.of("Apport d'azote de couverture"), adviceTitles(detail));
        // The server's sowing date, formatted as yyyy-MM-dd, must equal the day picked.
        assertEquals(sown.toString(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(serverList().get(0).getSowingDate()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Faba bean does not force it: the sheet opens on a tap of the date.
        SuiviParcelFragment bean = open(followUp(111, "Parcelle sud", null), 0);
        // For faba bean no sheet exists on opening; here the tap on the date layout creates it.
        assertNull(bean.getChildFragmentManager().findFragmentByTag("SemiDate"));
        bean.semiDateLayout.performClick();
        AppHost.idle(1);
        assertTrue(((SemiDateSheet) bean.getChildFragmentManager().findFragmentByTag("SemiDate")).getDialog().isShowing());
    }

    @Test
    public void stopFollowingAndCloseAreConfirmedThenDoneOnTheServer() throws IOException {
        SuiviParcelFragment detail = open(followUp(101, "Parcelle nord", 50), 0);
        PopupMenu menu = menu(detail);
        // The popup's click listener is invoked directly with the menu item, as a tap on that item
        // would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btnStopFollow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        positive(confirm);
        // The confirmation closes once the request is done. The activity then finishes and the
        // server list is empty.
        AppHost.waitFor(() -> !confirm.isShowing());
        AppHost.idle(1);
        assertTrue(detail.getActivity().isFinishing());
        assertTrue(serverList().isEmpty());

        // Close is offered once the harvest step is current.
        SuiviParcelFragment harvest = open(followUp(101, "Parcelle est", 200), 0);
        menu = menu(harvest);
        assertTrue(menu.getMenu().findItem(R.id.btnClose).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btnClose));
        positive(ShadowDialog.getLatestDialog());
        AppHost.waitFor(() -> harvest.getActivity().isFinishing());
        // Close keeps the follow-up on the server and only flags it as closed.
        assertTrue(serverList().get(0).isClose());
    }

    @Test
    public void previewsShowStepPagesTheZoomableImageAndTheVideo() throws IOException {
        SuiviParcelFragment detail = open(followUp(101, "Parcelle nord", 50), 0);
        // The image on step card 2 (Tallage) opens the steps preview on that same page. Pages are
        // labelled from 1, so index 2 reads Étape 3.
        detail.stepsScrolView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img).performClick();
        AppHost.idle(1);
        PreviewStepsSheet steps = (PreviewStepsSheet) detail.getChildFragmentManager().findFragmentByTag("PreviewStepsSheet");
        assertEquals(2, steps.viewPager.getCurrentItem());
        assertTrue(texts(steps.viewPager).containsAll(List.of("Étape 3", "Tallage")));
        // Next advances exactly one page, to Montaison.
        steps.btnNext.performClick();
        AppHost.idle(1);
        assertEquals(3, steps.viewPager.getCurrentItem());
        assertTrue(texts(steps.viewPager).containsAll(List.of("Étape 4", "Montaison")));
        steps.dismiss();

        // Tallage's second advice is the one with an image; its first is the one with a video.
        View alert = advice(detail, 1);
        alert.findViewById(R.id.imgAdviceLayout).performClick();
        AppHost.idle(2);
        PreviewImageSheet image = (PreviewImageSheet) detail.getChildFragmentManager().findFragmentByTag("PreviewImageSheet");
        // The image is loaded and shown inside the sheet.
        assertNotNull(image.img.getDrawable());
        assertEquals(View.VISIBLE, image.img.getVisibility());
        image.dismiss();

        advice(detail, 0).findViewById(R.id.videoLayout).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video instanceof PreviewVideoDialog && video.isShowing());
        video.findViewById(R.id.closeBtn).performClick();
        assertFalse(video.isShowing());
    }

    @Test
    public void inArabicTheStepsRunReversedAndALongPressReadsTheAdviceAloud() throws IOException {
        // Arabic is set before the detail starts, so the steps are built reversed.
        LocaleHelper.setLocale(app, "ar");
        // Every data source gets default media info, so the shadow player accepts whatever audio
        // it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SuiviParcelFragment detail = open(followUp(101, "Parcelle nord", 100), 0);
        // At day 100 the step is index 3 of 5. Reversed, it sits at 5 - 1 - 3 = 1.
        assertEquals(1, detail.stepsScrolView.getCurrentItem());
        assertEquals("الصعود", detail.txtTitle.getText().toString());
        advice(detail, 0).performLongClick();
        // Reading aloud is observed through the app's broadcasts: the test waits for one with this
        // action and status 2.
        AppHost.waitFor(() -> shadowOf((android.app.Application) app).getBroadcastIntents().stream()
                .anyMatch(i -> "INTENT_PLAYER_TEXT_TO_SPEECH".equals(i.getAction()) && i.getIntExtra("PARAM_CHANGE_STATUT", 0) == 2));
    }

    // ---- helpers ----

    /** A follow-up made and sown through the app's own request builders; sownDaysAgo null leaves it unsown. */
    private int followUp(int cultureId, String name, Integer sownDaysAgo) throws IOException {
        // Regime, zone and the single answer 11 are the same for every crop. Town and province
        // come from the signed-in profile.
        SuiviParcelInput input = new SuiviParcelInput();
        input.setName(name);
        input.setUserId(ProfileSharedPrefs.getProfileId(app));
        input.setCultureId(cultureId);
        input.setTownId(ProfileSharedPrefs.getProfile(app).getTownId());
        input.setProvinceId(ProfileSharedPrefs.getProfile(app).getProvinceId());
        input.setRegimeId(1);
        input.setZoneId(1);
        input.setAnswersId(new ArrayList<>(List.of(11)));
        ApiGenericResponse<ApiDataSuiviParcelResponse> created = Utils.getGson().fromJson(
                call(GraphQlRequest.getSuiviParcelCreateRequest(app, input)),
                new TypeToken<ApiGenericResponse<ApiDataSuiviParcelResponse>>() {
                }.getType());
        // The created id is read from the reply. The sowing date is then set by a separate update,
        // sent as LocalDate's yyyy-MM-dd followed by T00:00:00.
        int id = created.getData().getResult().getId();
        if (sownDaysAgo != null) {
            call(GraphQlRequest.getSuiviParcelUpdateeRequest(app, id, LocalDate.now().minusDays(sownDaysAgo) + "T00:00:00"));
        }
        return id;
    }

    /**
     * Returns all follow-ups of the signed-in profile as the server returns them now, parsed like
     * the create reply. Tests read entry 0 after creating a single one.
     */
    private List<SuiviParcelResult> serverList() throws IOException {
        ApiGenericResponse<ApiDataSuiviParcelListResponse> reply = Utils.getGson().fromJson(
                call(GraphQlRequest.getSuiviParcelListRequest(app, ProfileSharedPrefs.getProfileId(app))),
                new TypeToken<ApiGenericResponse<ApiDataSuiviParcelListResponse>>() {
                }.getType());
        return reply.getData().getResultList();
    }

    private String call(String query) throws IOException {
        // Sends the query synchronously with the app's hashed key, the stored TOKEN and the server
        // locale. It returns the raw reply body for the callers to parse.
        return ApiUtils.getAPISPService(app).graphQlRequest(Utils.encodedhashKey(app),
                ma.ocp.athmar.utils.SharedPrefsUtils.getStringFromPrefs(app, "TOKEN", null),
                LocaleHelper.getLocalForServer(app), query).execute().body();
    }

    private Activity startCreation() {
        // Opens the list, taps the add button and starts the activity that tap launched. It
        // returns once the crop categories show.
        Activity list = AppHost.start(new Intent(app, MainActivity.class).putExtra("service", "plot"));
        AppHost.idle(1);
        list.findViewById(R.id.newFloatingActionButton).performClick();
        Activity creation = AppHost.start(shadowOf(list).getNextStartedActivity());
        AppHost.waitFor(() -> AppHost.visibleTexts(creation).contains("Céréales"));
        return creation;
    }

    /** The detail screen as the list or a notification opens it, once the follow-up is shown. */
    private SuiviParcelFragment open(int id, int adviceId) {
        // ID_CULTURE is always 101 here, yet the faba bean and barley checks expect their own
        // plans. An advice id of 0 adds no ID_ADVICE extra.
        Intent intent = new Intent(app, SuiviParcelActivity.class).putExtra("ID", id).putExtra("ID_CULTURE", 101);
        if (adviceId != 0) intent.putExtra("ID_ADVICE", adviceId);
        FragmentActivity activity = (FragmentActivity) AppHost.start(intent);
        SuiviParcelFragment detail = (SuiviParcelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentParent);
        // A non-empty title marks the reply as shown. The extra idle lets the step and advice
        // carousels lay out.
        AppHost.waitFor(() -> detail.txtSuiviTitle.getText().length() > 0);
        AppHost.idle(3);
        return detail;
    }

    private static PopupMenu menu(SuiviParcelFragment detail) {
        // Taps the overflow button and returns the popup that tap opened.
        detail.menuBtn.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static View advice(SuiviParcelFragment detail, int position) {
        // Scrolling and then idling binds the holder at that position. Without this,
        // findViewHolderForAdapterPosition returns null.
        detail.discreteScrollView.scrollToPosition(position);
        AppHost.idle(1);
        return detail.discreteScrollView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the advice cards the carousel holds. */
    private static List<String> adviceTitles(SuiviParcelFragment detail) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items directly, so cards not yet laid out count too.
        for (SuiviParcelAdviceResult advice : ((AdvicesAdapter) detail.discreteScrollView.getAdapter()).getItems()) {
            titles.add(advice.getTitle());
        }
        return titles;
    }

    private static void positive(Dialog dialog) {
        // The app's dialogs carry their own btnPositive view instead of a standard dialog button.
        dialog.findViewById(R.id.btnPositive).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Same scroll-then-idle step as for the advice carousel, so the row's holder exists before
        // it is read.
        list.scrollToPosition(position);
        AppHost.idle(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, String text) {
        // Finds the view showing the text. On failure, the message lists every visible text.
        View view = AppHost.find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + AppHost.visibleTexts(activity), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppHost.idle(1);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects depth first the text of every shown TextView under the view. A hidden view
        // hides its whole subtree.
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A finger dragged across most of the view's width. */
    private static void swipe(View view, boolean toRight) {
        // The gesture is a down, ten moves 20 ms apart, and an up at 220 ms. Leftward on a
        // 1000-wide view: down at 900, moves at 820, 740 … 100, up at 100.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * (toRight ? 0.2f : 0.9f);
        float to = view.getWidth() * (toRight ? 0.8f : 0.1f);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
    }
}
