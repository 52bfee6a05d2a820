// Stand-in for the Google Maps SDK's circle delegate proxy (play-services-maps: served, but its map is drawn only
// inside Google Play services, which this machine lacks): a circle that lives in another process. Calls: 1 remove, 2
// set centre, 3 get centre, 4 get radius.
package w4;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

public final class k_2 extends a_2 implements i_2 {
    public k_2(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.ICircleDelegate", 0);
    }

    @Override
    public void remove() {
        w0(1, u0());
    }

    @Override
    public void setCenter(LatLng center) {
        Parcel data = u0();
        e_2.c(data, center);
        w0(2, data);
    }

    @Override
    public LatLng getCenter() {
        Parcel reply = v0(3, u0());
        LatLng center = e_2.a(reply, LatLng.CREATOR);
        reply.recycle();
        return center;
    }

    @Override
    public double getRadius() {
        Parcel reply = v0(4, u0());
        double radius = reply.readDouble();
        reply.recycle();
        return radius;
    }
}
