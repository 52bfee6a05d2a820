package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import da.a_2;
import da.b_2;
import da.d;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for SubFee; read and write must keep the same field order.
 */
public class SubFee$$Parcelable
    implements Parcelable, d<SubFee>
{

    private SubFee subFee$$0;
    public static final android.os.Parcelable.Creator<SubFee$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SubFee$$Parcelable>() {


        public SubFee$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SubFee$$Parcelable(SubFee$$Parcelable.read(parcel, new a_2()));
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
     * Stream layout is identity, dose, unit, cost, deleted, id, nameAr, name. A known identity
     * returns the earlier object or throws, without reading fields.
     */
    public static SubFee read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.a(identity))
        {
            if(identityMap.d(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (SubFee)identityMap.b(identity);
        }
        // The new object is handed to identityMap before any field is read.
        int reservation = identityMap.g();
        SubFee subfee = new SubFee();
        identityMap.f(reservation, subfee);
        // doubleValue is reused for dose and then cost; each is set before the next read.
        Double doubleValue;
        Integer deleted;
        Integer id;
        // Each nullable number is preceded by a flag int. A negative flag means null and no value
        // follows; the writer uses -1 and 1.
        if(parcel.readInt() < 0)
            doubleValue = null;
        else
            doubleValue = Double.valueOf(parcel.readDouble());
        b_2.b(SubFee.class, subfee, "dose", doubleValue);
        b_2.b(SubFee.class, subfee, "unit", parcel.readString());
        if(parcel.readInt() < 0)
        {
            doubleValue = null;
        } else
        {
            doubleValue = Double.valueOf(parcel.readDouble());
        }
        b_2.b(SubFee.class, subfee, "cost", doubleValue);
        if(parcel.readInt() < 0)
        {
            deleted = null;
        } else
        {
            deleted = Integer.valueOf(parcel.readInt());
        }
        b_2.b(SubFee.class, subfee, "deleted", deleted);
        if(parcel.readInt() < 0)
        {
            id = null;
        } else
        {
            id = Integer.valueOf(parcel.readInt());
        }
        b_2.b(SubFee.class, subfee, "id", id);
        // The superclass fields nameAr and name come last, after the SubFee fields.
        b_2.b(AthmarObject.class, subfee, "nameAr", parcel.readString());
        AthmarObject$$PackageHelper.accessAthmarObject$FS$name(subfee, parcel.readString());
        // The finished object is stored again under the identity read from the stream.
        identityMap.f(identity, subfee);
        return subfee;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(subFee$$0, parcel, flags, new a_2());
    }

    public static void write(SubFee subfee, Parcel parcel, int flags, a_2 identityMap)
    {
        int identity = identityMap.c(subfee);
        // A known identity is written alone, with no fields.
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            identityMap.a.add(subfee);
            // The number written is this object's position in identityMap.a right after it is
            // added.
            parcel.writeInt(identityMap.a.size() - 1);
            // Flag 1 plus the value, or -1 alone for null. unit is a plain string between dose and
            // cost.
            if(b_2.a(SubFee.class, subfee, "dose") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)b_2.a(SubFee.class, subfee, "dose")).doubleValue());
            }
            parcel.writeString((String)b_2.a(SubFee.class, subfee, "unit"));
            if(b_2.a(SubFee.class, subfee, "cost") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(((Double)b_2.a(SubFee.class, subfee, "cost")).doubleValue());
            }
            if(b_2.a(SubFee.class, subfee, "deleted") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)b_2.a(SubFee.class, subfee, "deleted")).intValue());
            }
            if(b_2.a(SubFee.class, subfee, "id") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)b_2.a(SubFee.class, subfee, "id")).intValue());
            }
            parcel.writeString((String)b_2.a(AthmarObject.class, subfee, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(subfee));
        }
    }
}
