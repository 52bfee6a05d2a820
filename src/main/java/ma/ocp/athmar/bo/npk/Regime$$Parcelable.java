/*
 * Wraps a Regime for an Android Parcel as an identity int followed by its nullable Id, url, nameAr
 * and name, in that order. Regime's own fields are public and set directly. The inherited nameAr
 * goes through InjectionUtil reflection on AthmarObject, and name through
 * AthmarObject$$PackageHelper. Each top-level read or write uses a fresh IdentityCollection, and
 * an instance met again in the same pass is written as its identity alone.
 */
package ma.ocp.athmar.bo.npk;

import android.os.Parcel;
import android.os.Parcelable;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Regime$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.npk.Regime>
{

    private ma.ocp.athmar.bo.npk.Regime regime;

    public static final Creator<Regime$$Parcelable> CREATOR = new Creator<Regime$$Parcelable>() {


        public Regime$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Regime$$Parcelable(Regime$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Regime$$Parcelable[] newArray(int size) {
            return new Regime$$Parcelable[size] ;
        }

    }
    ;

    public Regime$$Parcelable(ma.ocp.athmar.bo.npk.Regime regime) {
        this.regime = regime;
    }

    /**
     * Returns the instance given to the constructor.
     */
    public ma.ocp.athmar.bo.npk.Regime getParcel() {
        return regime;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Regime$$Parcelable.write(regime, parcel, flags, new IdentityCollection());
    }

    public static ma.ocp.athmar.bo.npk.Regime read(android.os.Parcel parcel, IdentityCollection identityMap) {
        Integer value;
        int identity = parcel .readInt();
        // A known identity returns the Regime already rebuilt in this parcel. One still reserved
        // is mid-construction, and reading aborts with ParcelerRuntimeException.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ma.ocp.athmar.bo.npk.Regime) identityMap .get(identity);
        }
        // Reserving before reading fields marks this identity as in progress until every field is
        // set.
        int reservation = identityMap .reserve();
        ma.ocp.athmar.bo.npk.Regime regime = new ma.ocp.athmar.bo.npk.Regime();
        identityMap .put(reservation, regime);
        // Id uses the nullable marker: for example, Id 12 comes back from 1, 12, while a lone -1
        // gives null.
        if (parcel .readInt()< 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        regime .Id = value;
        regime .url = parcel .readString();
        InjectionUtil .setField(AthmarObject .class, regime, "nameAr", parcel .readString());
        AthmarObject$$PackageHelper .accessAthmarObject$FS$name(regime, parcel .readString());
        // The instance is filed under its stream identity only once every field is set.
        identityMap .put(identity, regime);
        return regime;
    }

    public static void write(ma.ocp.athmar.bo.npk.Regime regime, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a Regime not yet written in this pass. Otherwise only its identity
        // goes out, and read returns the earlier instance.
        int identity = identityMap .getKey(regime);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(regime));
            // A null Id writes only -1. Otherwise 1 precedes the value so read can tell null apart
            // from 0.
            if (regime .Id == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                regime .Id));
            }
            // url, nameAr and name are strings written in the order read consumes them;
            // Parcel.writeString carries null itself.
            parcel .writeString(regime .url);
            parcel .writeString(((String) InjectionUtil .getField(Object.class, AthmarObject .class, regime, "nameAr")));
            parcel .writeString(AthmarObject$$PackageHelper .accessAthmarObject$FG$name(regime));
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return  0;
    }

}
