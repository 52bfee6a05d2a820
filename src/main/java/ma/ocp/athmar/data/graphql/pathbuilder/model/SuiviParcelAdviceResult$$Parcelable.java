/*
 * Carries a SuiviParcelAdviceResult across an Android Parcel by writing its public fields directly
 * in a fixed order and reading them back in the same order. Each top-level writeToParcel or
 * createFromParcel starts a new IdentityCollection. write leads with an identity number, and read
 * uses it to return an instance already rebuilt in that pass or to fail on a reference loop. The
 * transient adviceType field is not part of the stream.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SuiviParcelAdviceResult$$Parcelable implements Parcelable, ParcelWrapper<SuiviParcelAdviceResult> {

    private SuiviParcelAdviceResult suiviParcelAdviceResult;

    /**
     * Android looks up this static field by name. Each createFromParcel reads with its own fresh
     * IdentityCollection.
     */
    public static final Creator<SuiviParcelAdviceResult$$Parcelable> CREATOR = new Creator<SuiviParcelAdviceResult$$Parcelable>() {


        @Override
        public SuiviParcelAdviceResult$$Parcelable createFromParcel(Parcel parcel) {
            return new SuiviParcelAdviceResult$$Parcelable(SuiviParcelAdviceResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SuiviParcelAdviceResult$$Parcelable[] newArray(int i) {
            return new SuiviParcelAdviceResult$$Parcelable[i];
        }
    };

    public SuiviParcelAdviceResult$$Parcelable(SuiviParcelAdviceResult suiviParcelAdviceResult) {
        this.suiviParcelAdviceResult = suiviParcelAdviceResult;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The read order is photoUrl, description, videoId, id, type, title, photoUrlAr. This differs
     * from the field declaration order but matches write exactly.
     */
    public static SuiviParcelAdviceResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity that has not yet been filled in means the stream points back
            // into an object still under construction.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SuiviParcelAdviceResult) identityMap.get(identity);
        }
        // The slot is reserved and the empty object is stored before any field is read, so a
        // self-reference is detected instead of recursing.
        int reservation = identityMap.reserve();
        SuiviParcelAdviceResult suiviParcelAdviceResult = new SuiviParcelAdviceResult();
        identityMap.put(reservation, suiviParcelAdviceResult);
        suiviParcelAdviceResult.photoUrl = parcel.readString();
        suiviParcelAdviceResult.description = parcel.readString();
        suiviParcelAdviceResult.videoId = parcel.readString();
        // Ints 1 then 3 give id 3. A leading -1 gives null and stops there, so this field takes
        // one int or two.
        suiviParcelAdviceResult.id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        suiviParcelAdviceResult.type = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        suiviParcelAdviceResult.title = parcel.readString();
        suiviParcelAdviceResult.photoUrlAr = parcel.readString();
        // Registers the completed object under the stream's identity so later references in this
        // pass return it.
        identityMap.put(identity, suiviParcelAdviceResult);
        return suiviParcelAdviceResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(suiviParcelAdviceResult, parcel, i, new IdentityCollection());
    }

    public static void write(SuiviParcelAdviceResult suiviParcelAdviceResult, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass.
        int identity = identityMap.getKey(suiviParcelAdviceResult);
        if (identity != -1) {
            // Already written in this pass, so only the identity number is written and read
            // returns that earlier instance.
            parcel.writeInt(identity);
        } else {
            // put assigns a new identity number, and it leads the record.
            parcel.writeInt(identityMap.put(suiviParcelAdviceResult));
            parcel.writeString(suiviParcelAdviceResult.photoUrl);
            parcel.writeString(suiviParcelAdviceResult.description);
            parcel.writeString(suiviParcelAdviceResult.videoId);
            // A null Integer is written as -1 alone. A value is written as 1 then the int.
            if (suiviParcelAdviceResult.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(suiviParcelAdviceResult.id);
            }
            if (suiviParcelAdviceResult.type == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(suiviParcelAdviceResult.type);
            }
            parcel.writeString(suiviParcelAdviceResult.title);
            // photoUrlAr ends the record. adviceType is not written.
            parcel.writeString(suiviParcelAdviceResult.photoUrlAr);
        }
    }

    @Override
    public SuiviParcelAdviceResult getParcel() {
        return suiviParcelAdviceResult;
    }

}
