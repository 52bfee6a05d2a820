/*
 * Copies a ProfileInput into an Android Parcel and rebuilds it from one, using the same scheme as
 * NpkSimulatorResult$$Parcelable. An identity number comes first, then the fields in a fixed
 * order, and a shared IdentityCollection makes an instance seen twice be written only once. Every
 * field it touches is public, so no reflection is involved.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class ProfileInput$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput>
{

  private ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput profileInput;

  public ProfileInput$$Parcelable(ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput input) {
    profileInput = input;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(profileInput, parcel, flags, new IdentityCollection());
  }

  /**
   * Fields go out as firstName, lastName, regionId, townId, provinceId, email, which is not their
   * declaration order. read depends on exactly this order.
   */
  public static void write(ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput input, Parcel parcel, int flags, IdentityCollection identities) {
    int identity = identities.getKey(input);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance and write its index so that back references can be resolved
      parcel.writeInt(identities.put(input));
      // Names and email are written as plain strings, and a null value is written too.
      parcel.writeString(input.firstName);
      parcel.writeString(input.lastName);
      // Each nullable id is a marker int followed by the value. A regionId of 3 writes 1, 3, and a
      // null townId writes -1 alone.
      if (input.regionId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) input.regionId));
      }
      if (input.townId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) input.townId));
      }
      if (input.provinceId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) input.provinceId));
      }
      parcel.writeString(input.email);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput getParcel() {
    return profileInput;
  }

  public static final Parcelable.Creator<ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable> CREATOR = new Parcelable.Creator<ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable>() {
    @Override
    public ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable createFromParcel(Parcel parcel) {
      // Reads with a fresh IdentityCollection, pairing with the fresh one writeToParcel uses.
      return new ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable[] newArray(int size) {
      return new ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput$$Parcelable[size];
    }
  };

  /**
   * Consumes what write produced for one ProfileInput. A known number resolves to an instance
   * already read, and otherwise the fields follow in write's order.
   */
  public static ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput read(Parcel parcel, IdentityCollection identities) {
    int identity = parcel.readInt();
    if (identities.containsKey(identity)) {
      if (identities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput) identities.get(identity));
    }
    // reserve a slot so that nested references to this instance can be resolved while reading
    int reservedId = identities.reserve();
    // Relies on the public no-argument constructor of ProfileInput. The instance is registered
    // before any field is read.
    ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput input = new ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput();
    identities.put(reservedId, input);
    input.firstName = parcel.readString();
    input.lastName = parcel.readString();
    java.lang.Integer regionId = null;
    // Only a negative marker means null. Any other value means an int follows.
    int regionIdFlag = parcel.readInt();
    if (regionIdFlag < 0) {
      regionId = null;
    } else {
      regionId = parcel.readInt();
    }
    input.regionId = regionId;
    java.lang.Integer townId = null;
    int townIdFlag = parcel.readInt();
    if (townIdFlag < 0) {
      townId = null;
    } else {
      townId = parcel.readInt();
    }
    input.townId = townId;
    java.lang.Integer provinceId = null;
    int provinceIdFlag = parcel.readInt();
    if (provinceIdFlag < 0) {
      provinceId = null;
    } else {
      provinceId = parcel.readInt();
    }
    input.provinceId = provinceId;
    input.email = parcel.readString();
    ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput readInput = input;
    // Stores the filled instance under the number read at the start.
    identities.put(identity, readInput);
    return readInput;
  }
}
