/*
 * A screen that reads ids and a create flag from the intent that launched it, and shows a
 * SuiviParcelFragment built from them in contentParent. Each id is read under one key first and,
 * when that yields 0, under a second key.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.BaseActivity;

public class SuiviParcelActivity extends BaseActivity {

    @BindView(R.id.contentParent)
    public RelativeLayout contentParent;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suivi_parcel);

        // Binds against the decor view, which contains the layout set just above.
        ButterKnife.bind(this, this.getWindow().getDecorView());

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is added, and contentParent stays empty.
        if (bundle != null) {
            Log.e("extras", "extras is not null");
            // Notification extras use other keys than the in-app ones
            int suiviParcelId = bundle.getInt("ID");
            if (suiviParcelId == 0) {
                try {
                    suiviParcelId = bundle.getInt("idFollowUp");
                    Log.e("suiviParcelId", "suiviParcelId " + suiviParcelId);
                } catch (Exception e) {
                    Log.e("ERROR NOTIF", e.getMessage());
                }
            }
            int cultureId = bundle.getInt("ID_CULTURE");
            if (cultureId == 0) {
                try {
                    cultureId = bundle.getInt("idCulture");
                    Log.e("cultureId", "cultureId " + cultureId);
                } catch (Exception e) {
                    Log.e("ERROR NOTIF", e.getMessage());
                }
            }
            int adviceId = bundle.getInt("ID_ADVICE");
            if (adviceId == 0) {
                try {
                    adviceId = bundle.getInt("idConseil");
                    Log.e("adviceId", "adviceId " + adviceId);
                } catch (Exception e) {
                    Log.e("ERROR NOTIF", e.getMessage());
                }
            }

            // Defaults to false when the extra is absent.
            boolean createParcel = bundle.getBoolean("IS_CREATE", false);
            SuiviParcelFragment fragment = SuiviParcelFragment.newInstance(suiviParcelId, createParcel, cultureId, adviceId);

            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            // replace runs on every onCreate, including after recreation, so any fragment the
            // manager restored is swapped for a fresh one.
            transaction.replace(R.id.contentParent, fragment, null);
            transaction.commit();
        }
    }
}
