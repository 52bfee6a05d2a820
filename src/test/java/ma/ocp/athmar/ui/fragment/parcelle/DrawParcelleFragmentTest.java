package ma.ocp.athmar.ui.fragment.parcelle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.host.AppHost;
import ma.ocp.athmar.host.Session;
import ma.ocp.athmar.ui.fragment.recommandation_npk.NpkSteps;

@RunWith(RobolectricTestRunner.class)
public class DrawParcelleFragmentTest {

    // 100 m on the map's sphere, north-south, at El Jadida (east-west is this over cos(latitude)).
    private static final double LAT = 33.2316, LNG = -8.5007, D = Math.toDegrees(100 / 6371009.0);

    private static LatLng at(double north, double east) {
        return new LatLng(LAT + north * D, LNG + east * D / Math.cos(Math.toRadians(LAT)));
    }

    @Test
    public void aDrawnOutlineGivesItsAreaAndFirstPointToTheAreaStep() {
        Context app = RuntimeEnvironment.getApplication();
        Session.signIn(app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity a = NpkSteps.newWizard();
        NpkSteps.toAreaStep(a, 0, 0, 0);
        a.findViewById(R.id.calculateBtn).performClick();
        AppHost.idle(1);
        DrawParcelleFragment draw = (DrawParcelleFragment) a.getSupportFragmentManager()
                .findFragmentByTag(DrawParcelleFragment.class.getName());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) draw.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        AppHost.idle(1);

        // The first fix centres the camera on the user; the map then stops following, so later
        // fixes leave it where the user pans it to draw.
        LocationManager locations = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(List.of(draw), shadowOf(locations).getLocationUpdateListeners());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        shadowOf(locations).simulateLocation(fix);
        AppHost.idle(1);
        assertEquals(List.of(), shadowOf(locations).getLocationUpdateListeners());

        // A 1 ha square; the closing tap, 7 m outside the first corner, is not a corner itself.
        for (LatLng corner : List.of(at(0, 0), at(0, 1), at(1, 1), at(1, 0), at(-0.05, -0.05))) {
            map[0].performClick(corner);
        }
        assertEquals(4, draw.mCircles.size());
        assertEquals("Superficie calculée : 1,00 ha", draw.areaTextView.getText().toString());

        // Undo reopens the outline without its last corner; a tap on the first marker closes it.
        draw.getView().findViewById(R.id.undoView).performClick();
        assertEquals(3, draw.mCircles.size());
        map[0].performClick(at(1, 0));
        map[0].performMarkerClick(draw.mCircles.get(0).marker);
        assertEquals("Superficie calculée : 1,00 ha", draw.areaTextView.getText().toString());

        // Dragging the north-east corner 100 m further north makes a 1.5 ha trapezoid.
        map[0].performMarkerDrag(draw.mCircles.get(2).marker, at(2, 1));
        assertEquals("Superficie calculée : 1,50 ha", draw.areaTextView.getText().toString());

        // Confirm: the area fills the step, which hands the first corner on to the place step.
        draw.btnTextView.performClick();
        AppHost.idle(1);
        assertEquals("1.50", ((TextView) a.findViewById(R.id.areaTextInputEditText)).getText().toString());
        a.findViewById(R.id.bottomBtn).performClick();
        AppHost.idle(1);
        Bundle place = a.getSupportFragmentManager().findFragmentById(R.id.npkContent).getArguments();
        assertEquals(LAT, place.getDouble("PARAM_LATITUDE"), 1e-9);
        assertEquals(LNG, place.getDouble("PARAM_LONGITUDE"), 1e-9);
    }
}
