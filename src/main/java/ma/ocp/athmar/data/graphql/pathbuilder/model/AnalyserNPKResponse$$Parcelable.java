/*
 * Parceler wrapper that moves an AnalyserNPKResponse through an Android Parcel, touching its
 * private fields by name with InjectionUtil. The layout is an identity index, then eight fields in
 * a fixed order: argile, kSoil, caco3, id, organicMaterials, ec, pSoil, cnSoil. Each list goes as
 * its size, or -1 for null, followed by its AnalyObject records written by AnalyObject$$Parcelable
 * with the same IdentityCollection; each Integer goes as -1 for null, or 1 and the value. read
 * must consume exactly what write produced, in the same order, or every later value is misread.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class AnalyserNPKResponse$$Parcelable implements Parcelable, ParcelWrapper<AnalyserNPKResponse> {
    private AnalyserNPKResponse analyserNPKResponse;

    public AnalyserNPKResponse$$Parcelable(AnalyserNPKResponse analyserNPKResponse) {
        this.analyserNPKResponse = analyserNPKResponse;
    }

    /**
     * Returns 0 because the wrapper writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means shared instances are found only
        // within this response and its lists.
        write(analyserNPKResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(AnalyserNPKResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(response);
        // A response already written under this collection is sent as its index alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // first occurrence: register the instance and write its new index
            parcel.writeInt(identityMap.put(response));
            // A null list writes -1, while an empty list writes 0 and no elements, so read can
            // tell null from empty; a list of two writes 2 and then each AnalyObject's own record.
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "argile") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "argile")).size());
                // Passing the same identityMap means an AnalyObject held in two lists, or twice in
                // one, is written in full once and by index after that.
                for (AnalyObject argile : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "argile")) {
                    AnalyObject$$Parcelable.write(argile, parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "kSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "kSoil")).size());
                for (AnalyObject kSoil : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "kSoil")) {
                    AnalyObject$$Parcelable.write(kSoil, parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "caco3") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "caco3")).size());
                for (AnalyObject caco3 : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "caco3")) {
                    AnalyObject$$Parcelable.write(caco3, parcel, flags, identityMap);
                }
            }
            // Integer fields use the same marker as AnalyObject's doubles, so id=42 writes 1, 42
            // and a null id writes -1 only.
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "id") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "id")).intValue());
            }
            // Order matters here: organicMaterials sits between id and ec, and read follows the
            // same sequence.
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "organicMaterials") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "organicMaterials")).size());
                for (AnalyObject organicMaterials : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "organicMaterials")) {
                    AnalyObject$$Parcelable.write(organicMaterials, parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "ec") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "ec")).intValue());
            }
            // pSoil and cnSoil follow ec with the same list layout as argile.
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "pSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "pSoil")).size());
                for (AnalyObject pSoil : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "pSoil")) {
                    AnalyObject$$Parcelable.write(pSoil, parcel, flags, identityMap);
                }
            }
            if (InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "cnSoil") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((List) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "cnSoil")).size());
                for (AnalyObject cnSoil : (List<AnalyObject>) InjectionUtil.getField(Object.class, AnalyserNPKResponse.class, response, "cnSoil")) {
                    AnalyObject$$Parcelable.write(cnSoil, parcel, flags, identityMap);
                }
            }
        }
    }

    public static final Parcelable.Creator<AnalyserNPKResponse$$Parcelable> CREATOR = new Parcelable.Creator<AnalyserNPKResponse$$Parcelable>() {
        @Override
        public AnalyserNPKResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Unparceling starts with a fresh IdentityCollection, matching the one in
            // writeToParcel.
            return new AnalyserNPKResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AnalyserNPKResponse$$Parcelable[] newArray(int size) {
            return new AnalyserNPKResponse$$Parcelable[size];
        }
    };

    public static AnalyserNPKResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known index returns the object already built; a still-reserved index makes reading
        // throw instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AnalyserNPKResponse) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        AnalyserNPKResponse response = new AnalyserNPKResponse();
        // Registering the empty response before reading its lists lets nested entries that point
        // back to it resolve to this same object.
        identityMap.put(reservation, response);
        int argileSize = parcel.readInt();
        List<AnalyObject> argile;
        // Size -1 restores null, 0 gives an empty ArrayList, and size 3 reads three AnalyObject
        // records, each of which may be a bare index for an instance read earlier.
        if (argileSize < 0) {
            argile = null;
        } else {
            argile = new ArrayList<>(argileSize);
            for (int i = 0; i < argileSize; i++) {
                argile.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        // setField writes the private field by its exact name, so renaming a field in
        // AnalyserNPKResponse without changing these strings fails only at runtime.
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "argile", argile);
        int kSoilSize = parcel.readInt();
        List<AnalyObject> kSoil;
        if (kSoilSize < 0) {
            kSoil = null;
        } else {
            kSoil = new ArrayList<>(kSoilSize);
            for (int i = 0; i < kSoilSize; i++) {
                kSoil.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "kSoil", kSoil);
        int caco3Size = parcel.readInt();
        List<AnalyObject> caco3;
        if (caco3Size < 0) {
            caco3 = null;
        } else {
            caco3 = new ArrayList<>(caco3Size);
            for (int i = 0; i < caco3Size; i++) {
                caco3.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "caco3", caco3);
        // The marker is read first; if it is -1 no value follows and id becomes null, otherwise
        // the next int is the id.
        Integer id = parcel.readInt() < 0 ? null : parcel.readInt();
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "id", id);
        int organicMaterialsSize = parcel.readInt();
        List<AnalyObject> organicMaterials;
        if (organicMaterialsSize < 0) {
            organicMaterials = null;
        } else {
            organicMaterials = new ArrayList<>(organicMaterialsSize);
            for (int i = 0; i < organicMaterialsSize; i++) {
                organicMaterials.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "organicMaterials", organicMaterials);
        // Read at the same point write put it, after organicMaterials and before pSoil.
        Integer ec = parcel.readInt() < 0 ? null : parcel.readInt();
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "ec", ec);
        int pSoilSize = parcel.readInt();
        List<AnalyObject> pSoil;
        if (pSoilSize < 0) {
            pSoil = null;
        } else {
            pSoil = new ArrayList<>(pSoilSize);
            for (int i = 0; i < pSoilSize; i++) {
                pSoil.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "pSoil", pSoil);
        int cnSoilSize = parcel.readInt();
        List<AnalyObject> cnSoil;
        if (cnSoilSize < 0) {
            cnSoil = null;
        } else {
            cnSoil = new ArrayList<>(cnSoilSize);
            for (int i = 0; i < cnSoilSize; i++) {
                cnSoil.add(AnalyObject$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(AnalyserNPKResponse.class, response, "cnSoil", cnSoil);
        // Also stores the finished object under the index read from the parcel, which later
        // references in the same parcel use.
        identityMap.put(identity, response);
        return response;
    }

    /**
     * Returns the response this wrapper holds, either the one passed in or the one rebuilt by
     * CREATOR.
     */
    @Override
    public AnalyserNPKResponse getParcel() {
        return analyserNPKResponse;
    }
}
