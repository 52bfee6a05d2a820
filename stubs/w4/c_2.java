// Stand-in for the Google Maps SDK's polyline delegate proxy (play-services-maps: served, but its map is drawn only
// inside Google Play services, which this machine lacks): a polyline that lives in another process. Call 1 removes it.
package w4;

import android.os.IBinder;

public final class c_2 extends a_2 implements o_2 {
    public c_2(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 0);
    }

    @Override
    public void remove() {
        w0(1, u0());
    }
}
