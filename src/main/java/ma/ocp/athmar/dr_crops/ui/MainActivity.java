/*
 * Start screen of this feature: pressing start checks the storage-read permission that fits the
 * running Android version and, once it is granted, opens CameraActivity in a cleared task. When
 * the permission is missing, either a rationale dialog or the system request is shown.
 * onRequestPermissionsResult then retries the start when a grant arrives under request code 123.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.LocaleHelper;

public class MainActivity extends BaseActivity {
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * Maps the request code to READ_EXTERNAL_STORAGE; it is filled by the static block below.
     */
    public static Map<Integer, String> permissions = new HashMap<>();

    static {
        MainActivity.permissions.put(MainActivity.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static String[] storge_permissions =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

    public static String[] storge_permissions_33 =
            {
                    Manifest.permission.READ_MEDIA_IMAGES,

            };

    /**
     * API 33 and above get READ_MEDIA_IMAGES, earlier versions READ_EXTERNAL_STORAGE; callers
     * check only the first entry.
     */
    public static String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= 33)
            p = storge_permissions_33;
        else p = storge_permissions;

        return p;
    }

    /**
     * Returns true only when reading is already allowed or the device is below API 23, where
     * permissions are granted at install. Otherwise it starts a request and returns false, and the
     * outcome arrives later through onRequestPermissionsResult.
     */
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(final Context context, int requestCode) {
        String[] p = permissions();

        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, p[0]) != PackageManager.PERMISSION_GRANTED) {
                // This is true after the user has denied the permission once, so an explanation
                // dialog comes first and its button makes the request.
                if (shouldShowRequestPermissionRationale(p[0])) {
                    showDialog("External storage", context, p[0], requestCode);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, p, requestCode);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    // region Events

    private void init() {

        // icon close
        findViewById(R.id.backBtn).setOnClickListener(v -> onBackPressed());

    }

    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dr_crops_activity_main);

        // Apply locale
        LocaleHelper.onAttach(this);

        //Bind all views automatically
        ButterKnife.bind(this, getWindow().getDecorView());

        // Init
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // An empty grantResults means the request was interrupted; that case and a denial
                // both leave the user on this screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStartAction();
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick(R.id.btnStart)
    public void onStartAction() {
        if (checkPermissionREAD_EXTERNAL_STORAGE(this, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)) {
            final Intent cameraActivity = new Intent(this, CameraActivity.class);
            // Clearing the task removes this screen, so CameraActivity's back action opens a new
            // main screen instead of returning here.
            cameraActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(cameraActivity);
        }
    }

    /**
     * The msg text is shown before the permission_necessary string, which is also used as the
     * title; the positive button requests only the given permission.
     */
    public void showDialog(String msg, Context context, String permission, int request) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle(R.string.permission_necessary);
        alertBuilder.setMessage(msg + " " + getString(R.string.permission_necessary));
        alertBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> androidx.core.app.ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, request));
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }


}
