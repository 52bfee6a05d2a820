/*
 * Wraps a ProfileResult so Android can pass it through a Parcel. Its string and nullable integer
 * fields are written in a fixed order and rebuilt in that same order. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection, so the static write and read methods track object
 * identity only within one parcel operation. write puts an identity number before the fields. read
 * uses that number to return an instance it has already rebuilt in the same pass, or to stop when
 * it finds a reference loop.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileResult$$Parcelable implements Parcelable, ParcelWrapper<ProfileResult> {

    /**
     * Object being parcelled. The constructor stores this reference, getParcel returns it, and
     * writeToParcel serializes it.
     */
    private ProfileResult profileResult;

    /**
     * Android looks up this static field by name when it unparcels. Each createFromParcel call
     * reads with its own new IdentityCollection.
     */
    public static final Creator<ProfileResult$$Parcelable> CREATOR = new Creator<ProfileResult$$Parcelable>() {


        @Override
        public ProfileResult$$Parcelable createFromParcel(Parcel parcel) {
            return new ProfileResult$$Parcelable(ProfileResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ProfileResult$$Parcelable[] newArray(int i) {
            return new ProfileResult$$Parcelable[i];
        }
    };

    public ProfileResult$$Parcelable(ProfileResult profileResult) {
        this.profileResult = profileResult;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must consume exactly what write produced, in the same order: the identity int, then tel,
     * indicative, firstName and lastName, then three flag-prefixed ints, then email.
     */
    public static ProfileResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An identity that is reserved but not yet registered belongs to an object that is
            // still being built, so the stream refers back into it and reading cannot finish.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProfileResult) identityMap.get(identity);
        }
        // The slot is reserved and the empty object is stored before any field is read. A
        // reference back to it during the field reads is then detected instead of recursing.
        int reservation = identityMap.reserve();
        ProfileResult profileResult = new ProfileResult();
        identityMap.put(reservation, profileResult);
        profileResult.tel = parcel.readString();
        profileResult.indicative = parcel.readString();
        profileResult.firstName = parcel.readString();
        profileResult.lastName = parcel.readString();
        // The flag and the value are read left to right. Ints 1 then 7 give regionId 7. A flag of
        // -1 gives null and no second int is read.
        profileResult.regionId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        profileResult.townId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        profileResult.provinceId = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        profileResult.email = parcel.readString();
        // Registers the finished object under the stream's identity number, so later references in
        // the same pass resolve to this instance.
        identityMap.put(identity, profileResult);
        return profileResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(profileResult, parcel, i, new IdentityCollection());
    }

    public static void write(ProfileResult profileResult, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 for an object that has not yet been written in this pass.
        int identity = identityMap.getKey(profileResult);
        if (identity != -1) {
            // Already written in this pass, so only the identity number goes out and read returns
            // the earlier instance.
            parcel.writeInt(identity);
        } else {
            // put assigns a new identity number. It is written first so that read can key the
            // rebuilt object by it.
            parcel.writeInt(identityMap.put(profileResult));
            parcel.writeString(profileResult.tel);
            parcel.writeString(profileResult.indicative);
            parcel.writeString(profileResult.firstName);
            parcel.writeString(profileResult.lastName);
            // A null Integer is encoded as -1 alone and a value as 1 followed by the int, which is
            // the layout read expects. For example, regionId 7 is written as 1, 7.
            if (profileResult.regionId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(profileResult.regionId);
            }
            if (profileResult.townId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(profileResult.townId);
            }
            if (profileResult.provinceId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(profileResult.provinceId);
            }
            parcel.writeString(profileResult.email);
        }
    }

    @Override
    public ProfileResult getParcel() {
        return profileResult;
    }

}
