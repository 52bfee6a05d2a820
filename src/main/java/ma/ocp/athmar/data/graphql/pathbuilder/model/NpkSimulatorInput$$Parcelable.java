/*
 * Flattens an NpkSimulatorInput into an Android Parcel and rebuilds it field by field. An
 * IdentityCollection ensures that an instance met twice in one stream is written once as a key and
 * read back as the same object. writeToParcel and CREATOR each start a fresh collection, and the
 * static write and read pass theirs on to Culture$$Parcelable for the nested culture, so keys are
 * shared across both types. The stream carries no field names or tags, so read must consume values
 * in exactly the order and types that write produced them.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.ParcelerRuntimeException;

public class NpkSimulatorInput$$Parcelable
        implements Parcelable, ParcelWrapper<NpkSimulatorInput> {

  private NpkSimulatorInput npkSimulatorInput$$0;

  public NpkSimulatorInput$$Parcelable(NpkSimulatorInput npkSimulatorInput) {
    npkSimulatorInput$$0 = npkSimulatorInput;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(npkSimulatorInput$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(NpkSimulatorInput npkSimulatorInput, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet seen in this collection. A seen instance is
    // written as its key alone, so shared references are not duplicated.
    int identity = identityMap.getKey(npkSimulatorInput);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next key, and that key comes before the fields. The reader registers the
      // rebuilt object under the key it reads at this position.
      parcel.writeInt(identityMap.put(npkSimulatorInput));
      // Each boxed number is written as a flag and then the value: -1 alone for null, otherwise 1
      // followed by the value, so an analysisSolId of 12 becomes 1, 12.
      if (npkSimulatorInput.analysisSolId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.analysisSolId);
      }
      // Strings go through writeString without a flag, because a Parcel string can itself be null.
      parcel.writeString(npkSimulatorInput.irrigationFertiliSystem);
      if (npkSimulatorInput.townId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.townId);
      }
      if (npkSimulatorInput.lastResponseID == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.lastResponseID);
      }
      // area is a Double, so the value after the 1 flag is written with writeDouble. The flag
      // itself is always an int.
      if (npkSimulatorInput.area == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(npkSimulatorInput.area);
      }
      if (npkSimulatorInput.withAnalysis == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.withAnalysis);
      }
      if (npkSimulatorInput.kRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.kRegional);
      }
      parcel.writeString(npkSimulatorInput.unitRegional);
      if (npkSimulatorInput.pNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.pNeed);
      }
      if (npkSimulatorInput.kNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.kNeed);
      }
      if (npkSimulatorInput.pRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.pRegional);
      }
      // A null isNotFertimap is written as -1 even though the field defaults to 0, so the reader
      // restores null, not 0.
      if (npkSimulatorInput.isNotFertimap == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.isNotFertimap);
      }
      if (npkSimulatorInput.k == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.k);
      }
      if (npkSimulatorInput.userId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.userId);
      }
      if (npkSimulatorInput.n == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.n);
      }
      if (npkSimulatorInput.parcelId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.parcelId);
      }
      if (npkSimulatorInput.cultureId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.cultureId);
      }
      if (npkSimulatorInput.p == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.p);
      }
      if (npkSimulatorInput.nRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.nRegional);
      }
      if (npkSimulatorInput.dose == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(npkSimulatorInput.dose);
      }
      parcel.writeString(npkSimulatorInput.unit);
      // The culture is written inline through Culture$$Parcelable with the same collection, so a
      // Culture already written earlier in this stream becomes just its key.
      Culture$$Parcelable.write(npkSimulatorInput.culture, parcel, flags, identityMap);
      if (npkSimulatorInput.yield == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(npkSimulatorInput.yield);
      }
      if (npkSimulatorInput.nNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(npkSimulatorInput.nNeed);
      }
      parcel.writeString(npkSimulatorInput.name);
      if (npkSimulatorInput.doseRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(npkSimulatorInput.doseRegional);
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NpkSimulatorInput getParcel() {
    return npkSimulatorInput$$0;
  }

  public static final Parcelable.Creator<NpkSimulatorInput$$Parcelable> CREATOR = new Parcelable.Creator<NpkSimulatorInput$$Parcelable>() {
    @Override
    public NpkSimulatorInput$$Parcelable[] newArray(int size) {
      return new NpkSimulatorInput$$Parcelable[size];
    }

    @Override
    public NpkSimulatorInput$$Parcelable createFromParcel(Parcel parcel) {
      return new NpkSimulatorInput$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };

  public static NpkSimulatorInput read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the collection resolves to the instance built for it earlier in this
    // stream. A key still marked reserved ends reading with a ParcelerRuntimeException.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (NpkSimulatorInput) identityMap.get(identity);
      }
    } else {
      // The new, empty instance is stored under a reserved key before any field is read. It is
      // stored under the parcel's key only after all fields are read.
      int id = identityMap.reserve();
      NpkSimulatorInput npkSimulatorInput = new NpkSimulatorInput();
      identityMap.put(id,npkSimulatorInput);
      // Each nullable read takes the flag first. A negative flag yields null without consuming a
      // value; otherwise the next int or double is the value, so 1 then 12 gives 12.
      npkSimulatorInput.analysisSolId = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.irrigationFertiliSystem = parcel.readString();
      npkSimulatorInput.townId = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.lastResponseID = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      // area, dose, yield and doseRegional are read with readDouble after their flag, to match
      // their writeDouble calls. Reading them as ints would shift every later field.
      npkSimulatorInput.area = parcel.readInt() < 0
          ? null
          : parcel.readDouble();
      npkSimulatorInput.withAnalysis = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.kRegional = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.unitRegional = parcel.readString();
      npkSimulatorInput.pNeed = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.kNeed = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.pRegional = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      // Reading -1 here sets null over the default 0 that the new instance was built with.
      npkSimulatorInput.isNotFertimap = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.k = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.userId = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.n = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.parcelId = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.cultureId = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.p = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.nRegional = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.dose = parcel.readInt() < 0
          ? null
          : parcel.readDouble();
      npkSimulatorInput.unit = parcel.readString();
      // The culture is read in the same slot it was written in, with the shared collection, so a
      // repeated Culture key returns the existing instance.
      npkSimulatorInput.culture = Culture$$Parcelable.read(parcel, identityMap);
      npkSimulatorInput.yield = parcel.readInt() < 0
          ? null
          : parcel.readDouble();
      npkSimulatorInput.nNeed = parcel.readInt() < 0
          ? null
          : parcel.readInt();
      npkSimulatorInput.name = parcel.readString();
      npkSimulatorInput.doseRegional = parcel.readInt() < 0
          ? null
          : parcel.readDouble();
      // Registering under the parcel's key lets later references to the same key in this stream
      // resolve to this object.
      identityMap.put(identity, npkSimulatorInput);
      return npkSimulatorInput;
    }
  }

}
