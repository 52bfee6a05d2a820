/*
 * Copies an NpkProvince to and from an Android Parcel field by field. write emits an identity key
 * and then each field in a fixed order, and read consumes the same sequence in the same order, so
 * any change to one side must be matched on the other. The IdentityCollection passed through a
 * call records instances already handled. A repeated reference is therefore written as its key
 * alone and restored as the same object. The nullable Double fields carry an int flag before their
 * value, and the two name fields of the base class come last.
 */
package ma.ocp.athmar.bo.npk.response_reg;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

public class NpkProvince$$Parcelable
    implements Parcelable, ParcelWrapper<NpkProvince>
{

    /**
     * The wrapped instance, set by the constructor and written by writeToParcel.
     */
    private NpkProvince npkProvince$$0;
    /**
     * Android looks up this static CREATOR to rebuild the wrapper, and each rebuild starts from an
     * empty IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<NpkProvince$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {


        public NpkProvince$$Parcelable createFromParcel(Parcel parcel)
        {
            return new NpkProvince$$Parcelable(NpkProvince$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NpkProvince$$Parcelable[] newArray(int i)
        {
            return new NpkProvince$$Parcelable[i];
        }

    }
;

    public NpkProvince$$Parcelable(NpkProvince npkProvince)
    {
        npkProvince$$0 = npkProvince;
    }

    /**
     * Returns the instance already bound to the identity key when that key is known; otherwise
     * builds a new NpkProvince and reads its fields in write order.
     */
    public static NpkProvince read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved but unfilled slot means the instance is still being built
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NpkProvince)identityMap.get(identity);
        }
        // Claims a slot and places the empty instance in it before any field is read; the key read
        // above is bound to the finished object only at the end.
        int reservation = identityMap.reserve();
        NpkProvince npkprovince = new NpkProvince();
        identityMap.put(reservation, npkprovince);
        // kSoil, moSoil and pSoil are primitive doubles written without a null flag, so they
        // always come back as numbers.
        InjectionUtil.setField(NpkProvince.class, npkprovince, "kSoil", Double.valueOf(parcel.readDouble()));
        Double dose;
        // A negative flag marks a null dose. write emits -1 for null, or 1 followed by the value,
        // so a dose of 2.5 travels as 1 then 2.5.
        if (parcel.readInt() < 0)
        {
            dose = null;
        } else
        {
            dose = Double.valueOf(parcel.readDouble());
        }
        InjectionUtil.setField(NpkProvince.class, npkprovince, "dose", dose);
        InjectionUtil.setField(NpkProvince.class, npkprovince, "moSoil", Double.valueOf(parcel.readDouble()));
        // readString gives back null when null was written, so unit and formula may be null after
        // a round trip.
        InjectionUtil.setField(NpkProvince.class, npkprovince, "unit", parcel.readString());
        Double formulePrice;
        if (parcel.readInt() < 0)
        {
            formulePrice = null;
        } else
        {
            formulePrice = Double.valueOf(parcel.readDouble());
        }
        InjectionUtil.setField(NpkProvince.class, npkprovince, "formulePrice", formulePrice);
        InjectionUtil.setField(NpkProvince.class, npkprovince, "formula", parcel.readString());
        InjectionUtil.setField(NpkProvince.class, npkprovince, "pSoil", Double.valueOf(parcel.readDouble()));
        // nameAr is set reflectively on the base class, while name goes through the package
        // helper; both are read last to match write.
        InjectionUtil.setField(AthmarObject.class, npkprovince, "nameAr", parcel.readString());
        AthmarObject$$PackageHelper.accessAthmarObject$FS$name(npkprovince, parcel.readString());
        // Binds the stream's identity key to the finished object, so later references to that key
        // return it.
        identityMap.put(identity, npkprovince);
        return npkprovince;
    }

    /**
     * Emits a full record for an instance not yet in identityMap. An instance already in it is
     * written as its existing key alone, a single int.
     */
    public static void write(NpkProvince npkprovince, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this instance has not yet been written through this map.
        int key = identityMap.getKey(npkprovince);
        if (key == -1)
        {
            // The key returned by put is written first, and read uses it to recognise later
            // references to the same object.
            parcel.writeInt(identityMap.put(npkprovince));
            // Reflection returns the primitive field boxed, so it is cast to Double and unboxed
            // before writing.
            parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "kSoil")).doubleValue());
            // dose and formulePrice are nullable Doubles, so each gets a presence flag before its
            // value.
            if (InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "dose") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "dose")).doubleValue());
            }
            parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "moSoil")).doubleValue());
            parcel.writeString((String)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "unit"));
            if (InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "formulePrice") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "formulePrice")).doubleValue());
            }
            parcel.writeString((String)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "formula"));
            parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, NpkProvince.class, npkprovince, "pSoil")).doubleValue());
            parcel.writeString((String)InjectionUtil.getField(Object.class, AthmarObject.class, npkprovince, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(npkprovince));
            return;
        } else
        {
            parcel.writeInt(key);
            return;
        }
    }

    /**
     * 0 tells Android the parcel carries no special objects such as file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns either the instance given to the constructor or the one rebuilt through CREATOR.
     */
    public NpkProvince getParcel()
    {
        return npkProvince$$0;
    }

    /**
     * Each top-level write starts a new IdentityCollection, so keys only mean something within
     * this one parcel.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(npkProvince$$0, parcel, i, new IdentityCollection());
    }

}
