/*
 * Wraps a Produit so Android can pass it through a Parcel. The Produit is flattened into a fixed
 * sequence: an identity int, its Image, code, id and order, then the inherited nameAr and name.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and call the static write
 * and read, which pass that same collection to Image$$Parcelable. An instance reached again in one
 * pass is stored as its identity alone. read must consume values in exactly the order write
 * produces them, because a Parcel carries no field names.
 */
package ma.ocp.athmar.bo.financial_info.product;

import android.os.Parcel;
import android.os.Parcelable;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Produit$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.financial_info.product.Produit>
{

    /**
     * The instance passed to the constructor and returned unchanged by getParcel.
     */
    private ma.ocp.athmar.bo.financial_info.product.Produit produit;

    public static final Creator<Produit$$Parcelable> CREATOR = new Creator<Produit$$Parcelable>() {


        public Produit$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new IdentityCollection for each top-level read means identities only link objects
            // within this one parcel.
            return new Produit$$Parcelable(Produit$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Produit$$Parcelable[] newArray(int size) {
            return new Produit$$Parcelable[size] ;
        }

    }
    ;

    public Produit$$Parcelable(Produit produit) {
        this.produit = produit;
    }

    public ma.ocp.athmar.bo.financial_info.product.Produit getParcel() {
        return produit;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Produit$$Parcelable.write(produit, parcel, flags, new IdentityCollection());
    }

    public static ma.ocp.athmar.bo.financial_info.product.Produit read(android.os.Parcel parcel, IdentityCollection identityMap) {
        Integer value;
        // The identity comes first. A known identity means this object was already rebuilt earlier
        // in the same parcel, so the existing instance is returned and no field values follow it.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // An identity still marked reserved belongs to an object whose read has not finished,
            // so reading stops with a ParcelerRuntimeException instead of returning it.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ma.ocp.athmar.bo.financial_info.product.Produit) identityMap .get(identity);
        }
        // The new instance is filed under a reservation before any nested read and under the
        // stream identity only after every field is set.
        int reservation = identityMap .reserve();
        ma.ocp.athmar.bo.financial_info.product.Produit produit = new ma.ocp.athmar.bo.financial_info.product.Produit();
        identityMap .put(reservation, produit);
        // The Image is read first, with the same identity map, matching the first value write
        // emits after the identity.
        InjectionUtil .setField(ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "image", Image$$Parcelable.read(parcel, identityMap));
        InjectionUtil .setField(ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "code", parcel .readString());
        // This is a nullable Integer: a negative marker means null, otherwise the value follows.
        // For example, id 7 comes back from the pair 1, 7, and a lone -1 gives null.
        if (parcel .readInt() < 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "id", value);
        if (parcel .readInt()< 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "order", value);
        // nameAr and name belong to AthmarObject. nameAr is set by reflection on that class and
        // name through its package helper.
        InjectionUtil .setField(AthmarObject .class, produit, "nameAr", parcel .readString());
        AthmarObject$$PackageHelper .accessAthmarObject$FS$name(produit, parcel .readString());
        identityMap .put(identity, produit);
        return produit;
    }

    public static void write(ma.ocp.athmar.bo.financial_info.product.Produit produit, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not been written in this pass. Otherwise only
        // its identity is written, and read resolves it to the object it already rebuilt.
        int identity = identityMap .getKey(produit);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // put registers the instance and returns the identity that read will use as its map
            // key.
            parcel.writeInt(identityMap.put(produit));
            Image$$Parcelable.write(((Image) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "image")), parcel, flags, identityMap);
            parcel .writeString(((String) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "code")));
            // Each Integer field is written as -1 when null, or as 1 followed by its value, so
            // read can tell null apart from zero.
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "id")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "id"))));
            }
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "order")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.financial_info.product.Produit .class, produit, "order"))));
            }
            parcel .writeString(((String) InjectionUtil .getField(Object.class, AthmarObject .class, produit, "nameAr")));
            parcel .writeString(AthmarObject$$PackageHelper .accessAthmarObject$FG$name(produit));
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return  0;
    }

}
