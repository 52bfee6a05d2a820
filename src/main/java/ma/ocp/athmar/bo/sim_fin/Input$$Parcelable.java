/*
 * Converts an Input to and from an Android Parcel so it can be passed between app components.
 * write puts an identity int first. For an object not seen before, it then writes the fields in a
 * fixed order, and read consumes that same order and rebuilds the object through reflection. Both
 * sides share one IdentityCollection with the nested SubFee reads and writes, so an instance met
 * twice is written once and read back as the same object. Any field added to one method must be
 * added at the same position in the other.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Input$$Parcelable
implements Parcelable,
ParcelWrapper<Input> {
    /**
     * Each top-level unparcel starts from an empty identity map, so shared instances are matched
     * only within one parcel.
     */
    public static final Creator<Input$$Parcelable> CREATOR = new Creator(){

        public Input$$Parcelable createFromParcel(Parcel parcel) {
            return new Input$$Parcelable(Input$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Input$$Parcelable[] newArray(int n) {
            return new Input$$Parcelable[n];
        }
    };
    private Input input$$0;

    public Input$$Parcelable(Input input) {
        this.input$$0 = input;
    }

    public static Input read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // Already read (or being read) instance: reuse it instead of building a new one
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Input)identityMap.get(identity);
        }
        // The new instance is registered before any field is read so that sub fees read further
        // on, which share this map, can resolve a reference back to it. It is stored under the
        // identity from the stream only once every field has been filled.
        int reservation = identityMap.reserve();
        Input input = new Input();
        identityMap.put(reservation, input);
        Class inputClass = Input.class;
        InjectionUtil.setField(inputClass, input, "dose", parcel.readDouble());
        InjectionUtil.setField(inputClass, input, "unit", parcel.readString());
        InjectionUtil.setField(inputClass, input, "cost", parcel.readDouble());
        // A nullable integer arrives as a marker followed by the value. A negative marker means
        // null, and no second int is read; otherwise the next int is the value. For example, id 7
        // arrives as 1, 7 and a null id as -1 alone.
        Integer deleted = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        InjectionUtil.setField(inputClass, input, "deleted", deleted);
        int size = parcel.readInt();
        // A negative size means the list was null, while a size of 0 gives an empty list, so null
        // and empty stay distinct across the round trip.
        ArrayList<SubFee> subFees = size < 0 ? null : new ArrayList<SubFee>(size);
        if (subFees != null) {
            int i = 0;
            while (i < size) {
                subFees.add((SubFee)SubFee$$Parcelable.read(parcel, identityMap));
                ++i;
            }
        }
        InjectionUtil.setField(inputClass, input, "subFees", subFees);
        InjectionUtil.setField(inputClass, input, "machine", parcel.readString());
        InjectionUtil.setField(inputClass, input, "machineAr", parcel.readString());
        Integer id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        InjectionUtil.setField(inputClass, input, "id", id);
        // Both names live in the AthmarObject superclass: nameAr is set by reflection on that
        // class, and name through the package helper accessor.
        InjectionUtil.setField(AthmarObject.class, input, "nameAr", parcel.readString());
        AthmarObject$$PackageHelper.accessAthmarObject$FS$name(input, parcel.readString());
        identityMap.put(identity, input);
        return input;
    }

    public static void write(Input object, Parcel parcel, int n, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written; a known object is written as its
        // identity alone, which read turns back into the existing instance.
        int identity = identityMap.getKey(object);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(object));
        Class inputClass = Input.class;
        // The field values come back boxed, so the primitive dose and cost are cast to Double and
        // unwrapped before writing.
        parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, inputClass, object, "dose")).doubleValue());
        parcel.writeString((String)InjectionUtil.getField(Object.class, inputClass, object, "unit"));
        parcel.writeDouble(((Double)InjectionUtil.getField(Object.class, inputClass, object, "cost")).doubleValue());
        if (InjectionUtil.getField(Object.class, inputClass, object, "deleted") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, inputClass, object, "deleted")).intValue());
        }
        if (InjectionUtil.getField(Object.class, inputClass, object, "subFees") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List)InjectionUtil.getField(Object.class, inputClass, object, "subFees")).size());
            Iterator iterator = ((List)InjectionUtil.getField(Object.class, inputClass, object, "subFees")).iterator();
            while (iterator.hasNext()) {
                SubFee subFee = (SubFee)iterator.next();
                // Sub fees are written with the same identity map, so a sub fee already present
                // elsewhere in this parcel is written only as its identity.
                SubFee$$Parcelable.write(subFee, parcel, n, identityMap);
            }
        }
        parcel.writeString((String)InjectionUtil.getField(Object.class, inputClass, object, "machine"));
        parcel.writeString((String)InjectionUtil.getField(Object.class, inputClass, object, "machineAr"));
        if (InjectionUtil.getField(Object.class, inputClass, object, "id") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Integer)InjectionUtil.getField(Object.class, inputClass, object, "id")).intValue());
        }
        parcel.writeString((String)InjectionUtil.getField(Object.class, AthmarObject.class, object, "nameAr"));
        parcel.writeString((String)AthmarObject$$PackageHelper.accessAthmarObject$FG$name(object));
    }

    public int describeContents() {
        return 0;
    }

    public Input getParcel() {
        return this.input$$0;
    }

    /**
     * Starts a fresh identity map for each top-level write, matching the fresh map CREATOR uses on
     * the reading side.
     */
    public void writeToParcel(Parcel parcel, int n) {
        Input$$Parcelable.write(this.input$$0, parcel, n, new IdentityCollection());
    }
}
