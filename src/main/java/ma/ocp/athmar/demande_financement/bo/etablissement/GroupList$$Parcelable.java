/*
 * Copies a GroupList into an Android Parcel and back by reading and setting its private fields by
 * name through InjectionUtil, so GroupList itself holds no Parcel code. CREATOR and writeToParcel
 * each start a fresh IdentityCollection and hand off to the static read and write, which can also
 * take a shared collection. write puts an int identity first and then the strings, and read must
 * consume them in the same order. An object met again within one collection is written as its
 * identity alone, and read returns the same instance for it.
 */
package ma.ocp.athmar.demande_financement.bo.etablissement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for GroupList: identity, code, name, imageUrl.
 */
public class GroupList$$Parcelable implements Parcelable, ParcelWrapper<GroupList> {

    private GroupList groupList$$0;

    public static final Parcelable.Creator<GroupList$$Parcelable> CREATOR = new Parcelable.Creator<GroupList$$Parcelable>() {
        public GroupList$$Parcelable createFromParcel(Parcel parcel) {
            return new GroupList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GroupList$$Parcelable[] newArray(int size) {
            return new GroupList$$Parcelable[size];
        }
    };

    public GroupList$$Parcelable(GroupList groupList) {
        this.groupList$$0 = groupList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(groupList$$0, parcel, flags, new IdentityCollection());
    }

    public GroupList getParcel() {
        return this.groupList$$0;
    }

    public static void write(GroupList groupList, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet recorded; any other value means it was written
        // earlier with this collection, so only its number goes out.
        int identity = identityMap.getKey(groupList);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(groupList));
        // The strings go in the order code, name, imageUrl and read takes them in that same order,
        // so adding or moving a field means changing both methods together.
        parcel.writeString((String) InjectionUtil.getField(Object.class, GroupList.class, groupList, "code"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, GroupList.class, groupList, "name"));
        parcel.writeString((String) InjectionUtil.getField(Object.class, GroupList.class, groupList, "imageUrl"));
    }

    public static GroupList read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity points to an instance read earlier from this parcel, which is returned
        // as is; a reserved one is still being filled, so reaching it again is a loop this read
        // cannot close.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GroupList) identityMap.get(identity);
        }
        // The reserved slot marks the new object as in progress while its fields are read; once
        // they are set, it is stored under the identity taken from the parcel so later references
        // resolve to it.
        int reservation = identityMap.reserve();
        GroupList groupList = new GroupList();
        identityMap.put(reservation, groupList);
        InjectionUtil.setField(GroupList.class, groupList, "code", parcel.readString());
        InjectionUtil.setField(GroupList.class, groupList, "name", parcel.readString());
        InjectionUtil.setField(GroupList.class, groupList, "imageUrl", parcel.readString());
        identityMap.put(identity, groupList);
        return groupList;
    }
}
