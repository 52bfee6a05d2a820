/*
 * Parceler wrapper that moves an AnalyObject through an Android Parcel, reading and writing its
 * private h1, h2 and h3 fields by name through InjectionUtil. The layout is an identity index,
 * then for each field in order an int marker, -1 for null or 1 followed by the double. An
 * IdentityCollection passed in by callers such as AnalyserNPKResponse$$Parcelable lets a repeated
 * instance travel as its index alone.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class AnalyObject$$Parcelable implements Parcelable, ParcelWrapper<AnalyObject> {
    private AnalyObject analyObject;

    public AnalyObject$$Parcelable(AnalyObject analyObject) {
        this.analyObject = analyObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so shared-instance tracking covers
        // only this one object.
        write(analyObject, parcel, flags, new IdentityCollection());
    }

    public static void write(AnalyObject analyObject, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(analyObject);
        // An instance already written in this collection is sent as its index only, with no field
        // data after it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // first occurrence: register the instance and write its new index
            parcel.writeInt(identityMap.put(analyObject));
            // For h1=2.5, h2=null, h3=0.0 the fields write 1, 2.5, -1, 1, 0.0; this field order
            // must match read.
            if (InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h1") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h1")).doubleValue());
            }
            if (InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h2") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h2")).doubleValue());
            }
            if (InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h3") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, AnalyObject.class, analyObject, "h3")).doubleValue());
            }
        }
    }

    public static final Parcelable.Creator<AnalyObject$$Parcelable> CREATOR = new Parcelable.Creator<AnalyObject$$Parcelable>() {
        @Override
        public AnalyObject$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts a fresh IdentityCollection, mirroring writeToParcel.
            return new AnalyObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AnalyObject$$Parcelable[] newArray(int size) {
            return new AnalyObject$$Parcelable[size];
        }
    };

    public static AnalyObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An index seen before returns the earlier object; if that index is still marked reserved,
        // reading throws ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AnalyObject) identityMap.get(identity);
        }
        // The new instance is stored under its reserved index before any field is read, so a
        // nested reference back to it would resolve to this object.
        int reservation = identityMap.reserve();
        AnalyObject analyObject = new AnalyObject();
        identityMap.put(reservation, analyObject);
        // A marker below zero means the writer sent -1 for null and no double follows.
        Double h1 = parcel.readInt() < 0 ? null : parcel.readDouble();
        InjectionUtil.setField(AnalyObject.class, analyObject, "h1", h1);
        Double h2 = parcel.readInt() < 0 ? null : parcel.readDouble();
        InjectionUtil.setField(AnalyObject.class, analyObject, "h2", h2);
        Double h3 = parcel.readInt() < 0 ? null : parcel.readDouble();
        InjectionUtil.setField(AnalyObject.class, analyObject, "h3", h3);
        identityMap.put(identity, analyObject);
        return analyObject;
    }

    @Override
    public AnalyObject getParcel() {
        return analyObject;
    }
}
