// Stand-in for the Google Maps SDK's binder interface IOnMapReadyCallback (play-services-maps: served, but its map is
// drawn only inside Google Play services, which this machine lacks). The calls come in through the binder and are
// answered by the OnMapReadyCallbackStub in src/main/java/maps/internal.
package maps.internal;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
}
