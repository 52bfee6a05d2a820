package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import da.a_2;
import da.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * write and read must handle the same fields in the same order: identity, dose, unit, cost,
 * deleted, subFees, machine, machineAr, id, then the inherited nameAr and name. A field added to
 * one side only shifts every later value.
 */
public class Input$$Parcelable
implements Parcelable,
ParcelWrapper<Input> {
    public static final Creator<Input$$Parcelable> CREATOR = new Creator(){

        public Input$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with a fresh identity map, so shared references are
            // kept only within one parcel.
            return new Input$$Parcelable(Input$$Parcelable.read(parcel, new a_2()));
        }

        public Input$$Parcelable[] newArray(int n) {
            return new Input$$Parcelable[n];
        }
    };
    private Input input$$0;

    public Input$$Parcelable(Input input) {
        this.input$$0 = input;
    }

    public static Input read(Parcel parcel, a_2 identityMap) {
        int identity = parcel.readInt();
        // Already read (or being read) instance: reuse it instead of building a new one
        if (identityMap.a(identity)) {
            if (identityMap.d(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Input)identityMap.b(identity);
        }
        int reservation = identityMap.g();
        Input input = new Input();
        identityMap.f(reservation, input);
        Class inputClass = Input.class;
        b_2.b(inputClass, input, "dose", parcel.readDouble());
        b_2.b(inputClass, input, "unit", parcel.readString());
        b_2.b(inputClass, input, "cost", parcel.readDouble());
        // The left readInt is the presence flag from write, -1 for null and 1 otherwise. The value
        // is read only when the flag is not negative.
        Integer deleted = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        b_2.b(inputClass, input, "deleted", deleted);
        int size = parcel.readInt();
        // A size of -1 gives back null rather than an empty list. Input.getTotalCost treats the
        // two differently.
        ArrayList<SubFee> subFees = size < 0 ? null : new ArrayList<SubFee>(size);
        if (subFees != null) {
            int i = 0;
            while (i < size) {
                subFees.add((SubFee)SubFee$$Parcelable.read(parcel, identityMap));
                ++i;
            }
        }
        b_2.b(inputClass, input, "subFees", subFees);
        b_2.b(inputClass, input, "machine", parcel.readString());
        b_2.b(inputClass, input, "machineAr", parcel.readString());
        Integer id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        b_2.b(inputClass, input, "id", id);
        // The inherited fields come last, nameAr before name, as in write.
        b_2.b(AthmarObject.class, input, "nameAr", parcel.readString());
        AthmarObject$$PackageHelper.accessAthmarObject$FS$name(input, parcel.readString());
        identityMap.f(identity, input);
        return input;
    }

    public static void write(Input object, Parcel parcel, int n, a_2 identityMap) {
        // An object already written in this parcel is written as its index only. The first time an
        // object is seen it gets the next index, which is the list size minus one.
        int identity = identityMap.c(object);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        identityMap.a.add(object);
        parcel.writeInt(identityMap.a.size() - 1);
        Class inputClass = Input.class;
        parcel.writeDouble(((Double)b_2.a(inputClass, object, "dose")).doubleValue());
        parcel.writeString((String)b_2.a(inputClass, object, "unit"));
        parcel.writeDouble(((Double)b_2.a(inputClass, object, "cost")).doubleValue());
        if (b_2.a(inputClass, object, "deleted") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Integer)b_2.a(inputClass, object, "deleted")).intValue());
        }
        if (b_2.a(inputClass, object, "subFees") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List)b_2.a(inputClass, object, "subFees")).size());
            Iterator iterator = ((List)b_2.a(inputClass, object, "subFees")).iterator();
            while (iterator.hasNext()) {
                SubFee subFee = (SubFee)iterator.next();
                SubFee$$Parcelable.write(subFee, parcel, n, identityMap);
            }
        }
        parcel.writeString((String)b_2.a(inputClass, object, "machine"));
        parcel.writeString((String)b_2.a(inputClass, object, "machineAr"));
        if (b_2.a(inputClass, object, "id") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(((Integer)b_2.a(inputClass, object, "id")).intValue());
        }
        parcel.writeString((String)b_2.a(AthmarObject.class, object, "nameAr"));
        parcel.writeString((String)AthmarObject$$PackageHelper.accessAthmarObject$FG$name(object));
    }

    public int describeContents() {
        return 0;
    }

    public Input getParcel() {
        return this.input$$0;
    }

    public void writeToParcel(Parcel parcel, int n) {
        // Each top-level write starts with a fresh identity map, matching CREATOR.
        Input$$Parcelable.write(this.input$$0, parcel, n, new a_2());
    }
}
