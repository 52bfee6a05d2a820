/*
 * Stateless static helpers for drawn plots on a map. They cover a ray-casting point-in-polygon
 * test built on rayCastIntersect, closure and near-closure checks, a coordinate average, a
 * bouncing marker drop animation and a guarded camera move. Polygons are plain LatLng lists whose
 * last point may repeat the first.
 */
package ma.ocp.athmar.utils;

import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    public static boolean isClosedPolygon(List<LatLng> polyPath) {
        boolean result = false;
        // Reads both ends directly, so an empty list throws IndexOutOfBoundsException. A single
        // point counts as closed because it equals itself.
        LatLng firstPoint = polyPath.get(0);
        LatLng lastPoint = polyPath.get(polyPath.size() - 1);

        if (firstPoint.equals(lastPoint)) result = true;

        return result;

    }

    /**
     * Plain arithmetic mean of latitudes and longitudes. For example, (0,0) and (2,4) give {1,2}.
     * An empty list divides 0.0 by 0 and yields NaN for both values.
     */
    public static double[] centerPoints(List<LatLng> points) {

        double[] center = {0.0, 0.0};
        for (int i = 0; i < points.size(); i++) {
            center[0] += points.get(i).latitude;
            center[1] += points.get(i).longitude;
        }
        int totalPoints = points.size();
        center[0] = center[0] / totalPoints;
        center[1] = center[1] / totalPoints;

        return center;
    }

    public static boolean rayCastIntersect(LatLng point, LatLng vertA, LatLng vertB) {

        double aX = vertA.longitude;
        double aY = vertA.latitude;
        double bX = vertB.longitude;
        double bY = vertB.latitude;
        double pX = point.longitude;
        double pY = point.latitude;

        // Casts a ray from the point toward increasing longitude. An edge whose ends are both
        // above, both below or both left of the point cannot cross that ray.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY) || (aX < pX && bX < pX)) {
            return false;
        }

        double m = (aY - bY) / (aX - bX); // slope of line [a,b] converted to vertical line
        double bee = (-aX) * m + aY;      // y = mx + b
        // Example: a point at lat 1, lon 0 and an edge from A (lon 1, lat 0) to B (lon 3, lat 2)
        // give m 1, bee -1 and x 2. Since 2 lies east of 0, the edge counts as a crossing.
        double x = (pY - bee) / m;        // x of y=p

        return x > pX;
    }

    /**
     * Check if a point (parameter) is inside a polygon (point list)
     *
     * @param point        LatLng
     * @param polygonCoord ArrayList<LatLng>
     * @return boolean
     */
    public static boolean isPointInPolygon(LatLng point, ArrayList<LatLng> polygonCoord) {

        if (polygonCoord == null) return false;

        int intersectCount = 0;
        // Pairs each vertex with the next one and stops before the last, so the edge back to the
        // first vertex is tested only when the list ends with a copy of its first point.
        for (int j = 0; j < polygonCoord.size() - 1; j++) {
            if (rayCastIntersect(point, polygonCoord.get(j), polygonCoord.get(j + 1))) {
                intersectCount++;
            }
        }

        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Checks whether the last position lies less than 15 meters from the first one
     *
     * @param listPost List<LatLng>
     * @return boolean
     */
    public static boolean shouldRemoveLastPos(List<LatLng> listPost) {
        boolean shouldRemoveLastValue = false;

        if (listPost.size() > 1) {
            LatLng firstValue = listPost.get(0);
            LatLng lastValue = listPost.get(listPost.size() - 1);

            float[] ans = new float[]{0};
            // distanceBetween writes the distance in meters into ans[0]. Lists with fewer than two
            // points never reach this call and return false.
            Location.distanceBetween(firstValue.latitude, firstValue.longitude, lastValue.latitude, lastValue.longitude, ans);

            if (ans[0] < 15) {
                shouldRemoveLastValue = true;
            }
        }

        return shouldRemoveLastValue;
    }


    public static void dropPinEffect(final Marker marker) {
        final Handler handler = new Handler();
        final long startTime = SystemClock.uptimeMillis();
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - startTime;
                // t runs from 0 upward over 1500 ms, and v falls from 1 to 0 as the bounce curve
                // reaches 1. The anchor therefore moves from 15 down to 1, lifting the icon by up
                // to 14 of its heights and dropping it with bounces. The task re-posts every 15 ms
                // until v is 0, then opens the info window.
                float t = elapsed / (float) duration;
                float v = Math.max(1 - interpolator.getInterpolation(t), 0);
                marker.setAnchor(0.5f, 1.0f + 14 * v);

                if (v > 0.0) {
                    handler.postDelayed(this, 15);
                } else {
                    marker.showInfoWindow();
                }
            }
        });
    }


    public static boolean hasMoreThanTwoCircles(List<Circle> circles) {
        if (circles == null) return false;

        if (circles.size() > 2) {
            return true;
        }

        return false;
    }

    public static void animateCameraToLocation(GoogleMap map, double latitude, double longitude, float zoom) {

        // A coordinate of exactly 0 on either axis is treated as unset, and the camera does not
        // move.
        if (map != null && latitude != 0 && longitude != 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }
}
