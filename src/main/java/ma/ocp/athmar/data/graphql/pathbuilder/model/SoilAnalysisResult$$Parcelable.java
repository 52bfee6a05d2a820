/*
 * Lets a SoilAnalysisResult travel through an Android Parcel. Its fields are private, so write
 * fetches each one with InjectionUtil.getField and read stores each one with
 * InjectionUtil.setField, naming the class that declares it. The stream holds an identity number,
 * then createdAt as a Serializable, then id and error, then the soil values in a fixed order. Each
 * nullable number is written as a -1 flag for null, or as a 1 flag followed by the value. read and
 * write must keep the same field order. Each top-level call uses a new IdentityCollection, so
 * identity numbers only mean something within one parcel.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SoilAnalysisResult$$Parcelable implements Parcelable, ParcelWrapper<SoilAnalysisResult> {

    /**
     * Object being parcelled. The constructor stores the given reference, and getParcel hands that
     * same reference back.
     */
    private SoilAnalysisResult soilAnalysisResult;

    /**
     * Android finds this static field by name to rebuild the wrapper. Each createFromParcel starts
     * a fresh IdentityCollection, so no identities carry over between parcels.
     */
    public static final Creator<SoilAnalysisResult$$Parcelable> CREATOR = new Creator<SoilAnalysisResult$$Parcelable>() {


        @Override
        public SoilAnalysisResult$$Parcelable createFromParcel(Parcel parcel) {
            return new SoilAnalysisResult$$Parcelable(SoilAnalysisResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SoilAnalysisResult$$Parcelable[] newArray(int i) {
            return new SoilAnalysisResult$$Parcelable[i];
        }
    };

    public SoilAnalysisResult$$Parcelable(SoilAnalysisResult soilAnalysisResult) {
        this.soilAnalysisResult = soilAnalysisResult;
    }

    /**
     * Returns 0, which flags no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds one SoilAnalysisResult. It reads the identity, then createdAt, id and error, then
     * kSoil, moSoil, scan, caCo3, magnesium, userId, manganese, yield, ph, copper, iron, zinc,
     * boron, pSoil and ec, exactly as write emits them.
     */
    public static SoilAnalysisResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // The identity is known but only reserved, so the object it names is still being
            // filled and the stream loops back into it.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Identity already completed in this pass, so the same instance is returned instead of
            // a copy.
            return (SoilAnalysisResult) identityMap.get(identity);
        }
        // The slot is reserved and the bare object is stored before any field is read, so a
        // reference back to this object during the reads is caught as a loop.
        int reservation = identityMap.reserve();
        SoilAnalysisResult soilAnalysisResult = new SoilAnalysisResult();
        identityMap.put(reservation, soilAnalysisResult);
        // Private fields are set reflectively by name
        InjectionUtil.setField(SoilAnalysisResult.class, soilAnalysisResult, "createdAt", (Date) parcel.readSerializable());
        // Same flag-then-value layout as every nullable number here. Ints 1 then 42 set id to 42,
        // while a first int of -1 sets null and reads nothing more.
        InjectionUtil.setField(SoilAnalysisResult.class, soilAnalysisResult, "id", parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(SoilAnalysisResult.class, soilAnalysisResult, "error", parcel.readString());
        // The soil fields are set against SoilAnalysisBase, the class that declares them, while
        // id, createdAt and error are set against SoilAnalysisResult.
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "kSoil", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "moSoil", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        // scan is a plain string with no flag. readString gives back null when null was written.
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "scan", parcel.readString());
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "caCo3", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "magnesium", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        // userId is read as an int flag and an int value, unlike the float neighbours around it.
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "userId", parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "manganese", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        // Refers to the field name yield, not the JSON key.
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "yield", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "ph", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "copper", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "iron", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "zinc", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "boron", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "pSoil", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        // ec comes last on both sides. Any new field has to go in at the same position in read and
        // in write.
        InjectionUtil.setField(SoilAnalysisBase.class, soilAnalysisResult, "ec", parcel.readInt() < 0 ? null : Float.valueOf(parcel.readFloat()));
        // Registers the completed object under the stream's identity number so later references in
        // this pass resolve to it.
        identityMap.put(identity, soilAnalysisResult);
        return soilAnalysisResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each top-level write uses a new IdentityCollection, matching the fresh collection on the
        // CREATOR side.
        write(soilAnalysisResult, parcel, i, new IdentityCollection());
    }

    /**
     * Writes one SoilAnalysisResult, or just its identity number if it has already been written
     * with this IdentityCollection.
     */
    public static void write(SoilAnalysisResult soilAnalysisResult, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written in this pass.
        int identity = identityMap.getKey(soilAnalysisResult);
        if (identity != -1) {
            // Only the number goes out, and read returns the instance it built earlier for it.
            parcel.writeInt(identity);
        } else {
            // put assigns a new identity number, which leads the record so read can key the
            // rebuilt object by it.
            parcel.writeInt(identityMap.put(soilAnalysisResult));
            // createdAt goes through writeSerializable, so the Date is written with Java
            // serialization. A null value reads back as null.
            parcel.writeSerializable((Serializable) InjectionUtil.getField(Object.class, SoilAnalysisResult.class, soilAnalysisResult, "createdAt"));
            // The null check and the written value come from separate getField calls. Each call
            // reads the field again.
            if (InjectionUtil.getField(Object.class, SoilAnalysisResult.class, soilAnalysisResult, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The cast unboxes the Integer for writeInt. It is reached only after the null
                // check above.
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, SoilAnalysisResult.class, soilAnalysisResult, "id"));
            }
            // error is a plain string, so it needs no null flag.
            parcel.writeString((String) InjectionUtil.getField(Object.class, SoilAnalysisResult.class, soilAnalysisResult, "error"));
            // The soil values start here, in the same order read uses: kSoil, moSoil, scan, caCo3,
            // magnesium, userId, manganese, yield, ph, copper, iron, zinc, boron, pSoil, ec.
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "kSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "kSoil"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "moSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "moSoil"));
            }
            parcel.writeString((String) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "scan"));
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "caCo3") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "caCo3"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "magnesium") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "magnesium"));
            }
            // userId is the one soil-side number written with writeInt rather than writeFloat,
            // which matches the readInt in read.
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "userId") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt((Integer) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "userId"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "manganese") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "manganese"));
            }
            // A yield of 2.5 is written as the int 1 followed by the float 2.5. A null yield is
            // written as -1 alone.
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "yield") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "yield"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "ph") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "ph"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "copper") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "copper"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "iron") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "iron"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "zinc") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "zinc"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "boron") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "boron"));
            }
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "pSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "pSoil"));
            }
            // Final value of the record. Nothing follows ec in the stream.
            if (InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "ec") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat((Float) InjectionUtil.getField(Object.class, SoilAnalysisBase.class, soilAnalysisResult, "ec"));
            }
        }
    }


    @Override
    public SoilAnalysisResult getParcel() {
        // Returns the held object as it is, without rebuilding it.
        return soilAnalysisResult;
    }

}
