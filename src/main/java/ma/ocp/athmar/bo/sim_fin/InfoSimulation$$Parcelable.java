/*
 * Turns an InfoSimulation into Android Parcel data and back, so it can be passed wherever Android
 * expects a Parcelable. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand it to the static write and read methods. Those methods take the context as a parameter so
 * the nested Farming write and read share it. Fields are read and written by name through
 * InjectionUtil, not through getters, so the string names must match InfoSimulation's fields. read
 * must consume values in exactly the order write emits them, because the Parcel carries no field
 * names.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InfoSimulation$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.sim_fin.InfoSimulation>
{

  /**
   * The wrapped instance; writeToParcel serialises it and getParcel returns it.
   */
  private ma.ocp.athmar.bo.sim_fin.InfoSimulation infoSimulation;

  /**
   * Stores the given instance as is; the CREATOR calls this with the object that read builds.
   */
  public InfoSimulation$$Parcelable(ma.ocp.athmar.bo.sim_fin.InfoSimulation simulation) {
    infoSimulation = simulation;
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so the content mask is zero.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection is made for each top-level write, so no state carries over between separately
    // written parcels.
    write(infoSimulation, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first, then either stops or writes the whole object. getKey returns -1
   * for an instance not yet seen in this context. A seen instance is written as just its key, so
   * an InfoSimulation reached twice in one parcel is stored once and read back as the same object.
   */
  public static void write(ma.ocp.athmar.bo.sim_fin.InfoSimulation simulation, Parcel parcel, int flags, IdentityCollection parcelContext) {
    int id = parcelContext.getKey(simulation);
    if (id != -1) {
      // Back-reference: only the key is written, and read returns the instance it already built
      // for that key.
      parcel . writeInt(id);
    } else {
      // put registers the instance and returns its new key. The key is written before the fields
      // so read can register the rebuilt object under the same key.
      parcel.writeInt(parcelContext.put(simulation));
      // Each boxed numeric field uses a flag int: -1 for null with nothing after it, or 1 followed
      // by the value. For example, a null area writes just -1, and an area of 2.5 writes 1 and
      // then the double 2.5. read treats any negative flag as null.
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "area") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeDouble((java.lang.Double)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "area"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kSoil") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeFloat((java.lang.Float)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kSoil"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "moSoil") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeFloat((java.lang.Float)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "moSoil"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kRegional") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kRegional"));
      }
      // Strings are written without a flag, since Parcel.writeString records null itself and
      // readString gives it back.
      parcel . writeString((java.lang.String)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "unitRegional"));
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pNeed") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pNeed"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kNeed") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kNeed"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pRegional") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pRegional"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "k") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "k"));
      }
      // townId is a primitive int in InfoSimulation, so it can't be null and is written with no
      // flag; the cast only unboxes what getField returns.
      parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "townId"));
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "n") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "n"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "p") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "p"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nRegional") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nRegional"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "dose") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeDouble((java.lang.Double)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "dose"));
      }
      parcel . writeString((java.lang.String)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "unit"));
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "yield") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeDouble((java.lang.Double)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "yield"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nNeed") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nNeed"));
      }
      // The nested Farming is written inline with the same context and flags, so its identity keys
      // share one numbering with this object's keys.
      ma.ocp.athmar.bo.npk.Farming$$Parcelable.write((ma.ocp.athmar.bo.npk.Farming)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "farming"), parcel, flags, parcelContext);
      // Order matters here too: name, targetYield, id, doseRegional and pSoil must be read in this
      // same sequence.
      parcel . writeString((java.lang.String)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "name"));
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "targetYield") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "targetYield"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "id") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeInt((java.lang.Integer)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "id"));
      }
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "doseRegional") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeDouble((java.lang.Double)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "doseRegional"));
      }
      // pSoil is last in the stream, although read declares its local near the top; the read
      // position, not the declaration, is what has to match.
      if (InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pSoil") == null) {
        parcel . writeInt(-1);
      } else {
        parcel . writeInt(1);
        parcel . writeFloat((java.lang.Float)InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pSoil"));
      }
    }
  }

  @Override
  public ma.ocp.athmar.bo.sim_fin.InfoSimulation getParcel() {
    // Returns the wrapped instance, which for an unmarshalled wrapper is the object that read
    // built.
    return infoSimulation;
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel;
   * newArray gives typed arrays for parcelled arrays.
   */
  public static final Parcelable.Creator<InfoSimulation$$Parcelable> CREATOR = new Parcelable.Creator<InfoSimulation$$Parcelable>() {
    @Override
    public InfoSimulation$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection is used for each unmarshal, which matches the fresh one that writeToParcel
      // uses.
      return new InfoSimulation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public InfoSimulation$$Parcelable[] newArray(int size) {
      // The slots start as null; the platform fills them.
      return new InfoSimulation$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: the first int is the identity key. A known key returns the object already
   * built, and an unknown one builds a new instance and reads its fields in write's order.
   */
  public static ma.ocp.athmar.bo.sim_fin.InfoSimulation read(Parcel parcel, IdentityCollection parcelContext) {
    int identity = parcel . readInt();
    if (parcelContext.containsKey(identity)) {
      // A key that is still reserved means its object is being built and has no usable instance
      // yet, so the loop is reported instead of returning a partial object.
      if (parcelContext.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue."  +  "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (ma.ocp.athmar.bo.sim_fin.InfoSimulation)parcelContext.get(identity);
      }
    } else {
      // Takes the next slot in the context so that the reader's numbering keeps in step with the
      // keys the writer handed out, even as nested reads advance the context.
      int reservedId = parcelContext.reserve();
      ma.ocp.athmar.bo.sim_fin.InfoSimulation simulation;
      // The locals start as null and are then set from the flag check; each only stages a value
      // for the following setField.
      java.lang.Double area = null;
      java.lang.Float pSoil = null;
      java.lang.Float kSoil = null;
      java.lang.Float moSoil = null;
      java.lang.Integer kRegional = null;
      java.lang.Integer pNeed = null;
      java.lang.Integer kNeed = null;
      java.lang.Integer pRegional = null;
      java.lang.Integer k = null;
      java.lang.Integer n = null;
      java.lang.Integer p = null;
      java.lang.Integer nRegional = null;
      java.lang.Integer nNeed = null;
      java.lang.Integer targetYield = null;
      java.lang.Integer id = null;
      java.lang.Double dose = null;
      java.lang.Double yield = null;
      java.lang.Double doseRegional = null;
      // Relies on InfoSimulation's no-argument constructor; the fields are then filled one by one.
      simulation = new ma.ocp.athmar.bo.sim_fin.InfoSimulation();
      // Registering the empty instance before any field is read lets a nested value that points
      // back to this simulation resolve to it instead of hitting the reserved check.
      parcelContext.put(reservedId, simulation);
      // Any negative flag means null; write only ever emits -1 or 1.
      if (parcel . readInt() < 0) {
        area = null;
      } else {
        area = parcel . readDouble();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "area", area);
      if (parcel . readInt() < 0) {
        kSoil = null;
      } else {
        kSoil = parcel . readFloat();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kSoil", kSoil);
      if (parcel . readInt() < 0) {
        moSoil = null;
      } else {
        moSoil = parcel . readFloat();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "moSoil", moSoil);
      if (parcel . readInt() < 0) {
        kRegional = null;
      } else {
        kRegional = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kRegional", kRegional);
      // A String is read with no preceding flag, matching write.
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "unitRegional", parcel . readString());
      if (parcel . readInt() < 0) {
        pNeed = null;
      } else {
        pNeed = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pNeed", pNeed);
      if (parcel . readInt() < 0) {
        kNeed = null;
      } else {
        kNeed = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "kNeed", kNeed);
      if (parcel . readInt() < 0) {
        pRegional = null;
      } else {
        pRegional = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pRegional", pRegional);
      if (parcel . readInt() < 0) {
        k = null;
      } else {
        k = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "k", k);
      // townId has no flag, so this readInt is the value itself. Adding a flag on one side only
      // would shift every later read.
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "townId", parcel . readInt());
      if (parcel . readInt() < 0) {
        n = null;
      } else {
        n = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "n", n);
      if (parcel . readInt() < 0) {
        p = null;
      } else {
        p = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "p", p);
      if (parcel . readInt() < 0) {
        nRegional = null;
      } else {
        nRegional = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nRegional", nRegional);
      if (parcel . readInt() < 0) {
        dose = null;
      } else {
        dose = parcel . readDouble();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "dose", dose);
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "unit", parcel . readString());
      if (parcel . readInt() < 0) {
        yield = null;
      } else {
        yield = parcel . readDouble();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "yield", yield);
      if (parcel . readInt() < 0) {
        nNeed = null;
      } else {
        nNeed = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "nNeed", nNeed);
      // Farming$$Parcelable.read consumes the nested block with the same context, keeping identity
      // keys aligned with the write side.
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "farming", ma.ocp.athmar.bo.npk.Farming$$Parcelable.read(parcel, parcelContext));
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "name", parcel . readString());
      if (parcel . readInt() < 0) {
        targetYield = null;
      } else {
        targetYield = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "targetYield", targetYield);
      if (parcel . readInt() < 0) {
        id = null;
      } else {
        id = parcel . readInt();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "id", id);
      if (parcel . readInt() < 0) {
        doseRegional = null;
      } else {
        doseRegional = parcel . readDouble();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "doseRegional", doseRegional);
      if (parcel . readInt() < 0) {
        pSoil = null;
      } else {
        pSoil = parcel . readFloat();
      }
      InjectionUtil.setField(ma.ocp.athmar.bo.sim_fin.InfoSimulation.class, simulation, "pSoil", pSoil);
      // Also stores the finished instance under the key read from the stream, which is the key
      // that later back-references in this parcel carry.
      parcelContext.put(identity, simulation);
      // Every field has now been set; the object returned is the one registered in the context.
      return simulation;
    }
  }

}
