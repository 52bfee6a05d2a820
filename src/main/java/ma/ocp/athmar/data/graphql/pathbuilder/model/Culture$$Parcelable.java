/*
 * Flattens a Culture into an Android Parcel and rebuilds it, registering each instance in an
 * IdentityCollection so that an object met again in the same parcel is written as its key alone
 * and read back as the same instance. writeToParcel and CREATOR start a fresh collection, while
 * the static write and read take the caller's collection, which lets NpkSimulatorInput$$Parcelable
 * nest a Culture in its own stream.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class Culture$$Parcelable
    implements Parcelable, ParcelWrapper<Culture> {

  private Culture culture$$0;

  public Culture$$Parcelable(Culture culture) {
    culture$$0 = culture;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(culture$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * A repeat instance costs one int, its key. A first one writes a new key and then the id as a
   * flag and a value, so id 7 gives key, 1, 7 and a null id gives key, -1.
   */
  public static void write(Culture culture, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(culture);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(culture));
      if (culture.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(culture.id);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Culture getParcel() {
    return culture$$0;
  }

  public static final Parcelable.Creator<Culture$$Parcelable> CREATOR = new Parcelable.Creator<Culture$$Parcelable>() {
    @Override
    public Culture$$Parcelable[] newArray(int size) {
      return new Culture$$Parcelable[size];
    }

    @Override
    public Culture$$Parcelable createFromParcel(Parcel parcel) {
      return new Culture$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static Culture read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Culture) identityMap.get(identity);
      }
    } else {
      // The new instance is stored under a reserved key before its field is read and under the
      // parcel's key afterwards. read must consume ints in the same order that write emits them.
      int id = identityMap.reserve();
      Culture culture = new Culture();
      identityMap.put(id,culture);
      culture.id = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      identityMap.put(identity, culture);
      return culture;
    }
  }

}
