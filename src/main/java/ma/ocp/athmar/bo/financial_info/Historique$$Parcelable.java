package ma.ocp.athmar.bo.financial_info;

import android.os.Parcel;
import android.os.Parcelable;

import da.a_2;
import da.b_2;
import da.d;

import java.io.Serializable;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;

public class Historique$$Parcelable
        implements Parcelable, d<Historique> {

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
        write(historique, parcel, flags, new a_2());
    }

    /**
     * Parcel layout: identity index, date, deviseAr, prix, unite, id, devise, uniteAr. read must
     * consume them in exactly this order.
     */
    public static void write(Historique historique, Parcel parcel, int flags, a_2 identityMap) {
        int identity = identityMap.c(historique);
        // When identityMap.c gives an index other than -1, only that index is written and no
        // fields follow.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identityMap.a.add(historique);
            // The index is the object's position in identityMap.a after the add. The third object
            // written under one map gets 2.
            parcel.writeInt(identityMap.a.size() - 1);
            parcel.writeSerializable((Serializable) b_2.a(Historique.class, historique, "date"));
            parcel.writeString((String) b_2.a(Historique.class, historique, "deviseAr"));
            // a negative marker stands for a null value
            if (b_2.a(Historique.class, historique, "prix") == null) {
                // Writes -1 for null. Otherwise it writes 1 and then the float, so a present value
                // takes two slots.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) b_2.a(Historique.class, historique, "prix"));
            }
            parcel.writeString((String) b_2.a(Historique.class, historique, "unite"));
            if (b_2.a(Historique.class, historique, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) b_2.a(Historique.class, historique, "id"));
            }
            parcel.writeString((String) b_2.a(Historique.class, historique, "devise"));
            parcel.writeString((String) b_2.a(Historique.class, historique, "uniteAr"));
        }
    }

    @Override
    public Historique getParcel() {
        return historique;
    }

    public static final Parcelable.Creator<Historique$$Parcelable> CREATOR = new Parcelable.Creator<Historique$$Parcelable>() {
        @Override
        public Historique$$Parcelable createFromParcel(Parcel parcel) {
            return new Historique$$Parcelable(read(parcel, new a_2()));
        }

        @Override
        public Historique$$Parcelable[] newArray(int size) {
            return new Historique$$Parcelable[size];
        }
    };

    /**
     * Reads the identity index first. A known index returns the earlier instance without reading
     * any fields.
     */
    public static Historique read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Historique) identityMap.b(identity);
            }
        } else {
            int reservation = identityMap.g();
            Historique historique = new Historique();
            identityMap.f(reservation, historique);
            b_2.b(Historique.class, historique, "date", (Date) parcel.readSerializable());
            b_2.b(Historique.class, historique, "deviseAr", parcel.readString());
            // readInt runs before the ternary picks a branch, so readFloat is reached only when
            // the marker was not negative.
            b_2.b(Historique.class, historique, "prix", parcel.readInt() < 0 ? null : parcel.readFloat());
            b_2.b(Historique.class, historique, "unite", parcel.readString());
            // Same marker rule as prix: a negative marker gives null, and no int value follows.
            b_2.b(Historique.class, historique, "id", parcel.readInt() < 0 ? null : parcel.readInt());
            b_2.b(Historique.class, historique, "devise", parcel.readString());
            b_2.b(Historique.class, historique, "uniteAr", parcel.readString());
            identityMap.f(identity, historique);
            return historique;
        }
    }
}
