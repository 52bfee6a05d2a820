/*
 * Writes a SubFee to an Android Parcel and rebuilds it, as its Parceler wrapper. Fields go in the
 * order dose, unit, cost, deleted, id, then the two names held by AthmarObject, and read must
 * consume exactly what write produced. Each boxed number is preceded by a presence int so that
 * null survives the round trip, while strings rely on Parcel's own null handling. An
 * IdentityCollection maps each instance to an int key, so a repeated instance is written once.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

public class SubFee$$Parcelable
    implements Parcelable, ParcelWrapper<SubFee>
{

    private SubFee subFee$$0;
    /**
     * Each rebuild starts from an empty IdentityCollection, independent of any earlier parcel.
     */
    public static final android.os.Parcelable.Creator<SubFee$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SubFee$$Parcelable>() {


        public SubFee$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SubFee$$Parcelable(SubFee$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SubFee$$Parcelable[] newArray(int size)
        {
            return new SubFee$$Parcelable[size];
        }

    }
;

    public SubFee$$Parcelable(SubFee subfee)
    {
        subFee$$0 = subfee;
    }

    public int describeContents()
    {
        return 0;
    }


    @Override
    public SubFee getParcel()
    {
        return subFee$$0;
    }

    /**
     * Returns the SubFee already rebuilt when the leading key is known. It throws when that key is
     * still only reserved, since the instance would be unfinished, and otherwise builds a new one.
     */
    public static SubFee read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SubFee)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        SubFee subfee = new SubFee();
        identityMap.put(reservation, subfee);
        // doubleValue is reused, first for dose and then for cost.
        Double doubleValue;
        Integer deleted;
        Integer id;
        // A negative marker means the field was null and no double follows. A stored null dose
        // therefore replaces the 1.0 that new SubFee() starts with.
        if(parcel.readInt() < 0)
            doubleValue = null;
        else
            doubleValue = Double.valueOf(parcel.readDouble());
        InjectionUtil.setField(SubFee.class, subfee, "dose", doubleValue);
        InjectionUtil.setField(SubFee.class, subfee, "unit", parcel.readString());
        if(parcel.readInt() < 0)
        {
            doubleValue = null;
        } else
        {
            doubleValue = Double.valueOf(parcel.readDouble());
        }
        InjectionUtil.setField(SubFee.class, subfee, "cost", doubleValue);
        if(parcel.readInt() < 0)
        {
            deleted = null;
        } else
        {
            deleted = Integer.valueOf(parcel.readInt());
        }
        InjectionUtil.setField(SubFee.class, subfee, "deleted", deleted);
        if(parcel.readInt() < 0)
        {
            id = null;
        } else
        {
            id = Integer.valueOf(parcel.readInt());
        }
        InjectionUtil.setField(SubFee.class, subfee, "id", id);
        // Both names belong to AthmarObject: nameAr is set by reflection on that class, and name
        // through AthmarObject$$PackageHelper.
        InjectionUtil.setField(AthmarObject.class, subfee, "nameAr", parcel.readString());
        AthmarObject$$PackageHelper.accessAthmarObject$FS$name(subfee, parcel.readString());
        // The finished object takes its place under the key read at the start.
        identityMap.put(identity, subfee);
        return subfee;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(subFee$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(SubFee subfee, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this instance has not yet been written through this map.
        int identity = identityMap.getKey(subfee);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(subfee));
            // The presence marker is -1 alone for null, or 1 followed by the value. A cost of 2.5
            // writes 1 then 2.5, and a null cost writes only -1.
            if(InjectionUtil.getField(Object.class, SubFee.class, subfee, "dose") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, SubFee.class, subfee, "dose")).doubleValue());
            }
            parcel.writeString((String)InjectionUtil.getField(Object.class, SubFee.class, subfee, "unit"));
            if(InjectionUtil.getField(Object.class, SubFee.class, subfee, "cost") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, SubFee.class, subfee, "cost")).doubleValue());
            }
            if(InjectionUtil.getField(Object.class, SubFee.class, subfee, "deleted") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, SubFee.class, subfee, "deleted")).intValue());
            }
            if(InjectionUtil.getField(Object.class, SubFee.class, subfee, "id") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, SubFee.class, subfee, "id")).intValue());
            }
            // The names go last, in the order read expects them.
            parcel.writeString((String)InjectionUtil.getField(Object.class, AthmarObject.class, subfee, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(subfee));
        }
    }
}
