/*
 * Copies an NpkSimulatorResult into an Android Parcel and rebuilds it from one. writeToParcel and
 * CREATOR wrap the static write and read methods, which walk the fields in one fixed order.
 * Private fields are reached by reflection through InjectionUtil and public ones directly. Nested
 * objects and list elements go to their own classes' write and read with the same
 * IdentityCollection, which numbers each object the first time it is seen, so an instance met
 * again is written as its number only and read back as the same object. The parcel carries no
 * field names, so read must follow write's order field for field.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade$$Parcelable;
import ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade$$Parcelable;

import org.parceler.ParcelerRuntimeException;

public class NpkSimulatorResult$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult>
{

  /**
   * The wrapped result. The constructor sets it and getParcel hands it back unchanged.
   */
  private ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult npkSimulatorResult;

  /**
   * Stores the reference only. Field values are copied into the parcel later, when writeToParcel
   * runs, so changes made before then are included.
   */
  public NpkSimulatorResult$$Parcelable(ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult result) {
    npkSimulatorResult = result;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts from a fresh IdentityCollection, so the identity numbers written only mean
    // something inside this one parcel. createFromParcel likewise reads with a fresh one.
    write(npkSimulatorResult, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes result at the parcel's current position. The first int is always the identity number,
   * and a full field list follows it only the first time this IdentityCollection sees the
   * instance.
   */
  public static void write(ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult result, Parcel parcel, int flags, IdentityCollection identities) {
    int identity = identities.getKey(result);
    // The instance was already written earlier in this parcel, so only its number goes out, and
    // read returns the instance it built for that number.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance and write its index so that back references can be resolved
      // The index is the position just added: with two objects already registered, this one is
      // written as 2. Nested writes below share identities, so their objects take the following
      // numbers.
      parcel.writeInt(identities.put(result));
      // The date is stored as a Serializable. read takes it back with readSerializable at this
      // same position, first in the field list.
      parcel.writeSerializable(((java.util.Date) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "createdAt")));
      // Lists use a length prefix: -1 for a null list, otherwise the size followed by one record
      // per element. An empty list writes 0 and comes back as an empty ArrayList, not null. A list
      // of three writes 3 and then three element records.
      if (((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStade")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStade")).size());
        // Each element goes through its own class's write with the shared identities, so an
        // element that appears more than once is written in full only the first time.
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade stade : ((java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStade"))) {
          FormulaNeedNpkStade$$Parcelable.write(stade, parcel, flags, identities);
        }
      }
      parcel.writeString(((java.lang.String) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "rdtUnit")));
      if (((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStadeReg")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStadeReg")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade stade : ((java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStadeReg"))) {
          FormulaNpkStade$$Parcelable.write(stade, parcel, flags, identities);
        }
      }
      // The plain list comes after the regional one here, the reverse of the two need lists. read
      // follows this same order.
      if (((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStade")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStade")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade stade : ((java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNpkStade"))) {
          FormulaNpkStade$$Parcelable.write(stade, parcel, flags, identities);
        }
      }
      if (((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStadeReg")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((java.util.List) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStadeReg")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade stade : ((java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "formulaNeedNpkStadeReg"))) {
          FormulaNeedNpkStade$$Parcelable.write(stade, parcel, flags, identities);
        }
      }
      // Boxed numbers that may be null take a marker int: -1 for null, otherwise 1 followed by the
      // value. An id of 42 is written as 1, 42, and a null id as a single -1.
      if (((java.lang.Integer) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "id")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) ((java.lang.Integer) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "id"))));
      }
      // Nested objects are written inline by their own class with the shared identities. The
      // fields that follow here come after everything that call writes.
      SoilAnalysisResult$$Parcelable.write(((ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "analysisSol")), parcel, flags, identities);
      // townId is public, so it is accessed directly rather than through InjectionUtil. It uses
      // the same -1, or 1-then-value, scheme.
      if (result.townId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.townId));
      }
      parcel.writeString(((java.lang.String) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "error")));
      AnalyserNPKResponse$$Parcelable.write(((ma.ocp.athmar.data.graphql.pathbuilder.model.AnalyserNPKResponse) InjectionUtil.getField(Object.class, NpkSimulatorResult.class, result, "analysis")), parcel, flags, identities);
      // Double fields use the same marker, but the value after it is a double, so read must call
      // readDouble at this spot, not readInt.
      if (result.area == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((double) result.area));
      }
      if (result.withAnalysis == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.withAnalysis));
      }
      if (result.kRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.kRegional));
      }
      // Strings need no marker, because writeString accepts null and readString gives null back.
      parcel.writeString(result.unitRegional);
      if (result.pNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.pNeed));
      }
      if (result.kNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.kNeed));
      }
      if (result.pRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.pRegional));
      }
      if (result.isNotFertimap == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.isNotFertimap));
      }
      if (result.k == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.k));
      }
      if (result.userId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.userId));
      }
      if (result.n == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.n));
      }
      if (result.parcelId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.parcelId));
      }
      if (result.cultureId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.cultureId));
      }
      if (result.p == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.p));
      }
      if (result.nRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.nRegional));
      }
      if (result.dose == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((double) result.dose));
      }
      parcel.writeString(result.unit);
      // The culture is written inline by its own class, between unit and yield. read restores it
      // at the same point.
      Culture$$Parcelable.write(result.culture, parcel, flags, identities);
      if (result.yield == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((double) result.yield));
      }
      if (result.nNeed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((int) result.nNeed));
      }
      parcel.writeString(result.name);
      if (result.doseRegional == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((double) result.doseRegional));
      }
    }
  }

  /**
   * Returns 0, the value for contents that carry no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Gives back the wrapped result: either the one passed to the constructor or the one CREATOR
   * rebuilt.
   */
  @Override
  public ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult getParcel() {
    return npkSimulatorResult;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper. createFromParcel starts read with
   * a fresh IdentityCollection, matching the fresh one writeToParcel uses.
   */
  public static final Parcelable.Creator<ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable> CREATOR = new Parcelable.Creator<ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable>() {
    @Override
    public ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable createFromParcel(Parcel parcel) {
      return new ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable[] newArray(int size) {
      return new ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a result from the parcel's current position as the mirror of write. It consumes
   * exactly what write produced for one instance, whether that was a bare number or a full field
   * list.
   */
  public static ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult read(Parcel parcel, IdentityCollection identities) {
    int identity = parcel.readInt();
    // A number seen before maps to an instance already read from this parcel, and that same object
    // is returned, so shared references stay shared.
    if (identities.containsKey(identity)) {
      // A number that is still only reserved belongs to an instance that is not yet finished and
      // cannot be handed out, so reading stops with an exception.
      if (identities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult) identities.get(identity));
    }
    // reserve a slot so that nested references to this instance can be resolved while reading
    int reservedId = identities.reserve();
    // The empty instance is created and registered under the reserved number before any field is
    // read. Nested records that refer back to it therefore get this same object while it is still
    // being filled.
    ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult result = new ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult();
    identities.put(reservedId, result);
    // Fields are read in exactly the order write wrote them. Reading one out of place would shift
    // every later value.
    InjectionUtil.setField(NpkSimulatorResult.class, result, "createdAt", ((java.util.Date) parcel.readSerializable()));
    // A negative length means the list was null, and 0 gives an empty list. With a length of 2,
    // two element records are read, and either of them may be a bare back reference.
    int needStadeLength = parcel.readInt();
    java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade> needStades = null;
    int needStadeCount = needStadeLength;
    if (needStadeCount < 0) {
      needStades = null;
    } else {
      needStades = new java.util.ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>();
      for (int index = 0; index < needStadeCount; index++) {
        needStades.add(FormulaNeedNpkStade$$Parcelable.read(parcel, identities));
      }
    }
    InjectionUtil.setField(NpkSimulatorResult.class, result, "formulaNeedNpkStade", needStades);
    InjectionUtil.setField(NpkSimulatorResult.class, result, "rdtUnit", parcel.readString());
    int stadeRegLength = parcel.readInt();
    java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade> stadesReg = null;
    int stadeRegCount = stadeRegLength;
    if (stadeRegCount < 0) {
      stadesReg = null;
    } else {
      stadesReg = new java.util.ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>();
      for (int index = 0; index < stadeRegCount; index++) {
        stadesReg.add(FormulaNpkStade$$Parcelable.read(parcel, identities));
      }
    }
    InjectionUtil.setField(NpkSimulatorResult.class, result, "formulaNpkStadeReg", stadesReg);
    int stadeLength = parcel.readInt();
    java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade> stades = null;
    int stadeCount = stadeLength;
    if (stadeCount < 0) {
      stades = null;
    } else {
      stades = new java.util.ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>();
      for (int index = 0; index < stadeCount; index++) {
        stades.add(FormulaNpkStade$$Parcelable.read(parcel, identities));
      }
    }
    InjectionUtil.setField(NpkSimulatorResult.class, result, "formulaNpkStade", stades);
    int needStadeRegLength = parcel.readInt();
    java.util.List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade> needStadesReg = null;
    int needStadeRegCount = needStadeRegLength;
    if (needStadeRegCount < 0) {
      needStadesReg = null;
    } else {
      needStadesReg = new java.util.ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>();
      for (int index = 0; index < needStadeRegCount; index++) {
        needStadesReg.add(FormulaNeedNpkStade$$Parcelable.read(parcel, identities));
      }
    }
    InjectionUtil.setField(NpkSimulatorResult.class, result, "formulaNeedNpkStadeReg", needStadesReg);
    java.lang.Integer id = null;
    // Only the sign of the marker matters: any negative value means null, and anything else means
    // an int value follows.
    int idFlag = parcel.readInt();
    if (idFlag < 0) {
      id = null;
    } else {
      id = parcel.readInt();
    }
    InjectionUtil.setField(NpkSimulatorResult.class, result, "id", id);
    // The nested read's result replaces the empty SoilAnalysisResult that the field starts with.
    InjectionUtil.setField(NpkSimulatorResult.class, result, "analysisSol", SoilAnalysisResult$$Parcelable.read(parcel, identities));
    java.lang.Integer townId = null;
    int townIdFlag = parcel.readInt();
    if (townIdFlag < 0) {
      townId = null;
    } else {
      townId = parcel.readInt();
    }
    result.townId = townId;
    InjectionUtil.setField(NpkSimulatorResult.class, result, "error", parcel.readString());
    InjectionUtil.setField(NpkSimulatorResult.class, result, "analysis", AnalyserNPKResponse$$Parcelable.read(parcel, identities));
    java.lang.Double area = null;
    int areaFlag = parcel.readInt();
    if (areaFlag < 0) {
      area = null;
    } else {
      // The double is boxed to match the Double field. The marker before it still decides whether
      // the field is null.
      area = ((java.lang.Double) parcel.readDouble());
    }
    result.area = area;
    java.lang.Integer withAnalysis = null;
    int withAnalysisFlag = parcel.readInt();
    if (withAnalysisFlag < 0) {
      withAnalysis = null;
    } else {
      withAnalysis = parcel.readInt();
    }
    result.withAnalysis = withAnalysis;
    java.lang.Integer kRegional = null;
    int kRegionalFlag = parcel.readInt();
    if (kRegionalFlag < 0) {
      kRegional = null;
    } else {
      kRegional = parcel.readInt();
    }
    result.kRegional = kRegional;
    result.unitRegional = parcel.readString();
    java.lang.Integer pNeed = null;
    int pNeedFlag = parcel.readInt();
    if (pNeedFlag < 0) {
      pNeed = null;
    } else {
      pNeed = parcel.readInt();
    }
    result.pNeed = pNeed;
    java.lang.Integer kNeed = null;
    int kNeedFlag = parcel.readInt();
    if (kNeedFlag < 0) {
      kNeed = null;
    } else {
      kNeed = parcel.readInt();
    }
    result.kNeed = kNeed;
    java.lang.Integer pRegional = null;
    int pRegionalFlag = parcel.readInt();
    if (pRegionalFlag < 0) {
      pRegional = null;
    } else {
      pRegional = parcel.readInt();
    }
    result.pRegional = pRegional;
    java.lang.Integer isNotFertimap = null;
    int isNotFertimapFlag = parcel.readInt();
    if (isNotFertimapFlag < 0) {
      isNotFertimap = null;
    } else {
      isNotFertimap = parcel.readInt();
    }
    result.isNotFertimap = isNotFertimap;
    java.lang.Integer k = null;
    int kFlag = parcel.readInt();
    if (kFlag < 0) {
      k = null;
    } else {
      k = parcel.readInt();
    }
    result.k = k;
    java.lang.Integer userId = null;
    int userIdFlag = parcel.readInt();
    if (userIdFlag < 0) {
      userId = null;
    } else {
      userId = parcel.readInt();
    }
    result.userId = userId;
    java.lang.Integer n = null;
    int nFlag = parcel.readInt();
    if (nFlag < 0) {
      n = null;
    } else {
      n = parcel.readInt();
    }
    result.n = n;
    java.lang.Integer parcelId = null;
    int parcelIdFlag = parcel.readInt();
    if (parcelIdFlag < 0) {
      parcelId = null;
    } else {
      parcelId = parcel.readInt();
    }
    result.parcelId = parcelId;
    java.lang.Integer cultureId = null;
    int cultureIdFlag = parcel.readInt();
    if (cultureIdFlag < 0) {
      cultureId = null;
    } else {
      cultureId = parcel.readInt();
    }
    result.cultureId = cultureId;
    java.lang.Integer p = null;
    int pFlag = parcel.readInt();
    if (pFlag < 0) {
      p = null;
    } else {
      p = parcel.readInt();
    }
    result.p = p;
    java.lang.Integer nRegional = null;
    int nRegionalFlag = parcel.readInt();
    if (nRegionalFlag < 0) {
      nRegional = null;
    } else {
      nRegional = parcel.readInt();
    }
    result.nRegional = nRegional;
    java.lang.Double dose = null;
    int doseFlag = parcel.readInt();
    if (doseFlag < 0) {
      dose = null;
    } else {
      dose = ((java.lang.Double) parcel.readDouble());
    }
    result.dose = dose;
    result.unit = parcel.readString();
    // The culture is read inline by its own class at the point where write wrote it, so the shared
    // identities also cover its nested objects.
    result.culture = Culture$$Parcelable.read(parcel, identities);
    java.lang.Double yield = null;
    int yieldFlag = parcel.readInt();
    if (yieldFlag < 0) {
      yield = null;
    } else {
      yield = ((java.lang.Double) parcel.readDouble());
    }
    result.yield = yield;
    java.lang.Integer nNeed = null;
    int nNeedFlag = parcel.readInt();
    if (nNeedFlag < 0) {
      nNeed = null;
    } else {
      nNeed = parcel.readInt();
    }
    result.nNeed = nNeed;
    result.name = parcel.readString();
    java.lang.Double doseRegional = null;
    int doseRegionalFlag = parcel.readInt();
    if (doseRegionalFlag < 0) {
      doseRegional = null;
    } else {
      doseRegional = ((java.lang.Double) parcel.readDouble());
    }
    result.doseRegional = doseRegional;
    ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult readResult = result;
    // Stores the finished instance under the number read at the start. Later back references in
    // this parcel carry that same number.
    identities.put(identity, readResult);
    return readResult;
  }
}
