// Stand-in for the Google Maps SDK's polyline delegate interface (IPolylineDelegate; play-services-maps: served, but
// its map is drawn only inside Google Play services, which this machine lacks).
package w4;

import android.os.IInterface;
import android.os.RemoteException;

public interface o_2 extends IInterface {
    void remove() throws RemoteException;
}
