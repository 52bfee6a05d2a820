/*
 * Converts a SuiviParcelInput to and from an Android Parcel. writeToParcel and CREATOR each start
 * a new IdentityCollection and pass it to the static write and read methods. Those two methods
 * must visit the fields in the same order: cultureId, regimeId, answersId, name, zoneId, townId,
 * userId, provinceId. Each nullable Integer is preceded by a flag int, which is -1 for null or 1
 * followed by the value. The answer list is preceded by its size, or -1 for null. An instance
 * already written to the same parcel is stored only as its identity key.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

public class SuiviParcelInput$$Parcelable implements Parcelable, ParcelWrapper<SuiviParcelInput> {
    /**
     * Android looks up this static field to rebuild wrappers from a parcel; newArray only
     * allocates an empty array of the requested length.
     */
    public static final Creator<SuiviParcelInput$$Parcelable> CREATOR = new Creator() {
        public SuiviParcelInput$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per unparcel, so identities only refer to instances within this one
            // parcel.
            return new SuiviParcelInput$$Parcelable(SuiviParcelInput$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SuiviParcelInput$$Parcelable[] newArray(int size) {
            return new SuiviParcelInput$$Parcelable[size];
        }
    };
    /**
     * Holds the wrapped model; getParcel returns it unchanged and writeToParcel serializes it.
     */
    private SuiviParcelInput suiviParcelInput$$0;

    public SuiviParcelInput$$Parcelable(SuiviParcelInput input) {
        this.suiviParcelInput$$0 = input;
    }

    /**
     * Consumes exactly the ints and strings that write emitted for one object, which leaves the
     * parcel positioned at whatever follows it.
     */
    public static SuiviParcelInput read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        // A known key is a back-reference to an instance read earlier in this parcel. If that key
        // is still reserved, the instance is only half built, so reading stops with an exception
        // instead of returning it.
        if (identities.containsKey(identity)) {
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SuiviParcelInput) identities.get(identity);
            }
        } else {
            // Register the instance before reading its fields so nested references resolve to it.
            int reservation = identities.reserve();
            SuiviParcelInput input = new SuiviParcelInput();
            identities.put(reservation, input);
            // Any negative flag yields null and consumes no value; otherwise the next int is the
            // value. For example, ints 1,7 give cultureId 7, while -1 gives null and the next int
            // already belongs to regimeId.
            int flag = parcel.readInt();
            Integer value;
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.cultureId = value;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.regimeId = value;
            // A negative size restores a null list, and size 0 gives an empty list. For example,
            // ints 2, 1,3, -1 give [3, null].
            int size = parcel.readInt();
            ArrayList<Integer> answers;
            if (size < 0) {
                answers = null;
            } else {
                ArrayList<Integer> list = new ArrayList<Integer>(size);

                for (int i = 0; i < size; ++i) {
                    flag = parcel.readInt();
                    if (flag < 0) {
                        value = null;
                    } else {
                        value = parcel.readInt();
                    }

                    list.add(value);
                }

                answers = list;
            }

            input.answersId = answers;
            input.name = parcel.readString();
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.zoneId = value;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.townId = value;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.userId = value;
            flag = parcel.readInt();
            if (flag < 0) {
                value = null;
            } else {
                value = parcel.readInt();
            }

            input.provinceId = value;
            // Registers the finished object under the sender's identity, so later references to
            // that key in this parcel return this same instance.
            identities.put(identity, input);
            return input;
        }
    }

    /**
     * Writes either a back-reference or the full field sequence. Any change of order here must be
     * repeated in read, or every later field is misread.
     */
    public static void write(SuiviParcelInput input, Parcel parcel, int flags, IdentityCollection identities) {
        // getKey gives -1 for an object not yet written with this collection; for any other result
        // only the key is emitted and the fields are not repeated.
        int identity = identities.getKey(input);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key and returns it, and that key goes first so read can register
            // the object under the same number.
            parcel.writeInt(identities.put(input));
            if (input.cultureId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.cultureId);
            }

            if (input.regimeId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.regimeId);
            }

            if (input.answersId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(input.answersId.size());
                // Every element gets its own flag, so null entries inside the list survive the
                // round trip.
                Iterator iterator = input.answersId.iterator();

                while (iterator.hasNext()) {
                    Integer answer = (Integer) iterator.next();
                    if (answer == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(answer);
                    }
                }
            }

            // writeString encodes null itself, so name needs no separate flag.
            parcel.writeString(input.name);
            if (input.zoneId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.zoneId);
            }

            if (input.townId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.townId);
            }

            if (input.userId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.userId);
            }

            if (input.provinceId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(input.provinceId);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public SuiviParcelInput getParcel() {
        return this.suiviParcelInput$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call, so indices never refer to instances from another parcel.
        write(this.suiviParcelInput$$0, parcel, flags, new IdentityCollection());
    }
}
