/*
 * Moves a Region, with its provinces, id and inherited names, through an Android Parcel and back.
 * write emits an identity number, then the provinces list, id, nameAr and name, and read consumes
 * them in the same order. Each province is written and read through Province$$Parcelable with the
 * same IdentityCollection, and that class in turn handles the towns. As a result, a whole region,
 * province and town tree travels as one stream, with each shared instance sent only once.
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

public class Region$$Parcelable
        implements Parcelable, ParcelWrapper<Region> {
    private Region region;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Region$$Parcelable> CREATOR
            = new Parcelable.Creator<Region$$Parcelable>() {
        @Override
        public Region$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own identity collection.
            return new Region$$Parcelable(
                    Region$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Region$$Parcelable[] newArray(int size) {
            return new Region$$Parcelable[size];
        }
    };

    public Region$$Parcelable(Region region) {
        this.region = region;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each call, so identities restart for every region written as a
        // top-level object.
        IdentityCollection identityMap = new IdentityCollection();
        write(region, parcel, flags, identityMap);
    }

    /**
     * An instance already in identityMap is written as its identity alone. A new instance gets a
     * fresh key, followed by its fields.
     */
    public static void write(Region region, Parcel parcel, int flags,
                             IdentityCollection identityMap) {
        int identity = identityMap.getKey(region);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(region));
            // A null list writes -1. Otherwise the size is written, followed by each province
            // record in list order, so three provinces write 3 and then three nested records, each
            // including its towns.
            if (InjectionUtil.getField(Object.class, Region.class, region, "provinces") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil
                        .getField(Object.class, Region.class, region, "provinces"))
                        .size());
                Iterator iterator = ((List) InjectionUtil.getField(Object.class, Region.class, region,
                        "provinces"))
                        .iterator();
                while (iterator.hasNext()) {
                    Province province = (Province) iterator.next();
                    Province$$Parcelable.write(province, parcel, flags,
                            identityMap);
                }
            }
            // The id flag is -1 for null, or 1 followed by the value.
            if (InjectionUtil.getField(Object.class, Region.class, region, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, 
                        Region.class, region, "id"));
            }
            // nameAr and name come from AthmarObject; name is reached through the package helper
            // accessor.
            parcel.writeString((String) InjectionUtil.getField(Object.class, AthmarObject.class,
                    region, "nameAr"));
            parcel.writeString(AthmarObject$$PackageHelper.accessAthmarObject$FG$name(region));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Region getParcel() {
        return region;
    }

    /**
     * Reads one Region record, or resolves a repeated identity to the instance built earlier.
     */
    public static Region read(Parcel parcel,
                              IdentityCollection identityMap) {
        Region result;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity here means something nested under this region, such as a
            // province or town, referred back to the region before it was finished, and the read
            // is aborted.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (Region) identityMap.get(identity);
        } else {
            // Reserve a slot first so that nested references to this instance can be detected
            int reservation = identityMap.reserve();
            Region created = new Region();
            identityMap.put(reservation, created);
            int size = parcel.readInt();
            // A size of -1 restores null, and 0 restores an empty list.
            ArrayList<Province> provinces = size < 0
                    ? null
                    : new ArrayList<Province>(size);
            int i = 0;
            for (; i < size; i++) {
                // Province reads share identityMap, so a province or town repeated anywhere in the
                // tree comes back as one object.
                provinces.add(
                        Province$$Parcelable.read(parcel, identityMap));
            }
            InjectionUtil.setField(Region.class, created, "provinces",
                    provinces);
            InjectionUtil.setField(Region.class, created, "id",
                    parcel.readInt() < 0
                            ? null : parcel.readInt());
            InjectionUtil.setField(AthmarObject.class, created, "nameAr",
                    parcel.readString());
            AthmarObject$$PackageHelper
                    .accessAthmarObject$FS$name(created,
                            parcel.readString());
            result = created;
            // Mapping the parcel identity to the finished region lets later repeats of that
            // identity resolve to it.
            identityMap.put(identity, result);
        }
        return result;
    }
}
