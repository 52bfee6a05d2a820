/*
 * Converts an Npk to and from an Android Parcel so it can be passed through the Parcelable
 * interface. An instance wraps one Npk. writeToParcel and CREATOR each start a new
 * IdentityCollection and pass it to the static write and read methods, which hand the same
 * collection on to the FormulaNpkStade$$Parcelable and FormulaNeedNpkStade$$Parcelable helpers for
 * list items. Npk's private fields are reached by reflection through InjectionUtil, using their
 * names as strings. read must consume values in exactly the order write emits them, or every later
 * field is misread.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

/**
 * Implements both Parcelable, so Android can write and recreate it, and ParcelWrapper, so callers
 * can unwrap the Npk afterwards through getParcel.
 */
public class Npk$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.npk.response_spec_npk2.Npk>
{

  /**
   * The wrapped Npk. It is passed to write when the wrapper is parcelled, and it holds the rebuilt
   * instance when the wrapper comes from CREATOR.
   */
  private ma.ocp.athmar.bo.npk.response_spec_npk2.Npk npk;

  public Npk$$Parcelable(ma.ocp.athmar.bo.npk.response_spec_npk2.Npk npk) {
    this.npk = npk;
  }

  /**
   * Each top-level write starts an empty IdentityCollection, so identity ids are numbered only
   * within this one parcel record and never reuse ids from an earlier write.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    write(npk, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes either a back-reference id or an id followed by every field, in a fixed order. The
   * context is shared with the nested list writers, so an object reached twice during one write is
   * encoded once and then referred to by its id.
   */
  public static void write(ma.ocp.athmar.bo.npk.response_spec_npk2.Npk npk, Parcel parcel, int flags, IdentityCollection context) {
    // getKey returns -1 for an instance not yet in this context. Any other value is an id already
    // written, and only that id is emitted, which keeps repeated or cyclic references from being
    // serialized again.
    int identity = context.getKey(npk);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // register the instance; its id is its index in the context
      parcel.writeInt(context.put(npk));
      // Strings are written with no presence flag because Parcel.writeString accepts null and
      // readString gives null back.
      parcel.writeString(((String) InjectionUtil.getField(Object.class, Npk.class, npk, "rdtunit")));
      // A boxed Integer is written as a flag followed by its value. For example, rdKYear = 3
      // writes 1 then 3, while null writes only -1 and the reader then skips the value.
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "rdKYear") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "rdKYear")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "rdPYear") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "rdPYear")));
      }
      // A list writes its size in place of a flag. A null list writes -1, and an empty list writes
      // 0 with no items, so the reader can tell null from empty. A two-item list writes 2 followed
      // by each item's full record or its back-reference id.
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStade") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStade")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade formulaNpkStade : (List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStade")) {
          // The shared context is passed down, so an element already written elsewhere in this
          // parcel is encoded only as its id.
          ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade$$Parcelable.write(formulaNpkStade, parcel, flags, context);
        }
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "yearsAdjustmentK") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "yearsAdjustmentK")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "yearsAdjustmentP") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "yearsAdjustmentP")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "rdPGlobal") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "rdPGlobal")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStade") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStade")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade formulaNeedNpkStade : (List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStade")) {
          ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade$$Parcelable.write(formulaNeedNpkStade, parcel, flags, context);
        }
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedP") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedP")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaP") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaP")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaN") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaN")));
      }
      // npkVersion is a primitive double in Npk, so reflection returns a boxed value that is never
      // null, and no presence flag is written.
      parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, Npk.class, npk, "npkVersion")));
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "k1") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "k1")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedN") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedN")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "k2") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "k2")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStadeReg") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStadeReg")).size());
        // formulaNpkStadeReg uses the same element writer as formulaNpkStade. If one
        // FormulaNpkStade instance sits in both lists, its second occurrence becomes a bare id.
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade formulaNpkStadeReg : (List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNpkStadeReg")) {
          ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade$$Parcelable.write(formulaNpkStadeReg, parcel, flags, context);
        }
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "rdKGlobal") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "rdKGlobal")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaK") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaK")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "averageKSoil") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "averageKSoil")));
      }
      // Double fields use the same -1 or 1 flag, but the value is a double, so the reader must use
      // readDouble at this position.
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "dose") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, Npk.class, npk, "dose")));
      }
      parcel.writeString(((String) InjectionUtil.getField(Object.class, Npk.class, npk, "unit")));
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulePrice") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(((Double) InjectionUtil.getField(Object.class, Npk.class, npk, "formulePrice")));
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStadeReg") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStadeReg")).size());
        for (ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade formulaNeedNpkStadeReg : (List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedNpkStadeReg")) {
          ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade$$Parcelable.write(formulaNeedNpkStadeReg, parcel, flags, context);
        }
      }
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedK") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "formulaNeedK")));
      }
      // averagePSoil is the last value written. A new field must be added at the same position in
      // both write and read.
      if (InjectionUtil.getField(Object.class, Npk.class, npk, "averagePSoil") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, Npk.class, npk, "averagePSoil")));
      }
    }
  }

  /**
   * Returns 0 because nothing written here is a file descriptor or other special object.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Gives back the wrapped Npk, as required by ParcelWrapper, either the one passed in or the one
   * rebuilt from a parcel.
   */
  public ma.ocp.athmar.bo.npk.response_spec_npk2.Npk getParcel() {
    return npk;
  }

  /**
   * Android finds this public static final CREATOR field by name to recreate the wrapper from a
   * Parcel.
   */
  public static final Parcelable.Creator<Npk$$Parcelable> CREATOR = new Parcelable.Creator<Npk$$Parcelable>() {


    public Npk$$Parcelable createFromParcel(Parcel parcel) {
      // Starts a new context for each parcel, mirroring writeToParcel, so the ids read match the
      // ones numbered during the write.
      return new Npk$$Parcelable(read(parcel, new IdentityCollection()));
    }

    // Required by Parcelable.Creator; returns an array of nulls of the requested size.
    public Npk$$Parcelable[] newArray(int size) {
      return new Npk$$Parcelable[size];
    }

  }
  ;

  /**
   * Reads the leading id first. A known id returns the instance already built, and an unknown id
   * means a full field record follows.
   */
  public static ma.ocp.athmar.bo.npk.response_spec_npk2.Npk read(Parcel parcel, IdentityCollection context) {
    int identity = parcel.readInt();
    if (context.containsKey(identity)) {
      // A reserved id has been claimed but has no instance yet. Reaching it means a record refers
      // back to an object that is still being built, so reading stops with an exception.
      if (context.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ma.ocp.athmar.bo.npk.response_spec_npk2.Npk) context.get(identity));
    } else {
      // The id is reserved and the new Npk is stored under it before any field is read. Nested
      // records that refer back to this Npk then receive this same instance instead of failing.
      int id = context.reserve();
      ma.ocp.athmar.bo.npk.response_spec_npk2.Npk npk;
      npk = new ma.ocp.athmar.bo.npk.response_spec_npk2.Npk();
      context.put(id, npk);
      // Field reads follow write's order exactly: rdtunit, rdKYear, rdPYear, formulaNpkStade and
      // onward, ending with averagePSoil.
      InjectionUtil.setField(Npk.class, npk, "rdtunit", parcel.readString());
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        // Any negative flag means null. The writer only ever emits -1 or 1, and every non-negative
        // flag is treated as present.
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "rdKYear", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "rdPYear", value);
      }
      {
        List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade> formulaNpkStade;
        int _size = parcel.readInt();
        // A negative size restores null. Otherwise an ArrayList is presized to the count, and each
        // item is read through the shared context, so back-references resolve to instances already
        // built.
        if (_size < 0) {
          formulaNpkStade = null;
        } else {
          formulaNpkStade = new ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>(_size);
          for (int _i = 0; _i < _size; _i++) {
            ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade _item;
            _item = ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade$$Parcelable.read(parcel, context);
            formulaNpkStade .add(_item);
          }
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNpkStade", formulaNpkStade);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "yearsAdjustmentK", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "yearsAdjustmentP", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "rdPGlobal", value);
      }
      {
        List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade> formulaNeedNpkStade;
        int _size = parcel.readInt();
        if (_size < 0) {
          formulaNeedNpkStade = null;
        } else {
          formulaNeedNpkStade = new ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>(_size);
          for (int _i = 0; _i < _size; _i++) {
            ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade _item;
            _item = ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade$$Parcelable.read(parcel, context);
            formulaNeedNpkStade .add(_item);
          }
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNeedNpkStade", formulaNeedNpkStade);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNeedP", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaP", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaN", value);
      }
      // No flag precedes npkVersion, which matches write's unconditional writeDouble.
      InjectionUtil.setField(Npk.class, npk, "npkVersion", parcel.readDouble());
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "k1", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNeedN", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "k2", value);
      }
      {
        List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade> formulaNpkStadeReg;
        int _size = parcel.readInt();
        if (_size < 0) {
          formulaNpkStadeReg = null;
        } else {
          formulaNpkStadeReg = new ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade>(_size);
          for (int _i = 0; _i < _size; _i++) {
            ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade _item;
            _item = ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNpkStade$$Parcelable.read(parcel, context);
            formulaNpkStadeReg .add(_item);
          }
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNpkStadeReg", formulaNpkStadeReg);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "rdKGlobal", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaK", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "averageKSoil", value);
      }
      {
        Double value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          // dose is read with readDouble to match the writeDouble used for it in write.
          value = parcel.readDouble();
        }
        InjectionUtil.setField(Npk.class, npk, "dose", value);
      }
      // unit comes between dose and formulePrice, as in write. Moving either read would shift
      // every later value.
      InjectionUtil.setField(Npk.class, npk, "unit", parcel.readString());
      {
        Double value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readDouble();
        }
        InjectionUtil.setField(Npk.class, npk, "formulePrice", value);
      }
      {
        List<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade> formulaNeedNpkStadeReg;
        int _size = parcel.readInt();
        if (_size < 0) {
          formulaNeedNpkStadeReg = null;
        } else {
          formulaNeedNpkStadeReg = new ArrayList<ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade>(_size);
          for (int _i = 0; _i < _size; _i++) {
            ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade _item;
            _item = ma.ocp.athmar.bo.npk.response_spec_npk2.FormulaNeedNpkStade$$Parcelable.read(parcel, context);
            formulaNeedNpkStadeReg .add(_item);
          }
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNeedNpkStadeReg", formulaNeedNpkStadeReg);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "formulaNeedK", value);
      }
      {
        Integer value;
        int _presenceFlag = parcel.readInt();
        if (_presenceFlag < 0) {
          value = null;
        } else {
          value = parcel.readInt();
        }
        InjectionUtil.setField(Npk.class, npk, "averagePSoil", value);
      }
      // Also stores the Npk under the identity read from the stream, so later references to that
      // id return this instance.
      context.put(identity, npk);
      return npk;
    }
  }

}
