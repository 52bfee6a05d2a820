// Stand-in for the Google Maps SDK's binder interface IOnMarkerClickListener (play-services-maps, not served here). The calls come
// in through the binder and are answered by the OnMarkerClickListenerStub in src/main/java/maps/internal.
package maps.internal;

import android.os.IInterface;

public interface OnMarkerClickListener extends IInterface {
}
