/*
 * Writes a Historique into an Android Parcel and rebuilds it from one. Private fields are read and
 * set by name through InjectionUtil, so Historique needs no accessors for them. An
 * IdentityCollection kept for one write or read pass makes an instance met twice come back as a
 * single object. write and read must visit the fields in the same order, because the parcel stores
 * only values and no field names.
 */
package ma.ocp.athmar.bo.financial_info;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.io.Serializable;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class Historique$$Parcelable
        implements Parcelable, ParcelWrapper<Historique> {

    private Historique historique;

    public Historique$$Parcelable(Historique historique) {
        this.historique = historique;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map; March$$Parcelable calls the static
        // write directly and passes its own map instead.
        write(historique, parcel, flags, new IdentityCollection());
    }

    public static void write(Historique historique, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been seen in the pass. A seen instance is
        // written as its key alone, and read resolves that key to the object it has already built.
        int identity = identityMap.getKey(historique);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(historique));
            // Date goes through writeSerializable. The order date, deviseAr, prix, unite, id,
            // devise, uniteAr must match read step for step, or every later value shifts.
            parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, Historique.class, historique, "date"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, Historique.class, historique, "deviseAr"));
            // a negative marker stands for a null value
            if (InjectionUtil.getField(Object.class, Historique.class, historique, "prix") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, Historique.class, historique, "prix"));
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, Historique.class, historique, "unite"));
            // Uses the same marker scheme as prix: a null id writes only -1, while an id of 7
            // writes 1 and then 7.
            if (InjectionUtil.getField(Object.class, Historique.class, historique, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Historique.class, historique, "id"));
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, Historique.class, historique, "devise"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, Historique.class, historique, "uniteAr"));
        }
    }

    @Override
    public Historique getParcel() {
        return historique;
    }

    public static final Parcelable.Creator<Historique$$Parcelable> CREATOR = new Parcelable.Creator<Historique$$Parcelable>() {
        @Override
        public Historique$$Parcelable createFromParcel(Parcel parcel) {
            return new Historique$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Historique$$Parcelable[] newArray(int size) {
            return new Historique$$Parcelable[size];
        }
    };

    /**
     * A key already in the map returns the shared instance. A reserved key means its object is
     * still being built, so the call throws rather than hand back a half-filled object.
     */
    public static Historique read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Historique) identityMap.get(identity);
            }
        } else {
            // The new instance is stored under a reservation before its fields are read. At the
            // end it is put under its parcel key, so later references to that key return it.
            int reservation = identityMap.reserve();
            Historique historique = new Historique();
            identityMap.put(reservation, historique);
            InjectionUtil.setField(Historique.class, historique, "date", (Date) parcel.readSerializable());
            InjectionUtil.setField(Historique.class, historique, "deviseAr", parcel.readString());
            // The marker int is read first; a negative value gives null and skips the float,
            // mirroring write.
            InjectionUtil.setField(Historique.class, historique, "prix", parcel.readInt() < 0 ? null : parcel.readFloat());
            InjectionUtil.setField(Historique.class, historique, "unite", parcel.readString());
            InjectionUtil.setField(Historique.class, historique, "id", parcel.readInt() < 0 ? null : parcel.readInt());
            InjectionUtil.setField(Historique.class, historique, "devise", parcel.readString());
            InjectionUtil.setField(Historique.class, historique, "uniteAr", parcel.readString());
            identityMap.put(identity, historique);
            return historique;
        }
    }
}
