/*
 * Wraps a Farming for an Android Parcel. It writes an identity int, then fourteen values in a
 * fixed order: rdtmin, rdtmax, processingType, rdtunite, hasFollow, the regimes list, id, hasNpk,
 * category, rdtstep, hasFinancial, url, nameAr and name. Each QA in regimes is read and written by
 * QA$$Parcelable with the same IdentityCollection. The CREATOR and writeToParcel each start a
 * fresh collection. read and write must stay in step field by field, since a Parcel carries no
 * field names and one skipped value shifts every later read.
 */
package ma.ocp.athmar.bo.npk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.AthmarObject$$PackageHelper;
import ma.ocp.athmar.data.graphql.api.model.QA;
import ma.ocp.athmar.data.graphql.api.model.QA$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Farming$$Parcelable
    implements Parcelable, ParcelWrapper<ma.ocp.athmar.bo.npk.Farming>
{

    /**
     * The instance passed to the constructor and returned unchanged by getParcel.
     */
    private ma.ocp.athmar.bo.npk.Farming farming;

    public static final Creator<Farming$$Parcelable> CREATOR = new Creator<Farming$$Parcelable>() {


        public Farming$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts its own IdentityCollection, so identities never carry
            // over between parcels.
            return new Farming$$Parcelable(Farming$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Farming$$Parcelable[] newArray(int size) {
            return new Farming$$Parcelable[size] ;
        }

    }
    ;

    public Farming$$Parcelable(ma.ocp.athmar.bo.npk.Farming farming) {
        this.farming = farming;
    }

    public ma.ocp.athmar.bo.npk.Farming getParcel() {
        return farming;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Farming$$Parcelable.write(farming, parcel, flags, new IdentityCollection());
    }

    public static ma.ocp.athmar.bo.npk.Farming read(android.os.Parcel parcel, IdentityCollection identityMap) {
        Integer value;
        ArrayList regimes;
        // A known identity means this Farming was already rebuilt in this parcel, so that instance
        // is returned and no fields follow. A reserved identity is one still being built, and
        // reading aborts.
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ma.ocp.athmar.bo.npk.Farming) identityMap .get(identity);
        }
        // The instance is reserved before any field is read because the QA reads further down run
        // nested read calls against the same map.
        int reservation = identityMap .reserve();
        ma.ocp.athmar.bo.npk.Farming farming = new ma.ocp.athmar.bo.npk.Farming();
        identityMap .put(reservation, farming);
        // rdtmin and rdtmax are primitive doubles with no null marker. They are read min first,
        // then max, as write emits them.
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtmin", parcel .readDouble());
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtmax", parcel .readDouble());
        // processingType uses the nullable marker: a negative value gives null, else the next int
        // is the value. For example, 3 arrives as 1, 3.
        if (parcel .readInt() < 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "processingType", value);
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtunite", parcel .readString());
        if (parcel .readInt()< 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFollow", value);
        // The list length comes first: -1 restores a null list and 0 an empty one. For example, a
        // size of 2 is followed by two QA records, each starting with its own identity.
        int size = parcel .readInt();
        if (size < 0) {
            regimes = null;
        } else {
            regimes = new ArrayList( size );
            // Each QA is read with the shared identityMap, consuming exactly the values
            // QA$$Parcelable.write produced for it.
            for (int i = 0; (i<size); i += (0x1)) {
               regimes .add(QA$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "regimes", ((regimes)));
        if (parcel .readInt() < 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "id", value);
        if (parcel .readInt() < 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "hasNpk", value);
        if (parcel .readInt()< 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "category", value);
        // rdtstep is the third primitive double. It sits after category, not beside rdtmin and
        // rdtmax, and must stay in that slot.
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtstep", parcel .readDouble());
        if (parcel .readInt() < 0) {
            value = null;
        } else {
            value = parcel .readInt();
        }
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFinancial", value);
        InjectionUtil .setField(ma.ocp.athmar.bo.npk.Farming .class, farming, "url", parcel .readString());
        // The inherited nameAr and name close the record, matching the last two writes.
        InjectionUtil .setField(AthmarObject .class, farming, "nameAr", parcel .readString());
        AthmarObject$$PackageHelper .accessAthmarObject$FS$name(farming, parcel .readString());
        // Only now, with every field set, is the instance filed under its stream identity.
        identityMap .put(identity, farming);
        return farming;
    }

    public static void write(ma.ocp.athmar.bo.npk.Farming farming, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a Farming not yet written in this pass. Otherwise only its identity
        // goes out.
        int identity = identityMap .getKey(farming);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(farming));
            // The field is a primitive double, so the boxed value from getField is never null and
            // is unboxed straight back.
            parcel .writeDouble(((double)((Double)((Double) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtmin")))));
            parcel .writeDouble(((double)((Double)((Double) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtmax")))));
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "processingType")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "processingType"))));
            }
            parcel .writeString(((String) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtunite")));
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFollow")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFollow"))));
            }
            // A null list writes -1. Otherwise the size is written, then each QA through
            // QA$$Parcelable with the same identityMap, which is the layout read consumes.
            if (((List) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "regimes")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(((List) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "regimes")) .size());
                for(QA qa : ((List<QA>) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "regimes"))) {
                    QA$$Parcelable.write(qa, parcel, flags, identityMap);
                }
            }
            // id, hasNpk and category follow in that order, each written as -1 for null or as 1
            // then its value.
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "id")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "id"))));
            }
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasNpk")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasNpk"))));
            }
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "category")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "category"))));
            }
            // rdtstep is written here, between category and hasFinancial, to mirror read.
            parcel .writeDouble(((double)((Double)((Double) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "rdtstep")))));
            if (((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFinancial")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((int)
                ((Integer) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "hasFinancial"))));
            }
            // url, then AthmarObject's nameAr and name end the record, matching the last three
            // reads.
            parcel .writeString(((String) InjectionUtil .getField(Object.class, ma.ocp.athmar.bo.npk.Farming .class, farming, "url")));
            parcel .writeString(((String) InjectionUtil .getField(Object.class, AthmarObject .class, farming, "nameAr")));
            parcel .writeString(AthmarObject$$PackageHelper .accessAthmarObject$FG$name(farming));
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return  0;
    }

}
