/*
 * Lets a SimFinInfo pass through an Android Parcel by wrapping it in a Parcelable that Parceler
 * can unwrap with getParcel. The static write stores every field in a fixed sequence. It reads
 * private fields by name through InjectionUtil and public ones directly, and passes each nested
 * object to its own wrapper's static write. The static read walks the identical sequence to
 * rebuild the object. One IdentityCollection is shared across a whole write or read call tree, so
 * an object met twice is stored once and then referred to by its key. Android enters through
 * writeToParcel and CREATOR.
 */
package ma.ocp.athmar.ui.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

import ma.ocp.athmar.bo.npk.Farming$$Parcelable;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince$$Parcelable;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Npk$$Parcelable;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK$$Parcelable;
import ma.ocp.athmar.bo.region.Province$$Parcelable;
import ma.ocp.athmar.bo.region.Region$$Parcelable;
import ma.ocp.athmar.bo.region.Town$$Parcelable;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult$$Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Pairs the Android Parcelable contract with Parceler's ParcelWrapper, so a SimFinInfo can go
 * wherever a Parcelable is required and be recovered with getParcel.
 */
public class SimFinInfo$$Parcelable implements Parcelable, ParcelWrapper<ma.ocp.athmar.ui.bo.SimFinInfo> {

  private ma.ocp.athmar.ui.bo.SimFinInfo simFinInfo;

  /**
   * Keeps the reference without copying, so changes made to info before writeToParcel runs are
   * what gets written.
   */
  public SimFinInfo$$Parcelable(ma.ocp.athmar.ui.bo.SimFinInfo info) {
    simFinInfo = info;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so identity keys are shared only
    // within this one object graph; CREATOR does the same on the read side so the keys line up.
    write(simFinInfo, parcel, flags, new IdentityCollection());
  }

  /**
   * The order of calls below is the wire format: read must consume values in exactly this
   * sequence, so adding, removing or reordering a field here needs the same change in read, or
   * every later value is taken from the wrong position.
   */
  public static void write(ma.ocp.athmar.ui.bo.SimFinInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when info has not yet been written in this call tree; otherwise only its
    // existing key is written and all fields are skipped, so a repeated reference is never written
    // twice.
    int identity = identityMap.getKey(info);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next key and records info before its fields are written, so a reference
      // back to this same instance met during the nested writes below is written as that key
      // alone.
      parcel.writeInt(identityMap.put(info));
      // Private fields are fetched by their declared name string, so a rename in SimFinInfo fails
      // here at run time, not at compile time; strings need no marker because writeString carries
      // null itself.
      parcel.writeString((String) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "request"));
      // Boxed numbers use a marker int, -1 for null or 1 followed by the value; for example, a
      // null analysisSolId writes just -1, while analysisSolId 7 writes 1 then 7.
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "analysisSolId") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "analysisSolId")).intValue());
      }
      // Nested objects go through their own wrapper with the same flags and identityMap, so they
      // share the key space and handle their own null and repeat cases.
      NpkProvince$$Parcelable.write((ma.ocp.athmar.bo.npk.response_reg.NpkProvince) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "npkProvince"), parcel, flags, identityMap);
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "totalrend") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "totalrend")).intValue());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "townId") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "townId")).intValue());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtMin") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtMin")).doubleValue());
      }
      SoilAnalysisResult$$Parcelable.write((ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "soilAnalysisResult"), parcel, flags, identityMap);
      // province, town, region and the other public fields are accessed directly instead of
      // through reflection.
      Province$$Parcelable.write(info.province, parcel, flags, identityMap);
      // simId is a primitive int, so it is always present and written without a marker; the cast
      // unboxes the Integer that getField returns.
      parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "simId")));
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "yield") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "yield")).doubleValue());
      }
      Farming$$Parcelable.write((ma.ocp.athmar.bo.npk.Farming) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "farming"), parcel, flags, identityMap);
      parcel.writeString(info.irrigationFertiliSystem);
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtStep") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtStep")).doubleValue());
      }
      // Float fields are written with writeFloat, so read must use readFloat for them; mixing
      // float and double widths would shift every later value.
      if (info.potAss == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(info.potAss.floatValue());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "area") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "area")).doubleValue());
      }
      Town$$Parcelable.write(info.town, parcel, flags, identityMap);
      Npk$$Parcelable.write((ma.ocp.athmar.bo.npk.response_spec_npk2.Npk) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "specNPK"), parcel, flags, identityMap);
      if (info.matOrg == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(info.matOrg.floatValue());
      }
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "provinceId") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "provinceId")).intValue());
      }
      // cnSoil, argile and caco3Soil are primitive doubles: they have no marker and hold 0.0 when
      // never set.
      parcel.writeDouble(info.cnSoil);
      parcel.writeDouble(info.argile);
      parcel.writeString((String) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "requestMachinery"));
      ResponseSpecNPK$$Parcelable.write((ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "responseSpecNPK"), parcel, flags, identityMap);
      parcel.writeString((String) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "name"));
      parcel.writeDouble(info.caco3Soil);
      if (info.phosDispo == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeFloat(info.phosDispo.floatValue());
      }
      Region$$Parcelable.write(info.region, parcel, flags, identityMap);
      if (org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtMax") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) org.parceler.InjectionUtil.getField(Object.class, ma.ocp.athmar.ui.bo.SimFinInfo.class, info, "rdtMax")).doubleValue());
      }
    }
  }

  @Override
  public int describeContents() {
    // No special objects such as file descriptors are written, so the content mask is zero.
    return 0;
  }

  @Override
  public ma.ocp.athmar.ui.bo.SimFinInfo getParcel() {
    return simFinInfo;
  }

  /**
   * Android uses CREATOR to rebuild wrappers from a Parcel; newArray only allocates an empty typed
   * array.
   */
  public static final Parcelable.Creator<SimFinInfo$$Parcelable> CREATOR = new Parcelable.Creator<SimFinInfo$$Parcelable>() {
    @Override
    public SimFinInfo$$Parcelable createFromParcel(Parcel parcel) {
      // The new IdentityCollection mirrors the fresh one used in writeToParcel, so the keys read
      // back match the keys assigned while writing.
      return new SimFinInfo$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SimFinInfo$$Parcelable[] newArray(int size) {
      return new SimFinInfo$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a SimFinInfo from the current parcel position, consuming exactly the values write
   * produced; if the key was already seen earlier in this read, it returns that instance instead.
   */
  public static ma.ocp.athmar.ui.bo.SimFinInfo read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this object was already read, or is still being read: a key that is
    // reserved but not yet filled signals a loop that cannot be resolved, otherwise the earlier
    // instance is shared.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ma.ocp.athmar.ui.bo.SimFinInfo) identityMap.get(identity);
      }
    } else {
      // The instance is created with the no-arg constructor and registered under the reserved key
      // before any field is read, so a nested reader that meets a reference back to it gets this
      // object rather than the loop error.
      int reservedId = identityMap.reserve();
      ma.ocp.athmar.ui.bo.SimFinInfo instance = new ma.ocp.athmar.ui.bo.SimFinInfo();
      identityMap.put(reservedId, instance);
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "request", parcel.readString());
      // A negative marker precedes each nullable value that was written as null
      Integer analysisSolIdFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "analysisSolId", analysisSolIdFlag < 0 ? null : Integer.valueOf(parcel.readInt()));
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "npkProvince", NpkProvince$$Parcelable.read(parcel, identityMap));
      Integer totalrendFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "totalrend", totalrendFlag < 0 ? null : Integer.valueOf(parcel.readInt()));
      Integer townIdFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "townId", townIdFlag < 0 ? null : Integer.valueOf(parcel.readInt()));
      // The marker is held in a double here, but only its sign is tested, so -1 still selects null
      // and 1 still triggers readDouble.
      double rdtMinFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "rdtMin", rdtMinFlag < 0 ? null : Double.valueOf(parcel.readDouble()));
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "soilAnalysisResult", SoilAnalysisResult$$Parcelable.read(parcel, identityMap));
      instance.province = Province$$Parcelable.read(parcel, identityMap);
      // simId has no marker, matching write, so it is set from a plain readInt.
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "simId", parcel.readInt());
      double yieldFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "yield", yieldFlag < 0 ? null : Double.valueOf(parcel.readDouble()));
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "farming", Farming$$Parcelable.read(parcel, identityMap));
      instance.irrigationFertiliSystem = parcel.readString();
      double rdtStepFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "rdtStep", rdtStepFlag < 0 ? null : Double.valueOf(parcel.readDouble()));
      // Float fields test the marker inline; -1 gives null without consuming a float.
      instance.potAss = (parcel.readInt() < 0) ? null : Float.valueOf(parcel.readFloat());
      double areaFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "area", areaFlag < 0 ? null : Double.valueOf(parcel.readDouble()));
      instance.town = Town$$Parcelable.read(parcel, identityMap);
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "specNPK", Npk$$Parcelable.read(parcel, identityMap));
      instance.matOrg = (parcel.readInt() < 0) ? null : Float.valueOf(parcel.readFloat());
      Integer provinceIdFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "provinceId", provinceIdFlag < 0 ? null : Integer.valueOf(parcel.readInt()));
      // Primitive doubles are read directly, with no marker, in the same position where write
      // placed them.
      instance.cnSoil = parcel.readDouble();
      instance.argile = parcel.readDouble();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "requestMachinery", parcel.readString());
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "responseSpecNPK", ResponseSpecNPK$$Parcelable.read(parcel, identityMap));
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "name", parcel.readString());
      instance.caco3Soil = parcel.readDouble();
      instance.phosDispo = (parcel.readInt() < 0) ? null : Float.valueOf(parcel.readFloat());
      instance.region = Region$$Parcelable.read(parcel, identityMap);
      double rdtMaxFlag = parcel.readInt();
      org.parceler.InjectionUtil.setField(ma.ocp.athmar.ui.bo.SimFinInfo.class, instance, "rdtMax", rdtMaxFlag < 0 ? null : Double.valueOf(parcel.readDouble()));
      // The object is also recorded under the key read from the parcel, so later references to
      // that key within this read return this instance.
      identityMap.put(identity, instance);
      return instance;
    }
  }
}
