/*
 * Writes a March, together with its Historique list, into an Android Parcel and rebuilds it from
 * one. Each entry is handed to Historique$$Parcelable with the same IdentityCollection, so a
 * Historique reached twice comes back as one object. Private fields are reached by name through
 * InjectionUtil, and the inherited name goes through AthmarObject$$PackageHelper. write and read
 * both follow one fixed order: date, historiques, code, deviseAr, prix, unite, id, devise,
 * uniteAr, nameAr, name.
 */
package ma.ocp.athmar.bo.financial_info;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

public class March$$Parcelable
        implements Parcelable, ParcelWrapper<March> {

    private March march;

    public March$$Parcelable(March march) {
        this.march = march;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity map for a standalone write; Variante$$Parcelable calls the static
        // write with its own map instead.
        write(march, parcel, flags, new IdentityCollection());
    }

    public static void write(March march, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An instance already written in this pass is emitted as its key only, and none of its
        // fields follow.
        int identity = identityMap.getKey(march);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(march));
            parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, March.class, march, "date"));
            // a null list is written as size -1
            if (InjectionUtil.getField(Object.class, March.class, march, "historiques") == null) {
                parcel.writeInt(-1);
            } else {
                // The size goes before the entries so read knows how many Historique records
                // follow. An empty list writes 0 with no entries and comes back as an empty list,
                // not as null.
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, March.class, march, "historiques")).size());
                for (Historique historique : ((List<Historique>) InjectionUtil.getField(Object.class, March.class, march, "historiques"))) {
                    Historique$$Parcelable.write(historique, parcel, flags, identityMap);
                }
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, March.class, march, "code"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, March.class, march, "deviseAr"));
            // A nullable prix uses a marker pair: null writes -1 alone, and 12.5 writes 1 and then
            // 12.5 as a double.
            if (InjectionUtil.getField(Object.class, March.class, march, "prix") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble((Double) InjectionUtil.getField(Object.class, March.class, march, "prix"));
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, March.class, march, "unite"));
            // The same marker pair applies to id: -1 for null, or 1 followed by the int.
            if (InjectionUtil.getField(Object.class, March.class, march, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, March.class, march, "id"));
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, March.class, march, "devise"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, March.class, march, "uniteAr"));
            // The inherited fields go last. nameAr is private to AthmarObject, so it is read
            // through InjectionUtil with that class, and name goes through the package helper.
            parcel.writeString((String) InjectionUtil.getField(Object.class, AthmarObject.class, march, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(march));
        }
    }

    @Override
    public March getParcel() {
        return march;
    }

    public static final Parcelable.Creator<March$$Parcelable> CREATOR = new Parcelable.Creator<March$$Parcelable>() {
        @Override
        public March$$Parcelable createFromParcel(Parcel parcel) {
            // Each createFromParcel starts with an empty map, so instances are shared only within
            // one parcelled tree.
            return new March$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public March$$Parcelable[] newArray(int size) {
            return new March$$Parcelable[size];
        }
    };

    public static March read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the identity key written by write; a key already in the map means this
        // object was built earlier in the pass.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key is hit only if the object under it is still being read, so returning
            // it would give back an unfinished March.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (March) identityMap.get(identity);
            }
        } else {
            // Reserving a slot before the fields are read lets nested Historique reads take the
            // keys after it. This March is mapped to its own key only once it is complete.
            int reservation = identityMap.reserve();
            March march = new March();
            identityMap.put(reservation, march);
            InjectionUtil.setField(March.class, march, "date", (Date) parcel.readSerializable());
            // A negative size restores null and 0 restores an empty list; a size of 2 reads two
            // Historique records in order from the same stream.
            int historiquesSize = parcel.readInt();
            List<Historique> historiques;
            if (historiquesSize < 0) {
                historiques = null;
            } else {
                historiques = new ArrayList<>(historiquesSize);
                for (int index = 0; index < historiquesSize; index++) {
                    historiques.add(Historique$$Parcelable.read(parcel, identityMap));
                }
            }
            InjectionUtil.setField(March.class, march, "historiques", historiques);
            InjectionUtil.setField(March.class, march, "code", parcel.readString());
            InjectionUtil.setField(March.class, march, "deviseAr", parcel.readString());
            // Java evaluates the marker readInt before readDouble, which keeps the order write
            // used; a negative marker yields null and consumes no double.
            InjectionUtil.setField(March.class, march, "prix", parcel.readInt() < 0 ? null : parcel.readDouble());
            InjectionUtil.setField(March.class, march, "unite", parcel.readString());
            InjectionUtil.setField(March.class, march, "id", parcel.readInt() < 0 ? null : parcel.readInt());
            InjectionUtil.setField(March.class, march, "devise", parcel.readString());
            InjectionUtil.setField(March.class, march, "uniteAr", parcel.readString());
            // The class passed is AthmarObject.class because nameAr is declared there, not on
            // March.
            InjectionUtil.setField(AthmarObject.class, march, "nameAr", parcel.readString());
            AthmarObject$$PackageHelper.accessAthmarObject$FS$name(march, parcel.readString());
            // Maps the parcel key to the finished object so a later reference to this key returns
            // it.
            identityMap.put(identity, march);
            return march;
        }
    }
}
