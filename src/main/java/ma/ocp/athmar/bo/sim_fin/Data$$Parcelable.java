/*
 * Parcels a Data object by writing its identity and then both ProfitSimulator fields through
 * ProfitSimulator$$Parcelable. All three share one IdentityCollection, so a simulator referenced
 * by both fields is written once and comes back as one instance. read reverses the steps in the
 * same order and rebuilds the fields reflectively because they are private.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Data$$Parcelable implements Parcelable, ParcelWrapper<Data> {

    private Data data$$0;

    public static final Parcelable.Creator<Data$$Parcelable> CREATOR = new Parcelable.Creator<Data$$Parcelable>() {
        public Data$$Parcelable createFromParcel(Parcel parcel) {
            return new Data$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Data$$Parcelable[] newArray(int size) {
            return new Data$$Parcelable[size];
        }
    };

    public Data$$Parcelable(Data data) {
        this.data$$0 = data;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(data$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Data data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this Data has not been written yet in this parcel; any other value is written
        // alone as a back-reference.
        int identity = identityMap.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));

            // profitSimulator must be written before profitUserSimulator, because read assigns the
            // two nested reads in that order.
            ProfitSimulator$$Parcelable.write((ProfitSimulator) InjectionUtil.getField(Object.class, Data.class, data, "profitSimulator"), parcel, flags, identityMap);
            ProfitSimulator$$Parcelable.write((ProfitSimulator) InjectionUtil.getField(Object.class, Data.class, data, "profitUserSimulator"), parcel, flags, identityMap);
        }
    }

    public Data getParcel() {
        return this.data$$0;
    }

    public static Data read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Data) identityMap.get(identity);
        } else {
            // A key is reserved and the empty Data stored before the nested simulators are read,
            // since they take further identities from the same map.
            int key = identityMap.reserve();
            Data data = new Data();
            identityMap.put(key, data);



            InjectionUtil.setField(Data.class, data, "profitSimulator", ProfitSimulator$$Parcelable.read(parcel, identityMap));



            InjectionUtil.setField(Data.class, data, "profitUserSimulator", ProfitSimulator$$Parcelable.read(parcel, identityMap));

            // Stores the completed Data under the identity taken from the parcel, so
            // back-references to it return this object.
            identityMap.put(identity, data);
            return data;
        }
    }
}
