/*
 * Copies an ObjectFinancement into an Android Parcel and back, reaching its private id and name
 * through InjectionUtil. writeToParcel and CREATOR each begin with a new IdentityCollection and
 * call the static write and read. Each object starts with an int identity; an object already
 * written with the same collection appears as that number only, and read hands back the instance
 * it built before. The nullable id needs a presence flag, so the layout is identity, flag,
 * optional value, then name.
 */
package ma.ocp.athmar.demande_financement.bo.objet_financement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ObjectFinancement: identity, id, name.
 */
public class ObjectFinancement$$Parcelable implements Parcelable, ParcelWrapper<ObjectFinancement> {

    private ObjectFinancement objectFinancement$$0;

    public static final Parcelable.Creator<ObjectFinancement$$Parcelable> CREATOR = new Parcelable.Creator<ObjectFinancement$$Parcelable>() {
        public ObjectFinancement$$Parcelable createFromParcel(Parcel parcel) {
            return new ObjectFinancement$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ObjectFinancement$$Parcelable[] newArray(int size) {
            return new ObjectFinancement$$Parcelable[size];
        }
    };

    public ObjectFinancement$$Parcelable(ObjectFinancement objectFinancement) {
        this.objectFinancement$$0 = objectFinancement;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(objectFinancement$$0, parcel, flags, new IdentityCollection());
    }

    public ObjectFinancement getParcel() {
        return this.objectFinancement$$0;
    }

    public static void write(ObjectFinancement objectFinancement, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(objectFinancement);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(objectFinancement));
        Integer id = (Integer) InjectionUtil.getField(Object.class, ObjectFinancement.class, objectFinancement, "id");
        // A nullable Integer becomes a flag, -1 for null and 1 otherwise, followed by the value
        // only when there is one: id 42 gives 1 then 42, null gives -1 alone.
        parcel.writeInt(id == null ? -1 : 1);
        if (id != null) parcel.writeInt(id);
        parcel.writeString((String) InjectionUtil.getField(Object.class, ObjectFinancement.class, objectFinancement, "name"));
    }

    public static ObjectFinancement read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ObjectFinancement) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        ObjectFinancement objectFinancement = new ObjectFinancement();
        identityMap.put(reservation, objectFinancement);
        // The flag is read first; when it is negative no value follows and id stays null,
        // otherwise the second readInt takes the id, which keeps the reads in step with write.
        InjectionUtil.setField(ObjectFinancement.class, objectFinancement, "id", parcel.readInt() < 0 ? null : parcel.readInt());
        InjectionUtil.setField(ObjectFinancement.class, objectFinancement, "name", parcel.readString());
        identityMap.put(identity, objectFinancement);
        return objectFinancement;
    }
}
