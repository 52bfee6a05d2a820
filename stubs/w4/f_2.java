// Stand-in for the Google Maps SDK's map view delegate interface (IMapViewDelegate; play-services-maps: served, but its
// map is drawn only inside Google Play services, which this machine lacks). The project only names it.
package w4;

import android.os.IInterface;

public interface f_2 extends IInterface {
}
