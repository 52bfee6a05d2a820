/*
 * Lets the user take a photo with CameraView or pick one from the gallery, shows it as a preview,
 * and hands a saved copy to the result screen. Both sources go through the same steps: saveToFile
 * writes the bitmap to the cache, getFileName takes its name, then updateUI and showPreview switch
 * to the preview. The isCamera flag is cleared by updateUI and set by showCamera, and it decides
 * whether back returns to the camera or leaves for the main screen. The flash mode index is stored
 * under the "flash" preference and cycles through three modes.
 */
package ma.ocp.athmar.dr_crops.ui;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.otaliastudios.cameraview.CameraView;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.dr_crops.utils.ImageFilePath;
import ma.ocp.athmar.dr_crops.utils.PicturesUtils;
import ma.ocp.athmar.dr_crops.utils.PrefsUtils;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.dialog.SupportedIllnessDialog;
import ma.ocp.athmar.utils.UtilsFragment;

public class CameraActivity extends BaseActivity {

    // region Views

    @BindView(R.id.cameraView)
    public CameraView cameraView;
    @BindView(R.id.preview)
    public ImageView preview;
    @BindView(R.id.cameraLayout)
    public RelativeLayout cameraLayout;
    @BindView(R.id.previewLayout)
    public LinearLayout previewLayout;
    @BindView(R.id.btnTorch)
    public ImageView btnTorch;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.imgLogo)
    public ImageView imgLogo;

    // endregion

    // region Constants

    public static final int PICK_IMAGE_REQUEST_CODE = 1;

    // endregion

    // region Params

    private boolean isCamera = true;
    /**
     * Parallel to flashesIcons: the index selectedFlash picks both the mode and its icon, so the
     * two lists must keep the same order and length.
     */
    private List<Flash> flashes = Arrays.asList(Flash.AUTO,
            Flash.ON,
            Flash.OFF);
    private int[] flashesIcons = new int[]{R.drawable.icons_flash_auto,
            R.drawable.icons_flash_on,
            R.drawable.icons_flash_off};
    /**
     * Index into flashes, starting at 0 (AUTO) unless onCreate replaces it with a stored
     * preference.
     */
    private int selectedFlash = 0;
    /**
     * Cache copy of the current picture, set by saveToFile; it stays null until a picture is
     * saved, or when saving fails, and onStartAction checks for that.
     */
    public File filePath;
    /**
     * Last path segment of the current picture; it keeps its previous value if getFileName fails.
     */
    private String fileName;
    /**
     * Kept so onDestroy can cancel the endlessly repeating logo animation.
     */
    private AnimatorSet logoAnimator;

    // endregion

    // region Events

    private void animateLogo() {
        // Each animator runs a 2400 ms cycle and repeats forever: alpha goes 0.5 to 1 and back,
        // both scales go 0.9 to 1 and back, so the logo pulses.
        long duration = 2400;

        final ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(imgLogo, "alpha", 0.5f, 1f, 0.5f);
        alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimation.setDuration(duration);

        final ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(imgLogo, "scaleX", 0.9f, 1f, 0.9f);
        scaleXAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimation.setDuration(duration);

        final ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(imgLogo, "scaleY", 0.9f, 1f, 0.9f);
        scaleYAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimation.setDuration(duration);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimation, scaleXAnimation, scaleYAnimation);
        logoAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Asks for confirmation before closing; the negative button only dismisses the dialog, and the
     * positive action is handed to ViewClickListener.
     */
    public void close() {
        final SimpleDialog dialog = new SimpleDialog(CameraActivity.this);
        dialog
                .setDialogIcon(R.drawable.ic_dialog_close)
                .setDialogTitle(R.string.general_confirm)
                .setDialogMessage(R.string.dialog_confirmation_cancel)
                .setPositiveAction(R.string.general_yes, new ViewClickListener(this, 2))
                .setNegativeAction(R.string.general_cancel, view -> dialog.dismiss())
                .show();
    }

    /**
     * Opens the main screen in ma.ocp.athmar.ui.activity, not this package's MainActivity, and
     * finishes so the camera leaves the stack.
     */
    public void openMainScreen(View v) {
        startActivity(new Intent(CameraActivity.this, ma.ocp.athmar.ui.activity.MainActivity.class));
        finish();
    }

    /**
     * Decodes the picked image from the file path resolved for its content URI and passes it
     * through PicturesUtils.modifyOrientation; an IOException there keeps the unchanged bitmap. It
     * then takes the same save-and-preview steps as a camera shot, on the main thread, after the
     * delay set in onActivityResult.
     */
    public void createImageFileFromGallery(Intent intent) {
        Bitmap bitmap;
        String path = ImageFilePath.getPath(this, intent.getData());
        bitmap = BitmapFactory.decodeFile(path);

        try {
            bitmap = PicturesUtils.modifyOrientation(bitmap, path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The name comes from the gallery path, not from the cache copy saved on the next line.
        getFileName(path);
        filePath = saveToFile(bitmap);
        updateUI(bitmap);
        showPreview();
    }

    /**
     * Keeps the text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path with no
     * '/' is kept whole. A null path throws inside the try, so fileName keeps its previous value.
     */
    public final void getFileName(String path) {
        try {
            String[] parts = path.split("/");
            fileName = parts[parts.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap to the app cache via PicturesUtils and wraps the returned path; on
     * IOException it returns null, which callers must handle.
     */
    public final File saveToFile(Bitmap bitmap) {
        String savePicturePath;
        File f = null;

        try {
            savePicturePath = PicturesUtils.savePictureToCache(getApplicationContext(), bitmap);
            f = new File(savePicturePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;

    }

    /**
     * Each of the three show* methods leaves exactly one of pb, previewLayout and cameraLayout
     * visible; only showCamera sets isCamera back to true.
     */
    private void showCamera() {
        isCamera = true;
        pb.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.VISIBLE);
    }

    private void updateFlash() {
        cameraView.setFlash(flashes.get(selectedFlash));
        btnTorch.setImageResource(flashesIcons[selectedFlash]);
    }

    /**
     * Clearing isCamera here makes back return to the camera instead of leaving the activity.
     */
    public final void updateUI(Bitmap bitmap) {
        isCamera = false;
        preview.setImageBitmap(bitmap);
    }

    private void showProgress() {
        pb.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.GONE);
    }

    public final void showPreview() {
        pb.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.GONE);
    }

    /**
     * The chooser result comes back to onActivityResult under PICK_IMAGE_REQUEST_CODE.
     */
    public void openGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE_REQUEST_CODE);
    }

    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dr_crops_activity_camera);

        //Bind all views automatically
        ButterKnife.bind(this, getWindow().getDecorView());

        // A stored value of -1 counts as no saved choice and keeps AUTO; any stored index must lie
        // between 0 and 2 to be valid for updateFlash.
        int flash = PrefsUtils.getInt(this, "flash");
        if (flash != -1) {
            selectedFlash = flash;
        }

        // Applied before the camera starts, so the camera mode and the torch icon match the
        // restored choice.
        updateFlash();

        // Binding to the activity lifecycle lets CameraView open and close the camera along with
        // resume and pause.
        cameraView.setLifecycleOwner(this);
        cameraView.setAudio(com.otaliastudios.cameraview.controls.Audio.OFF);
        cameraView.addCameraListener(new CameraListener() {

            @Override
            public void onPictureTaken(final PictureResult frame) {
                // Decode the picture on the camera worker thread, then show it as preview
                frame.toBitmap(-1, -1, bitmap -> {
                    filePath = saveToFile(bitmap);
                    if (filePath != null) {
                        getFileName(filePath.getAbsolutePath());
                    }
                    updateUI(bitmap);
                    showPreview();
                });
                // toBitmap returns before its callback runs, so the progress state shows until the
                // callback switches to the preview.
                showProgress();
            }
        });

        animateLogo();

        // icon close
        findViewById(R.id.backBtn).setOnClickListener(new FragmentClickListener(this, 4));

        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new FragmentClickListener(this, 4));

        // Dialog: supported illnesses
        SupportedIllnessDialog dialog = new SupportedIllnessDialog(this, R.style.Theme_Dialog);
        // Shown each time the activity is created.
        dialog.show();

        // Reporting
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.view_dr_crops), null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the infinitely repeating animators from running on after the activity
        // is gone.
        if (logoAnimator != null) {
            logoAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Cancelled picks and other request codes are ignored and leave the current screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                showProgress();

                // The no-argument Handler posts to the main thread's looper, so the 500 ms delay
                // lets the progress bar draw before the decode blocks that thread.
                Handler handler = new Handler();
                handler.postDelayed(() -> createImageFileFromGallery(data), 500);


            }
        }
    }

    @OnClick(R.id.btnTakePicture)
    public void onTakePictureAction() {
        cameraView.takePicture();
    }

    @OnClick(R.id.btnGallery)
    public void onOpenGalleryAction() {
        openGalleryIntent();
    }

    @OnClick(R.id.btnTorch)
    public void onTorchAction() {
        // Cycles 0, 1, 2, 0 over AUTO, ON, OFF; the new index is saved before it is applied.
        selectedFlash = (selectedFlash == flashes.size() - 1) ? 0 : selectedFlash + 1;
        PrefsUtils.put(this, "flash", selectedFlash);

        updateFlash();
    }

    @OnClick(R.id.btnRetry)
    public void onRetryAction() {
        showCamera();
    }

    @OnClick(R.id.btnStart)
    public void onStartAction() {

        // Without a saved picture, for example when caching failed, the button does nothing.
        if (filePath == null) {
            return;
        }
        // Passes the cache file's absolute path and the name from getFileName to the result screen
        // shown in R.id.content.
        UtilsFragment.switchFragment(this, ResultScreenActivity.newInstance(filePath.getAbsolutePath(), fileName), R.id.content, true, true);
    }

    @Override
    public void onBackPressed() {
        // Only the result screen on the back stack is left through super (finishing here would
        // lose the preview); then the camera state opens the main screen, and the preview state
        // (or the result) goes back to the camera.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) super.onBackPressed();
        if (isCamera) {
            startActivity(new Intent(this, ma.ocp.athmar.ui.activity.MainActivity.class));
            finish();
        } else {
            onRetryAction();
        }
    }
}
