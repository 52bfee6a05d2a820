/*
 * Copies a Data object, and through it its Npk, to and from an Android Parcel. write emits an
 * identity key and then hands the npk field to the Npk wrapper with the same IdentityCollection.
 * An Npk reached twice within one parcel is therefore stored once and restored as one instance.
 * read mirrors this, creating the Data first and then filling npk from the Npk wrapper.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable
    implements Parcelable, ParcelWrapper<Data>
{

    private Data data$$0;
    /**
     * Each parcel rebuilt through CREATOR starts with an empty IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<Data$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {


        public Data$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Data$$Parcelable(Data$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Data$$Parcelable[] newArray(int i)
        {
            return new Data$$Parcelable[i];
        }

    }
;

    public Data$$Parcelable(Data data)
    {
        data$$0 = data;
    }

    public static Data read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved but unfilled slot means the instance is still being built
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Data)identityMap.get(identity);
        }
        // The new Data is already in the map before npk is read, so the nested Npk read runs with
        // this instance registered.
        int reservation = identityMap.reserve();
        Data data = new Data();
        identityMap.put(reservation, data);
        // Passing identityMap on keeps a single key space for Data and Npk within the parcel.
        InjectionUtil.setField(Data.class, data, "npk", Npk$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, data);
        return data;
    }

    public static void write(Data data, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A known instance is written as its key alone; -1 means it still needs a full record.
        int key = identityMap.getKey(data);
        if (key == -1)
        {
            parcel.writeInt(identityMap.put(data));
            Npk$$Parcelable.write((Npk)InjectionUtil.getField(Object.class, Data.class, data, "npk"), parcel, i, identityMap);
            return;
        } else
        {
            parcel.writeInt(key);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Data getParcel()
    {
        return data$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh IdentityCollection per top-level write keeps keys local to this parcel.
        write(data$$0, parcel, i, new IdentityCollection());
    }

}
