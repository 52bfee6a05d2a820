/*
 * Writes a Variante and its nested March list into an Android Parcel and rebuilds them. One
 * IdentityCollection is passed down through March$$Parcelable and Historique$$Parcelable, so an
 * instance reached more than once in the tree is written in full once and by key after that. Both
 * sides use the field order code, marches, id, nameAr, name.
 */
package ma.ocp.athmar.bo.financial_info;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

public class Variante$$Parcelable
        implements Parcelable, ParcelWrapper<Variante> {

    private Variante variante;

    public Variante$$Parcelable(Variante variante) {
        this.variante = variante;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starting the map here makes this call the root of a pass that covers every March and
        // Historique below it.
        write(variante, parcel, flags, new IdentityCollection());
    }

    public static void write(Variante variante, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A Variante already written in this pass is emitted as its key alone.
        int identity = identityMap.getKey(variante);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(variante));
            parcel.writeString((String) InjectionUtil.getField(Object.class, Variante.class, variante, "code"));
            // a null list is written as size -1
            if (InjectionUtil.getField(Object.class, Variante.class, variante, "marches") == null) {
                parcel.writeInt(-1);
            } else {
                // Each March writes its Historique entries between its own fields. The parcel is
                // therefore one depth-first stream that read must consume in exactly the same
                // order.
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, Variante.class, variante, "marches")).size());
                for (March march : ((List<March>) InjectionUtil.getField(Object.class, Variante.class, variante, "marches"))) {
                    March$$Parcelable.write(march, parcel, flags, identityMap);
                }
            }
            // Uses a marker pair: -1 for a null id, or 1 followed by the value.
            if (InjectionUtil.getField(Object.class, Variante.class, variante, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, Variante.class, variante, "id"));
            }
            // nameAr is read through AthmarObject.class, where the private field is declared, and
            // name goes through AthmarObject$$PackageHelper. These two always come after the
            // Variante's own fields.
            parcel.writeString((String) InjectionUtil.getField(Object.class, AthmarObject.class, variante, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(variante));
        }
    }

    @Override
    public Variante getParcel() {
        return variante;
    }

    public static final Parcelable.Creator<Variante$$Parcelable> CREATOR = new Parcelable.Creator<Variante$$Parcelable>() {
        @Override
        public Variante$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel uses a fresh map, so instances are shared only within this one tree.
            return new Variante$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Variante$$Parcelable[] newArray(int size) {
            return new Variante$$Parcelable[size];
        }
    };

    public static Variante read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is the identity key; a known key returns the object already built in
        // this pass.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means that Variante is still being read, so the call throws instead
            // of returning it unfinished.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Variante) identityMap.get(identity);
            }
        } else {
            // Reserves a key before the nested March reads, which take later keys from the same
            // map.
            int reservation = identityMap.reserve();
            Variante variante = new Variante();
            identityMap.put(reservation, variante);
            InjectionUtil.setField(Variante.class, variante, "code", parcel.readString());
            int marchesSize = parcel.readInt();
            List<March> marches;
            // A negative size gives null. A size of 3 reads three March records, each pulling its
            // own Historique entries from the stream before the next March starts.
            if (marchesSize < 0) {
                marches = null;
            } else {
                marches = new ArrayList<>(marchesSize);
                for (int index = 0; index < marchesSize; index++) {
                    marches.add(March$$Parcelable.read(parcel, identityMap));
                }
            }
            InjectionUtil.setField(Variante.class, variante, "marches", marches);
            // The marker int is read first; a negative value gives null and the id itself is
            // skipped.
            InjectionUtil.setField(Variante.class, variante, "id", parcel.readInt() < 0 ? null : parcel.readInt());
            InjectionUtil.setField(AthmarObject.class, variante, "nameAr", parcel.readString());
            AthmarObject$$PackageHelper.accessAthmarObject$FS$name(variante, parcel.readString());
            // Maps the parcel key to the finished object so a later reference to the same key
            // returns it.
            identityMap.put(identity, variante);
            return variante;
        }
    }
}
