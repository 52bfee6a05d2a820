/*
 * Moves an Image across a Parcel with Parceler. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those two must handle the same
 * fields in the same order: an identity int, then url. Because the map is passed in, other
 * wrappers can embed an Image, and repeated references to one instance are written once and
 * restored as one object.
 */
package ma.ocp.athmar.bo.financial_info.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Image: identity, url.
 */
public class Image$$Parcelable implements Parcelable, ParcelWrapper<Image> {

    private Image image$$0;

    public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Parcelable.Creator<Image$$Parcelable>() {
        public Image$$Parcelable createFromParcel(Parcel parcel) {
            return new Image$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size];
        }
    };

    public Image$$Parcelable(Image image) {
        this.image$$0 = image;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(image$$0, parcel, flags, new IdentityCollection());
    }

    public Image getParcel() {
        return this.image$$0;
    }

    public static void write(Image image, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written with this map. Otherwise only its key
        // goes out, and read returns the instance it already built.
        int identity = identityMap.getKey(image);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(image));
        // url is private with no setter, so it is read here and set later by reflection through
        // InjectionUtil.
        parcel.writeString((String) InjectionUtil.getField(Object.class, Image.class, image, "url"));
    }

    public static Image read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Image) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Image image = new Image();
        identityMap.put(reservation, image);
        InjectionUtil.setField(Image.class, image, "url", parcel.readString());
        identityMap.put(identity, image);
        return image;
    }
}
