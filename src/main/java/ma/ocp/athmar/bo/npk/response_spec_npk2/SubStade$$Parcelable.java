/*
 * Flattens a SubStade into an Android Parcel and rebuilds it, so the object can travel in Intents
 * or Bundles. writeToParcel starts a fresh IdentityCollection and hands off to the static write,
 * which emits an identity number and then each field in a fixed order. CREATOR mirrors this by
 * calling read with its own fresh collection. Fields are reached by name through InjectionUtil
 * rather than through getters, and each nullable number is preceded by a presence flag. read and
 * write must keep the same field sequence, because the Parcel stores values only and no field
 * names.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Also acts as a ParcelWrapper, so callers unwrap the rebuilt SubStade through getParcel after
 * createFromParcel.
 */
public class SubStade$$Parcelable implements Parcelable, ParcelWrapper<SubStade> {
    private SubStade subStade;
    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<SubStade$$Parcelable> CREATOR = new Parcelable.Creator<SubStade$$Parcelable>() {
        public SubStade$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own IdentityCollection, so identity numbers only have
            // meaning within one parcelled object graph.
            return new SubStade$$Parcelable(SubStade$$Parcelable.read(parcel, new IdentityCollection()));
        }
        public SubStade$$Parcelable[] newArray(int size) {
            return new SubStade$$Parcelable[size];
        }
    };
    
    public SubStade$$Parcelable(SubStade subStade) {
        this.subStade = subStade;
    }

    /**
     * Consumes exactly what write produced for one SubStade, starting at the parcel's current
     * position. If the leading int is new, a fresh object is filled from the fields that follow.
     * If that identity was already read in this collection, the earlier instance is returned and
     * no field data follows it.
     */
    public static SubStade read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is present but still reserved means the same object is being requested
            // while its own fields are still being filled, and the read is aborted.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubStade) identityMap.get(identity);
        }
        // Reserve a slot first so that nested references to this instance can be detected
        int reservation = identityMap.reserve();
        // A no-argument constructor is needed here, because every field is then set by name rather
        // than passed in.
        SubStade subStade = new SubStade();
        identityMap.put(reservation, subStade);
        // Each nullable number is a flag int, followed by the value only when the flag is
        // non-negative. For example, the ints -1 give null and the ints 1, 12 give 12. The ternary
        // reads the flag first and then the value, so the two readInt calls consume the parcel in
        // that order.
        InjectionUtil.setField(SubStade.class, subStade, "formulaP", parcel.readInt()<0?null:parcel.readInt());
        InjectionUtil.setField(SubStade.class, subStade, "NeedP", parcel.readInt()<0?null:parcel.readInt());
        InjectionUtil.setField(SubStade.class, subStade, "formulaN", parcel.readInt()<0?null:parcel.readInt());
        InjectionUtil.setField(SubStade.class, subStade, "NeedN", parcel.readInt()<0?null:parcel.readInt());
        // dose uses the same flag, but its value is a double, matching the writeDouble in write.
        InjectionUtil.setField(SubStade.class, subStade, "dose", parcel.readInt()<0?null:parcel.readDouble());
        // Strings carry no separate flag, because Parcel's writeString and readString encode null
        // themselves.
        InjectionUtil.setField(SubStade.class, subStade, "unit", parcel.readString());
        InjectionUtil.setField(SubStade.class, subStade, "code", parcel.readString());
        InjectionUtil.setField(SubStade.class, subStade, "description", parcel.readString());
        InjectionUtil.setField(SubStade.class, subStade, "formulaK", parcel.readInt()<0?null:parcel.readInt());
        InjectionUtil.setField(SubStade.class, subStade, "NeedK", parcel.readInt()<0?null:parcel.readInt());
        // The object is registered under its parcel identity only after all fields are set,
        // replacing the reserved slot used while filling it.
        identityMap.put(identity, subStade);
        return subStade;
    }
    
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each call matches CREATOR, which also reads with an empty one.
        IdentityCollection identityMap = new IdentityCollection();
        write(subStade, parcel, flags, identityMap);
    }
    
    /**
     * Writes one SubStade record: an identity int, then ten fields in the order read expects. If
     * the same instance was already written through this identityMap, only its identity number is
     * written, so shared references come back as one object.
     */
    public static void write(SubStade subStade, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(subStade);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key. On the reading side, that key is
            // not yet known, which sends read down the branch that creates a fresh object.
            parcel.writeInt(identityMap.put(subStade));
            // A null value writes only -1, and a present value writes 1 and then the int, so
            // formulaP = 12 becomes 1, 12. The same scheme repeats for each Integer field below.
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaP") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaP")).intValue());
            }
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedP") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedP")).intValue());
            }
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaN") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaN")).intValue());
            }
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedN") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedN")).intValue());
            }
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "dose") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, SubStade.class, subStade, "dose")).doubleValue());
            }
            // The field order here does not follow the declaration order in SubStade; it only has
            // to match read, position for position.
            parcel.writeString((String) InjectionUtil.getField(Object.class, SubStade.class, subStade, "unit"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, SubStade.class, subStade, "code"));
            parcel.writeString((String) InjectionUtil.getField(Object.class, SubStade.class, subStade, "description"));
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaK") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "formulaK")).intValue());
            }
            if (InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedK") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, SubStade.class, subStade, "NeedK")).intValue());
            }
        }
    }
    
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }
    
    public SubStade getParcel() {
        return subStade;
    }
}
