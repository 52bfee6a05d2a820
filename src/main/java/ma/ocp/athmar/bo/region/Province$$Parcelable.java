/*
 * Moves a Province, its list of towns, and the id and names it inherits from AthmarObject through
 * an Android Parcel and back. write emits an identity number, then the towns list, id, nameAr and
 * name, and read consumes the same sequence. Towns are handed to Town$$Parcelable with the same
 * IdentityCollection, so a town instance reachable twice is sent once and restored as one object.
 * Region$$Parcelable calls the static write and read directly for each province, passing its own
 * collection.
 */
package ma.ocp.athmar.bo.region;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Province$$Parcelable
        implements Parcelable, ParcelWrapper<Province> {
    private Province province;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Province$$Parcelable> CREATOR
            = new Parcelable.Creator<Province$$Parcelable>() {
        @Override
        public Province$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read uses a fresh collection, so identities from another parcel
            // stream have no meaning here.
            return new Province$$Parcelable(
                    Province$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Province$$Parcelable[] newArray(int size) {
            return new Province$$Parcelable[size];
        }
    };

    public Province$$Parcelable(Province province) {
        this.province = province;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IdentityCollection identityMap = new IdentityCollection();
        write(province, parcel, flags, identityMap);
    }

    /**
     * If this province was already written in the current pass, only its identity is sent and no
     * fields follow.
     */
    public static void write(Province province, Parcel parcel, int flags,
                             IdentityCollection identityMap) {
        int identity = identityMap.getKey(province);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(province));
            // A null list writes -1. Otherwise the list size is written, followed by one Town
            // record per town, so two towns write 2 and then two records. An empty list writes 0,
            // which read turns back into an empty list rather than null.
            if (InjectionUtil.getField(Object.class, Province.class, province, "towns") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil
                        .getField(Object.class, Province.class, province, "towns"))
                        .size());
                Iterator iterator = ((List) InjectionUtil.getField(Object.class, Province.class, province,
                        "towns"))
                        .iterator();
                while (iterator.hasNext()) {
                    Town town = (Town) iterator.next();
                    Town$$Parcelable.write(town, parcel, flags,
                            identityMap);
                }
            }
            // id uses the flag scheme: -1 for null, or 1 followed by the value.
            if (InjectionUtil.getField(Object.class, Province.class, province, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, 
                        Province.class, province, "id"));
            }
            // nameAr is taken from the AthmarObject superclass field by name, while name goes
            // through the package helper accessor. read restores the two in this same order.
            parcel.writeString((String) InjectionUtil.getField(Object.class, AthmarObject.class,
                    province, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(province));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Province getParcel() {
        return province;
    }

    /**
     * Returns the instance already built for a repeated identity, or builds a new Province and
     * fills it in write order.
     */
    public static Province read(Parcel parcel,
                                IdentityCollection identityMap) {
        Province result;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfinished identity means a reference back to a Province still under
            // construction, and the read is aborted.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (Province) identityMap.get(identity);
        } else {
            // Reserve a slot first so that nested references to this instance can be detected
            int reservation = identityMap.reserve();
            Province created = new Province();
            identityMap.put(reservation, created);
            int size = parcel.readInt();
            // A size of -1 restores null. Any non-negative size pre-sizes the list, and the loop
            // reads exactly that many towns.
            ArrayList<Town> towns = size < 0
                    ? null
                    : new ArrayList<Town>(size);
            int i = 0;
            for (; i < size; i++) {
                // Each town is read with the same identityMap, so repeated references inside the
                // towns resolve to instances already created in this read.
                towns.add(
                        Town$$Parcelable.read(parcel, identityMap));
            }
            InjectionUtil.setField(Province.class, created, "towns",
                    towns);
            // The flag is read first and the value second, matching the flag-then-value written by
            // write.
            InjectionUtil.setField(Province.class, created, "id",
                    parcel.readInt() < 0
                            ? null : parcel.readInt());
            InjectionUtil.setField(AthmarObject.class, created, "nameAr",
                    parcel.readString());
            AthmarObject$$PackageHelper
                    .accessAthmarObject$FS$name(created,
                            parcel.readString());
            result = created;
            // Registering under the parcel identity only after every field is read lets later
            // references to this identity return the finished object.
            identityMap.put(identity, result);
        }
        return result;
    }
}
