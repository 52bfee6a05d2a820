/*
 * Wraps an npk Error so it can cross a Parcel as an identity int followed by its nullable code and
 * its message. The CREATOR and writeToParcel each open a fresh IdentityCollection. The static read
 * and write follow the same identity scheme as the other wrappers, so an instance written twice in
 * one pass is encoded once.
 */
package ma.ocp.athmar.bo.npk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Error$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.npk.Error>
{

    private ma.ocp.athmar.bo.npk.Error error;

    public static final Creator<Error$$Parcelable> CREATOR = new Creator<Error$$Parcelable>() {


        public Error$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Error$$Parcelable(Error$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Error$$Parcelable[] newArray(int size) {
            return new Error$$Parcelable[size] ;
        }

    }
    ;

    public Error$$Parcelable(ma.ocp.athmar.bo.npk.Error error) {
        this.error = error;
    }

    public ma.ocp.athmar.bo.npk.Error getParcel() {
        return error;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Error$$Parcelable.write(error, parcel, flags, new IdentityCollection());
    }

    public static ma.ocp.athmar.bo.npk.Error read(android.os.Parcel parcel, IdentityCollection identityMap) {
        Integer value;
        int identity = parcel .readInt();
        // A known identity returns the Error already rebuilt; a still-reserved one aborts with
        // ParcelerRuntimeException.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ma.ocp.athmar.bo.npk.Error) identityMap .get(identity);
        }
        int reservation = identityMap .reserve();
        ma.ocp.athmar.bo.npk.Error error = new ma.ocp.athmar.bo.npk.Error();
        identityMap .put(reservation, error);
        // code uses the nullable marker: a negative value means null, otherwise the next int is
        // the value. A code of 0 therefore arrives as 1, 0 and stays distinct from null.
        if (parcel .readInt()< 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        // Error's fields are public, so they are assigned directly rather than by reflection.
        error .code = value;
        error .message = parcel .readString();
        identityMap .put(identity, error);
        return error;
    }

    public static void write(ma.ocp.athmar.bo.npk.Error error, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(error);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // On first encounter the Error is registered and its new identity written, then its
            // fields follow in the order read expects.
            parcel.writeInt(identityMap.put(error));
            if (error .code == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                error .code));
            }
            parcel .writeString(error .message);
        }
    }

    public int describeContents() {
        return  0;
    }

}
