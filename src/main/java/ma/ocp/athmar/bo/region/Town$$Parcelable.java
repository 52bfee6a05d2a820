/*
 * Wraps a Town so it can pass through an Android Parcel. write first emits an identity int from a
 * shared IdentityCollection. A Town already seen is written as that int alone; otherwise a fresh
 * id is followed by latitude, id, longitude, nameAr and name. read mirrors this: it takes the
 * identity, returns the Town already built for a known id, or builds a new one and reads the
 * fields in the same order. Both methods must keep exactly the same field order and null flags.
 */
package ma.ocp.athmar.bo.region;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

public class Town$$Parcelable implements Parcelable, ParcelWrapper<Town> {
    private Town town$$0;
    /**
     * Android calls this to rebuild the wrapper; each createFromParcel starts a fresh
     * IdentityCollection, so shared references are matched only within one parcel.
     */
    public static final Creator<Town$$Parcelable> CREATOR = new Creator<Town$$Parcelable>() {
        public Town$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Town$$Parcelable(Town$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Town$$Parcelable[] newArray(int size) {
            return new Town$$Parcelable[size];
        }
    };

    public Town$$Parcelable(Town town$$2) {
        town$$0 = town$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(town$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Town town$$1, Parcel parcel$$2, int flags$$1, IdentityCollection identitiyMap$$1) {
        // getKey gives -1 for a Town not yet in the map; otherwise only its earlier id is written,
        // so read can hand back the same instance.
        int identity$$1 = identitiyMap$$1.getKey(town$$1);
        if (identity$$1 != -1) {
            parcel$$2.writeInt(identity$$1);
        } else {
            parcel$$2.writeInt(identitiyMap$$1.put(town$$1));
            // Nullable boxed values carry a flag int first: -1 means null, 1 means the value
            // follows. A latitude of 33.5 writes 1 then 33.5f; a null latitude writes only -1.
            if (town$$1.latitude == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeFloat(town$$1.latitude.floatValue());
            }
            // id is private in Town, so it is read reflectively through InjectionUtil.
            if (InjectionUtil.getField(Object.class, Town.class, town$$1, "id") == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(((Integer) InjectionUtil.getField(Object.class, Town.class, town$$1, "id")).intValue());
            }

            if (town$$1.longitude == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeFloat(town$$1.longitude.floatValue());
            }
            // No flag is written before nameAr and name because Parcel.writeString accepts null
            // itself. Both fields live in AthmarObject.
            parcel$$2.writeString((String) InjectionUtil.getField(Object.class, AthmarObject.class, town$$1, "nameAr"));
            parcel$$2.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(town$$1));
        }
    }

    public Town getParcel() {
        return town$$0;
    }

    public static Town read(Parcel parcel$$3, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$3.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // A reserved key marks a Town still being built; meeting it again means a cycle that
            // cannot be resolved, so reading stops with an exception.
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Town) identityMap$$0.get(identity$$0);
        } else {
            // The empty Town is registered under a reserved key before its fields are read.
            int key  = identityMap$$0.reserve();
            Town town$$0 = new Town();
            identityMap$$0.put(key, town$$0);
            Float float$$0;
            // A negative flag matches the -1 that write emits for null.
            if (parcel$$3.readInt() < 0) {
                float$$0 = null;
            } else {
                float$$0 = parcel$$3.readFloat();
            }
            town$$0.latitude = float$$0;
            Integer integer$$0;
            if (parcel$$3.readInt() < 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$3.readInt();
            }
            InjectionUtil.setField(Town.class, town$$0, "id", integer$$0);
            Float float$$1;
            if (parcel$$3.readInt() < 0) {
                float$$1 = null;
            } else {
                float$$1 = parcel$$3.readFloat();
            }
            town$$0.longitude = float$$1;
            // nameAr is read before name, the same order write used.
            InjectionUtil.setField(AthmarObject.class, town$$0, "nameAr", parcel$$3.readString());
            AthmarObject$$PackageHelper.accessAthmarObject$FS$name(town$$0, parcel$$3.readString());
            // Stores the finished Town under the identity read from the parcel, so later
            // back-references in the same parcel resolve to it.
            identityMap$$0.put(identity$$0, town$$0);
            return town$$0;
        }
    }
}
