/*
 * Moves a ProfitSimulatorResponse across a Parcel with Parceler. The parcel carries an identity
 * key, then the data object written by Data$$Parcelable with the same IdentityCollection, and read
 * takes those two in the same order. writeToParcel and CREATOR each start a new map, so keys hold
 * only within one write and its matching read.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ProfitSimulatorResponse: identity, data.
 */
public class ProfitSimulatorResponse$$Parcelable implements Parcelable, ParcelWrapper<ProfitSimulatorResponse> {

    private ProfitSimulatorResponse profitSimulatorResponse$$0;

    public static final Parcelable.Creator<ProfitSimulatorResponse$$Parcelable> CREATOR = new Parcelable.Creator<ProfitSimulatorResponse$$Parcelable>() {
        public ProfitSimulatorResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new ProfitSimulatorResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ProfitSimulatorResponse$$Parcelable[] newArray(int size) {
            return new ProfitSimulatorResponse$$Parcelable[size];
        }
    };

    public ProfitSimulatorResponse$$Parcelable(ProfitSimulatorResponse profitSimulatorResponse) {
        this.profitSimulatorResponse$$0 = profitSimulatorResponse;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(profitSimulatorResponse$$0, parcel, flags, new IdentityCollection());
    }

    public ProfitSimulatorResponse getParcel() {
        return this.profitSimulatorResponse$$0;
    }

    public static void write(ProfitSimulatorResponse profitSimulatorResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written. If the same response is met twice, the
        // first time writes its full form and the second writes only its key.
        int identity = identityMap.getKey(profitSimulatorResponse);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(profitSimulatorResponse));
        // data is private with no setter, so it is taken by reflection, and read sets it the same
        // way.
        Data$$Parcelable.write((Data) InjectionUtil.getField(Object.class, ProfitSimulatorResponse.class, profitSimulatorResponse, "data"), parcel, flags, identityMap);
    }

    public static ProfitSimulatorResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is present but still reserved is treated as an instance loop, and reading
            // ends with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProfitSimulatorResponse) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ProfitSimulatorResponse profitSimulatorResponse = new ProfitSimulatorResponse();
        // The object is registered under a reserved key before data is read, and under the
        // parcel's identity only once data is set.
        identityMap.put(reservation, profitSimulatorResponse);
        InjectionUtil.setField(ProfitSimulatorResponse.class, profitSimulatorResponse, "data", Data$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, profitSimulatorResponse);
        return profitSimulatorResponse;
    }
}
