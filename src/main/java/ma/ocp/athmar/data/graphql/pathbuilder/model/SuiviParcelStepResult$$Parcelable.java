/*
 * Converts a SuiviParcelStepResult to and from an Android Parcel. CREATOR and writeToParcel each
 * start a new IdentityCollection and pass it to the static read and write methods. Both must
 * follow the same field order: iconHd, name, icon, action, advices, id, nbrOperation, title,
 * status. Strings rely on writeString's own null handling, nullable Integers use a -1 or 1 flag,
 * and advices are delegated element by element to SuiviParcelAdviceResult$$Parcelable with the
 * same IdentityCollection. Neither transient field, cultureId or stepNumber, is written, so after
 * unparcelling cultureId is 0 and stepNumber is null.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

public class SuiviParcelStepResult$$Parcelable implements Parcelable, ParcelWrapper<SuiviParcelStepResult> {
    /**
     * Android uses this static factory to rebuild wrappers; newArray only allocates an empty array
     * of the requested length.
     */
    public static final Creator<SuiviParcelStepResult$$Parcelable> CREATOR = new Creator() {
        public SuiviParcelStepResult$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per unparcel, so identities only refer to instances within this parcel.
            return new SuiviParcelStepResult$$Parcelable(SuiviParcelStepResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SuiviParcelStepResult$$Parcelable[] newArray(int size) {
            return new SuiviParcelStepResult$$Parcelable[size];
        }
    };
    /**
     * Holds the wrapped step, which getParcel returns and writeToParcel serializes.
     */
    private SuiviParcelStepResult suiviParcelStepResult$$0;

    public SuiviParcelStepResult$$Parcelable(SuiviParcelStepResult result) {
        this.suiviParcelStepResult$$0 = result;
    }

    /**
     * Reads either a back-reference to a step already built from this parcel or a full field
     * sequence, and leaves the parcel positioned just after that step's data.
     */
    public static SuiviParcelStepResult read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // If the key is still reserved, the step is only part-way through construction, so
        // returning it would expose a half-filled object; an exception is thrown instead.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SuiviParcelStepResult) identities.get(identity);
            }
        } else {
            // Register the instance before reading its fields so nested references resolve to it.
            int reservation = identities.reserve();
            SuiviParcelStepResult result = new SuiviParcelStepResult();
            identities.put(reservation, result);
            // The three strings are read in the order write emitted them; readString returns null
            // for a null that was written.
            result.iconHd = parcel.readString();
            result.name = parcel.readString();
            result.icon = parcel.readString();
            // A negative flag means null with no value following; otherwise the next int is the
            // action, so ints 1,2 give action 2.
            int flag = parcel.readInt();
            Integer value;
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            result.action = value;
            // A negative size restores null in place of the field's empty-list default; for
            // example, size 0 yields an empty list and size 3 reads three advices in a row.
            int size = parcel.readInt();
            ArrayList<SuiviParcelAdviceResult> advices;
            if (size < 0) {
                advices = null;
            } else {
                ArrayList<SuiviParcelAdviceResult> list = new ArrayList<SuiviParcelAdviceResult>(size);

                for (int i = 0; i < size; ++i) {
                    // Passes the same identities down, so the nested reader sees every instance
                    // registered so far, including this step.
                    list.add(SuiviParcelAdviceResult$$Parcelable.read(parcel, identities));
                }

                advices = list;
            }

            result.advices = advices;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            result.id = value;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            result.nbrOperation = value;
            result.title = parcel.readString();
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            result.status = value;
            // Re-registers the completed step under the sender's key, so later back-references
            // resolve to it.
            identities.put(identity, result);
            return result;
        }
    }

    /**
     * Any field added or reordered here must be matched in read, because read has no field names
     * to go by, only position.
     */
    public static void write(SuiviParcelStepResult result, Parcel parcel, int flags, IdentityCollection identities) {
        // -1 means this step has not yet been written with this collection; any other value is
        // written alone as a back-reference.
        int identity = identities.getKey(result);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identities.put(result));
            parcel.writeString(result.iconHd);
            parcel.writeString(result.name);
            parcel.writeString(result.icon);
            if (result.action == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(result.action);
            }

            // A null advices list is written as -1, which read turns back into null rather than an
            // empty list.
            if (result.advices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(result.advices.size());
                Iterator iterator = result.advices.iterator();

                while (iterator.hasNext()) {
                    SuiviParcelAdviceResult advice = (SuiviParcelAdviceResult) iterator.next();
                    // Each advice is written by its own wrapper, sharing the identity collection,
                    // so keys are numbered across the step and its advices.
                    SuiviParcelAdviceResult$$Parcelable.write(advice, parcel, flags, identities);
                }
            }

            if (result.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(result.id);
            }

            if (result.nbrOperation == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(result.nbrOperation);
            }

            // writeString carries null itself, so title needs no flag of its own.
            parcel.writeString(result.title);
            if (result.status == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(result.status);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public SuiviParcelStepResult getParcel() {
        return this.suiviParcelStepResult$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per call, so indices only cover instances written during this one write.
        write(this.suiviParcelStepResult$$0, parcel, flags, new IdentityCollection());
    }
}
