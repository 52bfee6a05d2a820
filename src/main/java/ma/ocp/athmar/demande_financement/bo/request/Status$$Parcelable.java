/*
 * Moves a Status through an Android Parcel, reading and setting its private code, name and
 * colorCode by name through InjectionUtil. The Parcelable entry points open a fresh
 * IdentityCollection each time and hand off to static write and read. Every object is led by an
 * int identity; if the collection has already seen it, that number is all that is written, and
 * read returns the earlier instance. The three strings follow in a fixed order that both methods
 * share.
 */
package ma.ocp.athmar.demande_financement.bo.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Status: identity, code, name, colorCode.
 */
public class Status$$Parcelable implements Parcelable, ParcelWrapper<Status> {

    private Status status$$0;

    public static final Parcelable.Creator<Status$$Parcelable> CREATOR = new Parcelable.Creator<Status$$Parcelable>() {
        public Status$$Parcelable createFromParcel(Parcel parcel) {
            return new Status$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Status$$Parcelable[] newArray(int size) {
            return new Status$$Parcelable[size];
        }
    };

    public Status$$Parcelable(Status status) {
        this.status$$0 = status;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(status$$0, parcel, flags, new IdentityCollection());
    }

    public Status getParcel() {
        return this.status$$0;
    }

    public static void write(Status status, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(status);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put records the object and returns its new identity, which read uses as the key to
        // register the instance it rebuilds.
        parcel.writeInt(identityMap.put(status));
        parcel.writeString((String) InjectionUtil.getField(Object.class, Status.class, status, "code"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, Status.class, status, "name"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, Status.class, status, "colorCode"));
    }

    public static Status read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity is an object already built from this parcel and is reused; if it is
        // still only reserved, its fields are being read, and deserialization stops with an
        // exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Status) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Status status = new Status();
        identityMap.put(reservation, status);
        InjectionUtil.setField(Status.class, status, "code", parcel.readString());
        InjectionUtil.setField(Status.class, status, "name", parcel.readString());
        InjectionUtil.setField(Status.class, status, "colorCode", parcel.readString());
        identityMap.put(identity, status);
        return status;
    }
}
