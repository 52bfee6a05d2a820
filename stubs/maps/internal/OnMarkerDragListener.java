// Stand-in for the Google Maps SDK's binder interface IOnMarkerDragListener (play-services-maps: served, but its map is
// drawn only inside Google Play services, which this machine lacks). The calls come in through the binder and are
// answered by the OnMarkerDragListenerStub in src/main/java/maps/internal.
package maps.internal;

import android.os.IInterface;

public interface OnMarkerDragListener extends IInterface {
}
