/*
 * Base activity that passes each new base context through LocaleHelper.onAttach, so every subclass
 * starts with the wrapped context.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ma.ocp.athmar.utils.LocaleHelper;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
