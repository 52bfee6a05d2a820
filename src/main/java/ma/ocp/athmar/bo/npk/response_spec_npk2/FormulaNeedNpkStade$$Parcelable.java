/*
 * Copies a FormulaNeedNpkStade to and from an Android Parcel: its code, its list of SubStade, then
 * description and descriptionAr, in that order on both sides. Each SubStade is handed to the
 * SubStade wrapper with the same IdentityCollection. A SubStade shared by several lists in one
 * parcel is therefore written once and read back as one instance. read checks the identity key
 * first and then returns a finished instance, fails on one still being built, or builds a new one.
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

public class FormulaNeedNpkStade$$Parcelable
    implements Parcelable, ParcelWrapper<FormulaNeedNpkStade>
{

    private FormulaNeedNpkStade formulaNeedNpkStade$$0;
    /**
     * CREATOR rebuilds from an empty IdentityCollection for each parcel.
     */
    public static final android.os.Parcelable.Creator<FormulaNeedNpkStade$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {


        public FormulaNeedNpkStade$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FormulaNeedNpkStade$$Parcelable(FormulaNeedNpkStade$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FormulaNeedNpkStade$$Parcelable[] newArray(int i)
        {
            return new FormulaNeedNpkStade$$Parcelable[i];
        }

    }
;

    public FormulaNeedNpkStade$$Parcelable(FormulaNeedNpkStade formulaneednpkstade)
    {
        formulaNeedNpkStade$$0 = formulaneednpkstade;
    }

    /**
     * The branch for an unseen key comes first; a key already in the map falls through to the loop
     * check below.
     */
    public static FormulaNeedNpkStade read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity))
        {
            // The new instance takes a slot before its fields are read, so nested SubStade reads
            // run with it already registered.
            int reservation = identityMap.reserve();
            FormulaNeedNpkStade stade = new FormulaNeedNpkStade();
            identityMap.put(reservation, stade);
            InjectionUtil.setField(FormulaNeedNpkStade.class, stade, "code", parcel.readString());
            // The size doubles as a null marker: -1 means the list was null, 0 gives an empty
            // list, and 3 means three SubStade records follow.
            int size = parcel.readInt();
            ArrayList arraylist;
            if (size < 0)
            {
                arraylist = null;
            } else
            {
                // Elements are read in order through the same identityMap, so a repeated SubStade
                // key yields the instance read earlier.
                arraylist = new ArrayList(size);
                for (int index = 0; index < size; index++)
                {
                    arraylist.add(SubStade$$Parcelable.read(parcel, identityMap));
                }

            }
            InjectionUtil.setField(FormulaNeedNpkStade.class, stade, "subStade", arraylist);
            // description comes before descriptionAr, matching write; swapping either side alone
            // would exchange the two texts.
            InjectionUtil.setField(FormulaNeedNpkStade.class, stade, "description", parcel.readString());
            InjectionUtil.setField(FormulaNeedNpkStade.class, stade, "descriptionAr", parcel.readString());
            identityMap.put(identity, stade);
            return stade;
        }
        // A reserved but unfilled slot means the instance is still being built
        if (identityMap.isReserved(identity))
        {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else
        {
            return (FormulaNeedNpkStade)identityMap.get(identity);
        }
    }

    /**
     * Writes the full record for an unseen instance, or only its existing key for one already in
     * identityMap.
     */
    public static void write(FormulaNeedNpkStade formulaneednpkstade, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int key = identityMap.getKey(formulaneednpkstade);
        if (key == -1)
        {
            parcel.writeInt(identityMap.put(formulaneednpkstade));
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "code"));
            // A null list is written as size -1 with no elements, so it comes back null rather
            // than empty.
            if (InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "subStade") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                // The size comes first so that read knows how many SubStade records to consume.
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "subStade")).size());
                Iterator iterator = ((List)InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "subStade")).iterator();
                // Runs until the iterator is exhausted, writing each SubStade in list order with
                // the shared identityMap.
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
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "description"));
            parcel.writeString((String)InjectionUtil.getField(Object.class, FormulaNeedNpkStade.class, formulaneednpkstade, "descriptionAr"));
            return;
        } else
        {
            parcel.writeInt(key);
            return;
        }
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public FormulaNeedNpkStade getParcel()
    {
        return formulaNeedNpkStade$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh IdentityCollection per top-level write keeps keys local to this parcel.
        write(formulaNeedNpkStade$$0, parcel, i, new IdentityCollection());
    }

}
