/*
 * Moves a ResponseSpecNPK across a Parcel with Parceler, including the fields it inherits. write
 * sends the identity key, then nameAr and name from AthmarObject, then the errors list from
 * AthmarResponseObject, then data. read takes them in exactly that order, so a field added to one
 * side must be added to the other at the same spot. Nested Error and Data values go through their
 * own wrappers with the same IdentityCollection.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for ResponseSpecNPK: identity, nameAr, name, errors, data.
 */
public class ResponseSpecNPK$$Parcelable implements Parcelable, ParcelWrapper<ResponseSpecNPK> {

    private ResponseSpecNPK responseSpecNPK$$0;

    public static final Parcelable.Creator<ResponseSpecNPK$$Parcelable> CREATOR = new Parcelable.Creator<ResponseSpecNPK$$Parcelable>() {
        public ResponseSpecNPK$$Parcelable createFromParcel(Parcel parcel) {
            return new ResponseSpecNPK$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ResponseSpecNPK$$Parcelable[] newArray(int size) {
            return new ResponseSpecNPK$$Parcelable[size];
        }
    };

    public ResponseSpecNPK$$Parcelable(ResponseSpecNPK responseSpecNPK) {
        this.responseSpecNPK$$0 = responseSpecNPK;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(responseSpecNPK$$0, parcel, flags, new IdentityCollection());
    }

    public ResponseSpecNPK getParcel() {
        return this.responseSpecNPK$$0;
    }

    public static void write(ResponseSpecNPK responseSpecNPK, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A known instance is sent as its key alone, and read maps that key back to the instance
        // it already built.
        int identity = identityMap.getKey(responseSpecNPK);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(responseSpecNPK));
        parcel.writeString((String) InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.AthmarObject.class, responseSpecNPK, "nameAr"));
        // name goes through a package helper instead of InjectionUtil, and it still follows
        // nameAr.
        parcel.writeString(ma.ocp.athmar.bo.AthmarObject$$PackageHelper.accessAthmarObject$FG$name(responseSpecNPK));
        List<ma.ocp.athmar.bo.npk.Error> errors = (List<ma.ocp.athmar.bo.npk.Error>) InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.AthmarResponseObject.class, responseSpecNPK, "errors");
        if (errors == null) {
            // -1 marks a null list, so read can tell null from empty. A null list writes -1 and
            // reads back as null; an empty list writes 0 and reads back as an empty ArrayList.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(errors.size());
            for (ma.ocp.athmar.bo.npk.Error item : errors) {
                ma.ocp.athmar.bo.npk.Error$$Parcelable.write(item, parcel, flags, identityMap);
            }
        }
        // data goes last, through Data$$Parcelable, with the same map as the errors.
        Data$$Parcelable.write((Data) InjectionUtil.getField(Object.class, ResponseSpecNPK.class, responseSpecNPK, "data"), parcel, flags, identityMap);
    }

    public static ResponseSpecNPK read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is present but still only reserved is treated as an instance loop, and
            // reading stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ResponseSpecNPK) identityMap.get(identity);
        }
        // The new object is entered under a reserved key before any field is read. It is entered
        // under the parcel's identity only after all fields are set.
        int reservation = identityMap.reserve();
        ResponseSpecNPK responseSpecNPK = new ResponseSpecNPK();
        identityMap.put(reservation, responseSpecNPK);
        InjectionUtil.setField(ma.ocp.athmar.bo.AthmarObject.class, responseSpecNPK, "nameAr", parcel.readString());
        ma.ocp.athmar.bo.AthmarObject$$PackageHelper.accessAthmarObject$FS$name(responseSpecNPK, parcel.readString());
        int errorsSize = parcel.readInt();
        List<ma.ocp.athmar.bo.npk.Error> errors = null;
        // Only a non-negative size builds a list, and -1 leaves errors null. Each item takes one
        // Error from the parcel.
        if (errorsSize >= 0) {
            errors = new ArrayList<>(errorsSize);
            for (int i = 0; i < errorsSize; i++) {
                errors.add(ma.ocp.athmar.bo.npk.Error$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(ma.ocp.athmar.bo.AthmarResponseObject.class, responseSpecNPK, "errors", errors);
        InjectionUtil.setField(ResponseSpecNPK.class, responseSpecNPK, "data", Data$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, responseSpecNPK);
        return responseSpecNPK;
    }
}
