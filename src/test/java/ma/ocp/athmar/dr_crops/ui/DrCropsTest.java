/*
 * Robolectric tests of the crop-diagnosis screens, run against the local replacement server with
 * the camera permission already granted. Helpers open the camera screen past its first dialog and
 * feed it a generated one-colour JPEG through the gallery chooser's result. They then press start
 * until the result fragment shows or a new dialog replaces the one seen before. The tests check
 * the texts, icons and visibilities the app sets, the flash preference kept across starts, EXIF
 * rotation of the cached picture, and where back leads.
 */
package ma.ocp.athmar.dr_crops.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ma.ocp.athmar.R;
import ma.ocp.athmar.dr_crops.utils.PrefsUtils;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivityTest;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.ws.CasheManager;

@RunWith(RobolectricTestRunner.class)
public class DrCropsTest {

    @Before
    public void server() {
        // AppHost.startServer builds the server only while none exists, so calling it before every
        // test reuses the first one, on the port of R.string.base_url.
        AppHost.startServer();
        // The user lets CameraView use the camera when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /** A tap; ButterKnife's click debouncing lets the next one through once the main thread has run. */
    private static void click(View view) {
        view.performClick();
        // Running the posted work after the click clears ButterKnife's block, so a following click
        // in the same test is not swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static CameraActivity startCamera() {
        // AppHost.start runs the activity through create, start and resume, and also resets the
        // ButterKnife click block a previous test may have left set.
        CameraActivity camera = (CameraActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        // The camera screen shows a dialog as it starts; its positive button must be pressed
        // before the camera controls are used.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        return camera;
    }

    /** Picks, through the gallery button, a w x h JPEG of one colour carrying the given EXIF orientation. */
    private static void pick(CameraActivity camera, int colour, int w, int h, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // The nanoTime suffix gives each call a new file, so a second pick in one test does not
        // overwrite the first picture.
        File file = new File(camera.getCacheDir(), "leaf" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is written after compress, because compress stores only the pixels;
        // saveAttributes rewrites the file with the tag.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        click(camera.findViewById(R.id.btnGallery));
        Intent chooser = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The gallery button starts a chooser wrapping the real request, so the action is read
        // from the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The chooser is answered as if the user chose the file, delivering its file URI to the
        // activity's result handler.
        shadowOf(camera).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.idle(1);
    }

    /** Starts the diagnosis of the previewed picture; returns the result screen once the server has answered. */
    private static ResultScreenActivity start(CameraActivity camera, Dialog before) {
        click(camera.findViewById(R.id.btnStart));
        AppHost.idle(1);
        ResultScreenActivity result = (ResultScreenActivity) camera.getSupportFragmentManager().findFragmentById(R.id.content);
        // before is the dialog that was latest when start was pressed. A visible result layout
        // means a diagnosis arrived, and any newer dialog means an error message. waitFor gives up
        // with an AssertionError after 200 rounds of 50 ms.
        AppHost.waitFor(() -> result.resultLayout.getVisibility() == View.VISIBLE || ShadowDialog.getLatestDialog() != before);
        AppHost.idle(1);
        return result;
    }

    private static int icon(ImageView view) {
        // Robolectric's drawable shadow gives the resource id the drawable was loaded from, so
        // icons can be compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aPictureFromTheGalleryIsPreviewedAndDiagnosed() throws IOException {
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.btnStart));
        // Pressing start without the permissions makes the activity request them; Robolectric
        // records the request and starts the system permission screen as an activity.
        assertEquals(MainActivity.permissions()[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Granting first and then calling onRequestPermissionsResult by hand stands for the user
        // accepting, after which the activity starts the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.permissions());
        main.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE, MainActivity.permissions(),
                new int[]{PackageManager.PERMISSION_GRANTED});
        CameraActivity camera = (CameraActivity) AppHost.start(shadowOf(main).getNextStartedActivity());
        Dialog illnesses = ShadowDialog.getLatestDialog();
        click(illnesses.findViewById(R.id.btnPositive));

        pick(camera, Color.rgb(205, 150, 50), 40, 40, ExifInterface.ORIENTATION_NORMAL);
        assertEquals(View.VISIBLE, camera.previewLayout.getVisibility());
        assertTrue(camera.filePath.getPath().startsWith(camera.getCacheDir().getPath()));

        // The server tells the disease by the picture's colour (a yellow-orange one: yellow rust).
        ResultScreenActivity result = start(camera, illnesses);
        View view = result.getView();
        assertEquals("Rouille jaune", result.txtTitle.getText().toString());
        assertEquals("Blé", result.cultureTextView.getText().toString());
        assertEquals("Maladie fongique causée par Puccinia striiformis.", result.txtDesc.getText().toString());
        assertEquals(View.VISIBLE, result.imgDesc.getVisibility());
        View symptom = result.symptomesLayout.getChildAt(0);
        assertEquals("Feuilles", text(symptom, R.id.symptomesTitle));
        assertEquals("Pustules jaune orangé alignées en stries.", text(symptom, R.id.txtSymptomsFeuilles));
        // The server's answer has two recommendations; the second row shows its rank "2" in
        // txtOrder.
        assertEquals(2, result.recommendationsLayout.getChildCount());
        View second = result.recommendationsLayout.getChildAt(1);
        assertEquals("2", text(second, R.id.txtOrder));
        assertEquals("Lutte chimique", text(second, R.id.txtTitle));
        assertEquals("Appliquer un fongicide triazole au stade épiaison.", text(second, R.id.txtRecommendation));
        assertEquals(View.GONE, view.findViewById(R.id.waitLayout).getVisibility());
    }

    @Test
    public void theIllnessDialogListsEachCultureWithItsDiseases() {
        // The dashboard's resume caches the list; its shortcut leads to the camera, which shows the list.
        ma.ocp.athmar.ui.activity.MainActivity home = MainActivityTest.signedInStart(RuntimeEnvironment.getApplication());
        // The list is read from the cache by request and server locale; waiting until it is there
        // ensures the dialog later has the list to show.
        AppHost.waitFor(() -> CasheManager.getInstance().getCashe(home, GraphQlRequest.getDrSupportedIlness(home),
                LocaleHelper.getLocalForServer(home)) != null);
        RecyclerView links = home.findViewById(R.id.shortLinkRecyclerView);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so position 5 is
        // scrolled into view and laid out first.
        links.scrollToPosition(5);
        AppHost.idle(1);
        click(links.findViewHolderForAdapterPosition(5).itemView);
        // With the permissions granted before the tap, btnStart starts the camera screen directly,
        // not the permission screen seen in the first test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.permissions());
        Activity main = AppHost.start(shadowOf(home).getNextStartedActivity());
        click(main.findViewById(R.id.btnStart));
        AppHost.start(shadowOf(main).getNextStartedActivity());
        String list = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ilnessTextView);
        assertTrue(list.contains("Blé : Rouille jaune"));
        assertTrue(list.contains("Vigne : Oïdium"));
    }

    @Test
    public void aCleanPlantAndAnUnreadablePictureEndInTheirMessages() throws IOException {
        CameraActivity camera = startCamera();
        // A blue picture is no disease the server knows: error code 2, with the clean plant icon.
        pick(camera, Color.rgb(30, 60, 220), 40, 40, ExifInterface.ORIENTATION_NORMAL);
        // The dialog startCamera dismissed is passed as before, so the wait ends when the server's
        // answer opens a new dialog.
        ResultScreenActivity result = start(camera, ShadowDialog.getLatestDialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Aucune maladie détectée : la plante semble saine", text(dialog.getWindow().getDecorView(), R.id.txtMessage));
        assertEquals(R.drawable.clean_plante, icon(dialog.findViewById(R.id.img)));
        click(dialog.findViewById(R.id.btnPositive));
        // Closing the message leaves the retry button shown and the result layout hidden.
        assertEquals(View.VISIBLE, result.btnRetry1.getVisibility());
        assertEquals(View.GONE, result.resultLayout.getVisibility());

        // Retry leaves the result for the camera; a picture too small to read gets the server's message.
        click(result.btnRetry1);
        assertEquals(View.VISIBLE, camera.cameraLayout.getVisibility());
        pick(camera, Color.rgb(205, 150, 50), 8, 8, ExifInterface.ORIENTATION_NORMAL);
        // The clean-plant dialog is now the one to look past; only a newer dialog ends the wait.
        start(camera, dialog);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Image illisible, veuillez prendre une autre photo", text(dialog.getWindow().getDecorView(), R.id.txtMessage));
        assertEquals(R.drawable.ic_dialog_close, icon(dialog.findViewById(R.id.img)));
    }

    @Test
    public void aPictureIsTurnedUprightAsItsExifTagSays() throws IOException {
        CameraActivity camera = startCamera();
        // A landscape picture whose EXIF tag says "turn 90°" is previewed (and cached) as a portrait.
        pick(camera, Color.rgb(205, 150, 50), 40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap shown = ((BitmapDrawable) camera.preview.getDrawable()).getBitmap();
        // A 40 x 20 picture tagged ORIENTATION_ROTATE_90 turns into 20 wide by 40 high.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // Decoding the cached file checks that the rotation was written to the file too, not only
        // to the shown bitmap.
        Bitmap cached = android.graphics.BitmapFactory.decodeFile(camera.filePath.getPath());
        assertEquals(20, cached.getWidth());
        assertEquals(40, cached.getHeight());
    }

    @Test
    public void theFlashCyclesAutoOnOffAndIsKept() {
        CameraActivity camera = startCamera();
        assertEquals(R.drawable.icons_flash_auto, icon(camera.btnTorch));
        // The camera engine falls back from a mode the (absent) device lacks, so the icon tells the choice.
        int[] cycle = {R.drawable.icons_flash_on, R.drawable.icons_flash_off, R.drawable.icons_flash_auto, R.drawable.icons_flash_on};
        // Four taps run on, off, auto, on, and the stored "flash" values follow (i + 1) % 3,
        // giving 1, 2, 0, 1. So on is 1, off is 2 and auto is 0.
        for (int i = 0; i < cycle.length; i++) {
            click(camera.btnTorch);
            assertEquals(cycle[i], icon(camera.btnTorch));
            assertEquals((i + 1) % 3, PrefsUtils.getInt(camera, "flash"));
        }
        // The last tap stored 1, so a newly started camera screen comes up with the flash on.
        assertEquals(R.drawable.icons_flash_on, icon(startCamera().btnTorch));
    }

    @Test
    public void backLeavesThePreviewForTheCameraAndTheCameraForTheApp() throws IOException {
        CameraActivity camera = startCamera();
        pick(camera, Color.rgb(205, 150, 50), 40, 40, ExifInterface.ORIENTATION_NORMAL);
        // The first back, with a picture previewed, only switches from the preview back to the
        // camera layout and keeps the activity.
        camera.onBackPressed();
        assertFalse(camera.isFinishing());
        assertEquals(View.VISIBLE, camera.cameraLayout.getVisibility());
        assertEquals(View.GONE, camera.previewLayout.getVisibility());
        // The second back finishes the camera screen and starts the dashboard's MainActivity from
        // the ui.activity package, not the MainActivity of this package.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
        assertEquals(ma.ocp.athmar.ui.activity.MainActivity.class.getName(),
                shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }
}
