/*
 * Copies a FormulaNpkStade to and from an Android Parcel: its code, its list of SubStade, then
 * descriptionAr and description, in that order on both sides. SubStade elements go through the
 * SubStade wrapper with the shared IdentityCollection, so one SubStade referenced from several
 * places in a parcel is stored once and restored as a single object. read looks up the identity
 * key first and either returns the known instance, throws on one still under construction, or
 * builds a new one.
 */
package ma.ocp.athmar.bo.npk.response_spec_npk2;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class FormulaNpkStade$$Parcelable
    implements Parcelable, ParcelWrapper<FormulaNpkStade>
{

    private FormulaNpkStade formulaNpkStade$$0;
    /**
     * Android rebuilds the wrapper through this CREATOR, each time with an empty
     * IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<FormulaNpkStade$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {


        public FormulaNpkStade$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FormulaNpkStade$$Parcelable(FormulaNpkStade$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FormulaNpkStade$$Parcelable[] newArray(int i)
        {
            return new FormulaNpkStade$$Parcelable[i];
        }

    }
;

    public FormulaNpkStade$$Parcelable(FormulaNpkStade formulanpkstade)
    {
        formulaNpkStade$$0 = formulanpkstade;
    }

    /**
     * An unseen key is handled first by building a new instance; a known key falls through to the
     * loop check below.
     */
    public static FormulaNpkStade read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity))
        {
            // The instance occupies a slot before its fields are read, so SubStade reads nested
            // below run with it already registered.
            int reservation = identityMap.reserve();
            FormulaNpkStade stade = new FormulaNpkStade();
            identityMap.put(reservation, stade);
            InjectionUtil.setField(FormulaNpkStade.class, stade, "code", parcel.readString());
            // A negative size means the list was null; otherwise exactly that many SubStade
            // records follow, so 0 gives an empty list.
            int size = parcel.readInt();
            ArrayList arraylist;
            if (size < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList(size);
                for (int index = 0; index < size; index++)
                {
                    // Each element is read with the same identityMap, so a SubStade key seen
                    // earlier returns the same instance.
                    arraylist.add(SubStade$$Parcelable.read(parcel, identityMap));
                }

            }
            InjectionUtil.setField(FormulaNpkStade.class, stade, "subStade", arraylist);
            // descriptionAr comes before description here, the reverse of FormulaNeedNpkStade, and
            // it must match the order used in write.
            InjectionUtil.setField(FormulaNpkStade.class, stade, "descriptionAr", parcel.readString());
            InjectionUtil.setField(FormulaNpkStade.class, stade, "description", parcel.readString());
            identityMap.put(identity, stade);
            return stade;
        }
        // A reserved but unfilled slot means the instance is still being built
        if (identityMap.isReserved(identity))
        {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else
        {
            return (FormulaNpkStade)identityMap.get(identity);
        }
    }

    /**
     * Writes a full record for an instance not yet in identityMap, or just its key for one already
     * written.
     */
    public static void write(FormulaNpkStade formulanpkstade, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(formulanpkstade);
        if (key == -1)
        {
            parcel.writeInt(identityMap.put(formulanpkstade));
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "code"));
            // A null list becomes size -1 with no elements and reads back as null; an empty list
            // writes 0 and reads back empty.
            if (InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "subStade") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // The count precedes the elements so read can consume exactly that many SubStade
                // records.
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "subStade")).size());
                Iterator iterator = ((List)InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "subStade")).iterator();
                // Walks the list until the iterator is exhausted, writing each SubStade in order.
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    SubStade substade = (SubStade)iterator.next();
                    SubStade$$Parcelable.write(substade, parcel, i, identityMap);
                } while (true);
            }
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "descriptionAr"));
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNpkStade.class, formulanpkstade, "description"));
            return;
        } else
        {
            parcel.writeInt(key);
            return;
        }
    }

    /**
     * 0 means no file descriptors are carried in the parcel.
     */
    public int describeContents()
    {
        return 0;
    }

    public FormulaNpkStade getParcel()
    {
        return formulaNpkStade$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write uses a new IdentityCollection, so keys are not shared between
        // parcels.
        write(formulaNpkStade$$0, parcel, i, new IdentityCollection());
    }

}
