// Stand-in for the Google Maps SDK's internal parcel codec (play-services-maps: served, but its map is drawn only
// inside Google Play services, which this machine lacks).
package w4;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 {
    private e_2() {
    }

    /** Reads a parcelable written by c, or null. */
    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes the binder of an interface, or null. */
    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a parcelable behind a presence flag. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
