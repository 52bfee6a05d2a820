/*
 * Shows a full-screen map dialog on which the user outlines a land parcel by tapping vertices, and
 * reports its area in hectares to the target fragment. Taps reach onMapClick through
 * MapClickHandler. Each tap adds a draggable marker and a small circle to mCircles, then
 * drawPolyLine redraws the edges. A tap within 15 m of the first vertex, once three vertices
 * exist, closes the outline, clears drawing and computes the area. Dragging markers afterwards
 * moves the circle centres and recomputes the area. Vertex and edge drawing use mMap, so they need
 * onMapReady to have run first; the camera starts on the user's last known or first reported
 * location.
 */
package ma.ocp.athmar.ui.fragment.parcelle;

import app.click.ViewClickListener;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ma.ocp.athmar.R;

/**
 * Acts as its own marker-drag, location and map-ready listener, so all three kinds of callback
 * share the fields below.
 */
public class DrawParcelleFragment extends DialogFragment implements OnMarkerDragListener,
        LocationListener, OnMapReadyCallback {

    public TextView areaTextView;
    public TextView demandeDessTextView;
    public View validationView;

    /**
     * Last computed parcel area in hectares, read by onConfirmClick; it stays zero until the
     * outline is first closed.
     */
    private double calculateArea;
    /**
     * Vertex positions in tap order while drawing. calculateArea replaces the contents with the
     * circle centres, so after closing it mirrors mCircles entry for entry.
     */
    private ArrayList<LatLng> latLngs = new ArrayList<>();

    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private Context mContext;
    private static final float ZOOM_DEPTH = 17;
    private View mView;
    public TextView btnTextView;
    /**
     * Edge segments currently on the map; drawPolyLine removes and rebuilds all of them on each
     * call.
     */
    public ArrayList<Polyline> polyline = new ArrayList<>();
    /**
     * One entry per vertex in drawing order; the circle centre, not the marker, is the vertex
     * position used for edges and area.
     */
    public List<CircleMarker> mCircles = new ArrayList<>(1);
    /**
     * True while vertices are being added; once false, drag redraws include the closing edge and
     * taps are ignored.
     */
    public boolean drawing = true;
    // Radius of the Earth
    private final static double RADIUS_OF_EARTH_METERS = 6371009;

    private ArrayList<Polygon> polygonsExp = new ArrayList<>();

    public DrawParcelleFragment() {
    }

    public static DrawParcelleFragment newInstance() {
        return new DrawParcelleFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The no-title feature has to be requested here, before the dialog's content is set, or
        // the window rejects the request.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_draw_parcelle, container, false);
        // Kept for the location and permission calls made later from map and location callbacks.
        mContext = getActivity();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        init();
    }


    @Override
    public void onStart() {

        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the window to the whole screen with a transparent background, so only the
            // inflated layout shows; the dialog window exists by onStart.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }


    private void init() {

        mView.findViewById(R.id.undoView).setOnClickListener(this::undoClick);
        demandeDessTextView = mView.findViewById(R.id.demandeDessTextView);
        validationView = mView.findViewById(R.id.validationView);
        areaTextView = mView.findViewById(R.id.messageTextView);
        btnTextView = mView.findViewById(R.id.btnTextView);

        btnTextView.setOnClickListener(new ViewClickListener(this, 12));

        // init map fragment
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            // getMapAsync leads to onMapReady; a SupportMapFragment kept from an earlier view is
            // reused rather than built again.
            mapFragment.getMapAsync(this);
        }

        // replace puts the map fragment into R.id.map on each view creation instead of stacking
        // another copy.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.map, mapFragment)
                .commit();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        initMap();

        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Without fine location permission the camera is not centred, and the permission is
        // requested with request code 1.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {

            // With enabled-only set to true, getBestProvider returns null when no provider is on,
            // so both uses below are guarded.
            String provider = locationManager.getBestProvider(new Criteria(), true);
            // Asks for updates at most every 300 ms and after 1 m of movement. The first update
            // recenters the camera through onLocationChanged, which then stops the updates.
            if (provider != null) {
                locationManager.requestLocationUpdates(provider, 300, 1, this);
            }

            Location loc = provider != null ? locationManager.getLastKnownLocation(provider) : null;
            if (loc != null) {
                // Going through String and back yields the same double, so ltlg equals the fix's
                // coordinates.
                String sCurLat = String.valueOf(loc.getLatitude());
                String sCurLong = String.valueOf(loc.getLongitude());
                LatLng ltlg = new LatLng(Double.
                        parseDouble(sCurLat),
                        Double.parseDouble(sCurLong));

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ltlg.latitude, ltlg.longitude), ZOOM_DEPTH));
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        // Drags on vertex markers go to onMarkerDragStart, onMarkerDrag and onMarkerDragEnd.
        mMap.setOnMarkerDragListener(DrawParcelleFragment.this);

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
            }
        });
    }

    /**
     * Provider changes are ignored; the camera is only centred from the last known fix and the
     * first update.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(Location location) {

        String sCurLat = String.valueOf(location.getLatitude());
        String sCurLong = String.valueOf(location.getLongitude());

        LatLng ltlg = new LatLng(Double.parseDouble(sCurLat), Double.parseDouble(sCurLong));
        // Centres the camera on the user at zoom 17 once, then leaves it where the user pans to draw.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ltlg.latitude, ltlg.longitude), ZOOM_DEPTH));
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    private void initMap() {

        mMap.setMapType(4);

        // Set map UI Settings
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);

        // setMyLocationEnabled is only called when both fine and coarse permissions are granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

        // Taps and marker taps go through the static nested handlers below rather than through
        // this fragment directly.
        mMap.setOnMapClickListener(new MapClickHandler(this));
        mMap.setOnMarkerClickListener(new MarkerClickHandler(this));
    }

    public static boolean hasMoreThanTwoCircles(List<CircleMarker> list) {
        // A null list gives false. With three or more vertices, as with size 3, a tap near the
        // first vertex may close the outline.
        return list != null && list.size() > 2;
    }

    /** A tap on the map, as the map's click listener hands it on. */
    public static void handleMapClick(DrawParcelleFragment fragment, LatLng latLng) {
        fragment.onMapClick(latLng);
    }

    /** The map click listener; maps/internal hands each tap to handleMapClick. */
    public static class MapClickHandler implements GoogleMap.OnMapClickListener {
        public final DrawParcelleFragment fragment;

        public MapClickHandler(DrawParcelleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            // Passes the tap through the static handleMapClick into the private onMapClick.
            handleMapClick(fragment, latLng);
        }
    }

    /**
     * The marker click listener. maps/internal OnMarkerClickListenerStub closes the outline when
     * the first marker is tapped; the click is never consumed.
     */
    public static class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {
        public final DrawParcelleFragment fragment;

        public MarkerClickHandler(DrawParcelleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    }

    /**
     * Adds a vertex for a tap while drawing, or closes the outline. latLngs takes the tap before
     * any circle is added, so mCircles then holds one entry fewer. That is why latLngs.size() - 2
     * indexes the last existing circle.
     */
    private void onMapClick(LatLng latLng) {

        // any stored polygon aborts the click
        for (Polygon polygonExp : polygonsExp) {
            Objects.requireNonNull(polygonExp);
            throw new NullPointerException();
        }

        if (!drawing) {
            return;
        }

        latLngs.add(latLng);

        // Placing the first vertex switches the hint to the request to close the parcel.
        if (latLngs.size() == 1) {

            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
            animation.setDuration(300);
            demandeDessTextView.setAnimation(animation);
            demandeDessTextView.setText(getString(R.string.parcelle_demand_close_parc));
        }

        if (latLngs.size() >= 2) {

            LatLng secondPoint = mCircles.get(latLngs.size() - 2).circle.getCenter();
            LatLng thirdPoint = mCircles.get(0).circle.getCenter();

            // The first circle's radius is 5 m, so a tap under 15 m from the first vertex either
            // closes the outline or is dropped.
            double mRadiusMeters = mCircles.get(0).circle.getRadius() + 10;

            // distance from the clicked point to the first point
            float[] distance = new float[1];
            Location.distanceBetween(latLng.latitude, latLng.longitude, thirdPoint.latitude,
                    thirdPoint.longitude, distance);

            // Example: with vertices A, B and C placed, a tap 10 m from A closes the outline. The
            // tap is removed from latLngs and latLng becomes A, so no fourth vertex is added.
            if (distance[0] < mRadiusMeters && hasMoreThanTwoCircles(mCircles)) {

                latLng = latLngs.get(0);
                latLngs.remove(latLngs.size() - 1);

                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(300);
                animation.setFillAfter(true);
                validationView.startAnimation(animation);

                // Stops later taps from adding vertices and makes the drag handlers draw the
                // closing edge.
                drawing = false;

                // calculateArea rebuilds latLngs from the circle centres before computing, so the
                // dropped tap plays no part in the area.
                calculateArea();

                demandeDessTextView.setVisibility(View.INVISIBLE);

                // confirm view style
                validationView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                areaTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                btnTextView.setTextColor(getResources().getColor(R.color.colorWhite));
                btnTextView.setText(getString(R.string.general_confirm));

            } else if (distance[0] < mRadiusMeters && !hasMoreThanTwoCircles(mCircles)) {

                // too close to the first point to close the parcel yet
                if (latLngs.size() != 0) {
                    // Example: with only A and B placed, a tap 10 m from A is discarded, and
                    // latLng is set to null so the edges are not redrawn.
                    latLngs.remove(latLngs.size() - 1);
                }
                latLng = null;

            } else {
                drawCircle(latLng);
            }

            if (latLng != null) {
                // drawPolyLine(false) joins consecutive vertices only; the edge back to the first
                // vertex appears when a drag redraws with setadd true.
                drawPolyLine(false);
            }
        } else {
            // The first tap only places its vertex, since there is no earlier vertex to join.
            drawCircle(latLng);
        }
    }

    /**
     * An inner, non-static class because it adds its marker and circle through mMap, so it can
     * only be built after onMapReady.
     */
    public class CircleMarker {
        public final Circle circle;
        public final Marker marker;

        public CircleMarker(LatLng loc) {

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(loc);
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(240f));
            markerOptions.draggable(true);

            marker = mMap.addMarker(markerOptions);

            // A fully transparent 5 m circle whose centre holds the vertex; its radius sets the 15
            // m closing threshold in onMapClick. clickable is given twice, and the options keep
            // the later value, true.
            CircleOptions circleOptions = new CircleOptions()
                    .center(loc)
                    .radius(5)
                    .strokeWidth(0)
                    .clickable(false)
                    .strokeColor(Color.parseColor("#00FFFFFF"))
                    .fillColor(Color.parseColor("#00FFFFFF"))
                    .clickable(true);

            circle = mMap.addCircle(circleOptions);
        }
    }

    /**
     * Returns the distance in metres from center to the point radius, as measured by
     * Location.distanceBetween.
     */
    private static double toRadiusMeters(LatLng center, LatLng radius) {
        float[] result = new float[1];
        Location.distanceBetween(center.latitude, center.longitude,
                radius.latitude, radius.longitude, result);
        return result[0];
    }

    private static LatLng toRadiusLatLng(LatLng center, double radius) {
        // Finds the point radius metres east of center. radius / R gives the angle in radians, and
        // dividing by cos(latitude) widens it because circles of latitude shrink. Example:
        // 6371.009 m at latitude 60 gives 0.001 rad, or 0.0573°, and so 0.1146° of longitude.
        double radiusAngle = Math.toDegrees(radius / RADIUS_OF_EARTH_METERS) /
                Math.cos(Math.toRadians(center.latitude));
        return new LatLng(center.latitude,
                center.longitude + radiusAngle);
    }

    private void drawCircle(LatLng point) {

        // Only mCircles changes here; onMapClick keeps latLngs in step itself.
        CircleMarker as = new CircleMarker(point);
        mCircles.add(as);
    }

    /**
     * Removes the last vertex with its marker and circle and reopens the outline; each step is
     * skipped when its list is empty. drawPolyLine(false) then rebuilds all edges from the
     * remaining circles, so the closing edge goes as well.
     */
    private void undoClick(View view) {

        if (polyline.size() != 0) {
            polyline.get(polyline.size() - 1).remove();
            polyline.remove(polyline.size() - 1);
        }

        if (mCircles.size() != 0) {
            mCircles.get(mCircles.size() - 1).marker.remove();
            mCircles.get(mCircles.size() - 1).circle.remove();
            mCircles.remove(mCircles.size() - 1);
        }
        drawPolyLine(false);

        // After a close, latLngs mirrors mCircles, so this drops the same vertex; while drawing,
        // it drops the latest tap.
        if (latLngs.size() != 0) {
            latLngs.remove(latLngs.size() - 1);
        }

        if (!drawing)
            drawing = true;
    }

    /**
     * Clears every edge and adds one segment per consecutive pair of circles, so n vertices give n
     * - 1 segments. When setadd is true it also adds a segment from the first vertex to the last.
     * Any exception, such as get(0) on an empty mCircles with setadd true, is printed and ends the
     * rebuild.
     */
    public final void drawPolyLine(boolean setadd) {
        try {
            for (Polyline polylineMap : polyline) {
                polylineMap.remove();
            }
            polyline.clear();

            for (int i = 1; i < mCircles.size(); i++) {

                LatLng coordinates1 = mCircles.get(i - 1).circle.getCenter();
                LatLng coordinates2 = mCircles.get(i).circle.getCenter();

                PolylineOptions polylineOption = new PolylineOptions();

                polylineOption.add(coordinates1);
                polylineOption.add(coordinates2);
                polylineOption.color(-1);
                polylineOption.geodesic(true);
                polylineOption.startCap(new RoundCap());
                polylineOption.width(4);
                polylineOption.jointType(1);
                polyline.add(mMap.addPolyline(polylineOption));
            }

            if (setadd) {
                LatLng startPoint = mCircles.get(0).circle.getCenter();
                LatLng latLngFinish = mCircles.get(mCircles.size() - 1).circle.getCenter();

                PolylineOptions polylineOption = new PolylineOptions();
                polylineOption.add(startPoint);
                polylineOption.add(latLngFinish);
                polylineOption.color(-1);
                polylineOption.geodesic(true);
                polylineOption.startCap(new RoundCap());
                polylineOption.width(4);
                polylineOption.jointType(1);
                polyline.add(mMap.addPolyline(polylineOption));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each drag step moves the dragged vertex's circle to the marker and redraws the edges; once
     * the outline is closed it also draws the closing edge and recomputes the area. onMarkerDrag
     * and onMarkerDragEnd do the same.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {

        onMarkerMoved(marker);
        drawPolyLine(!drawing);

        if (!drawing) {
            calculateArea();
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {

        onMarkerMoved(marker);
        drawPolyLine(!drawing);

        if (!drawing) {
            calculateArea();
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

        onMarkerMoved(marker);
        drawPolyLine(!drawing);

        if (!drawing) {
            calculateArea();
        }

    }

    /**
     * Rebuilds latLngs from the circle centres, then divides the spherical area in square metres
     * by 10000 to get hectares. Example: a 100 m by 100 m square gives 10000 m², shown as 1,00
     * with the French locale's decimal comma.
     */
    public final void calculateArea() {

        latLngs.clear();

        for (CircleMarker latLng : mCircles) {
            latLngs.add(latLng.circle.getCenter());
        }

        calculateArea = SphericalUtil.computeArea(latLngs) / 10000;
        areaTextView.setText(getString(R.string.parcelle_area_aclcu, String.format(Locale.FRENCH, "%.2f", calculateArea)));
    }

    private void onMarkerMoved(Marker marker) {

        boolean update = false;
        // Matches the dragged marker by equality and stops after the first match; a marker that
        // matches no vertex changes nothing.
        for (CircleMarker any : mCircles) {
            if (marker.equals(any.marker)) {
                any.circle.setCenter(marker.getPosition());
                update = true;
            }
            if (update) {
                break;
            }
        }
    }

    /**
     * Sends the area and the first vertex to the target fragment's onActivityResult with request
     * code 9001 and RESULT_OK. getTargetFragment is used without a null check, so a target
     * fragment must have been set.
     */
    public void onConfirmClick(View view) {

        // With no vertices, or an outline not closed, the dialog closes without sending a result.
        if (latLngs.size() == 0 || drawing) {
            dismiss();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("PARAM_AREA", calculateArea);
        // latLngs holds the circle centres from the latest calculateArea here, so index 0 is the
        // first vertex.
        intent.putExtra("PARAM_LATITUDE", latLngs.get(0).latitude);
        intent.putExtra("PARAM_LONGITUDE", latLngs.get(0).longitude);

        getTargetFragment().onActivityResult(9001, Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        // Location updates are removed here too, which covers a dialog closed before the first fix
        // arrived.
        super.onDestroyView();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
