/*
 * Wraps a FinSimInput for Android Parcel transport with the same identity scheme as the other
 * wrappers in this package. FinSimInput declares no fields of its own, so the stream holds only
 * the instance key. Nothing inherited from FinSimBase or ApiBase is written, so a reader gets back
 * a new, blank FinSimInput.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class FinSimInput$$Parcelable
    implements Parcelable, ParcelWrapper<FinSimInput> {

  private FinSimInput finSimInput$$0;

  public FinSimInput$$Parcelable(FinSimInput finSimInput) {
    finSimInput$$0 = finSimInput;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(finSimInput$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(FinSimInput finSimInput, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 for an instance not yet in this collection. Otherwise only its existing key
    // is written, and the reader reuses the object it already built.
    int identity = identityMap.getKey(finSimInput);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(finSimInput));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FinSimInput getParcel() {
    return finSimInput$$0;
  }

  public static final Parcelable.Creator<FinSimInput$$Parcelable> CREATOR = new Parcelable.Creator<FinSimInput$$Parcelable>() {
    @Override
    public FinSimInput$$Parcelable[] newArray(int size) {
      return new FinSimInput$$Parcelable[size];
    }

    @Override
    public FinSimInput$$Parcelable createFromParcel(Parcel parcel) {
      return new FinSimInput$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static FinSimInput read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (FinSimInput) identityMap.get(identity);
      }
    } else {
      // No fields follow the key, so the new instance is registered under both the reserved key
      // and the parcel's key with nothing read in between.
      int id = identityMap.reserve();
      FinSimInput finSimInput = new FinSimInput();
      identityMap.put(id,finSimInput);
      identityMap.put(identity, finSimInput);
      return finSimInput;
    }
  }

}
