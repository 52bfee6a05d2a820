/*
 * Flattens a ProfitSimulator into an Android Parcel and rebuilds it, as the Parcelable wrapper
 * that the Parceler library pairs with the model. The static write and read walk the fields in one
 * fixed order: income, input, machine, error, infoSimulation, operation, labor. Each must mirror
 * the other exactly, because a Parcel carries no field names. List elements go to
 * Input$$Parcelable and the nested InfoSimulation to InfoSimulation$$Parcelable, all sharing one
 * IdentityCollection, so an instance met twice is written once and later referred to by its
 * integer key. Fields are reached by reflection through InjectionUtil, so the model keeps them
 * private.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

public class ProfitSimulator$$Parcelable
    implements Parcelable, ParcelWrapper<ProfitSimulator>
{

    /**
     * The wrapped model, set by the constructor from the caller or from read, and handed back
     * unchanged by getParcel.
     */
    private ProfitSimulator profitSimulator$$0;
    /**
     * Android uses this to rebuild the wrapper from a Parcel; each call starts a fresh
     * IdentityCollection, so keys from one parcel never resolve against another.
     */
    public static final android.os.Parcelable.Creator<ProfitSimulator$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ProfitSimulator$$Parcelable>() {


        public ProfitSimulator$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ProfitSimulator$$Parcelable(ProfitSimulator$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProfitSimulator$$Parcelable[] newArray(int size)
        {
            return new ProfitSimulator$$Parcelable[size];
        }

    }
;

    public ProfitSimulator$$Parcelable(ProfitSimulator profitsimulator)
    {
        profitSimulator$$0 = profitsimulator;
    }

    /**
     * No file descriptors or other special objects are written, so the mask is 0.
     */
    public int describeContents()
    {
        return 0;
    }


    @Override
    public ProfitSimulator getParcel()
    {
        return profitSimulator$$0;
    }

    /**
     * Consumes exactly what write produced, from the parcel's current position. The leading int is
     * either the key of an object already rebuilt in this pass, which is returned as is, or the
     * key under which a new object's fields follow.
     */
    public static ProfitSimulator read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A key that is still only reserved belongs to an object whose fields are not all set yet,
        // so returning it would hand out an unfinished instance; the read throws instead.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ProfitSimulator)identityMap.get(identity);
        }
        // The new object is registered under a reserved slot before any field is read, and moves
        // to its real identity only at the end, after every nested read has finished.
        int reservation = identityMap.reserve();
        ProfitSimulator profitsimulator = new ProfitSimulator();
        identityMap.put(reservation, profitsimulator);
        // Each list is a size followed by that many Input records: -1 stands for a null list and 0
        // for an empty one. For example, 2 followed by two Input records rebuilds a two-element
        // list.
        int incomeSize = parcel.readInt();
        // Declared as Object up front and cast to List when filled; it ends up holding the labor
        // list, the last one read.
        Object laborList = null;
        ArrayList incomeList;
        if(incomeSize < 0)
            incomeList = null;
        else
        {
            incomeList = new ArrayList(incomeSize);
            for(int index = 0; index < incomeSize; index++)
                incomeList.add(Input$$Parcelable.read(parcel, identityMap));

        }
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "income", incomeList);
        int inputSize = parcel.readInt();
        ArrayList inputList;
        if(inputSize < 0)
            inputList = null;
        else
        {
            inputList = new ArrayList(inputSize);
            for(int index = 0; index < inputSize; index++)
                inputList.add(Input$$Parcelable.read(parcel, identityMap));

        }
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "input", inputList);
        int machineSize = parcel.readInt();
        ArrayList machineList;
        if(machineSize < 0)
            machineList = null;
        else
        {
            machineList = new ArrayList(machineSize);
            for(int index = 0; index < machineSize; index++)
                machineList.add(Input$$Parcelable.read(parcel, identityMap));

        }
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "machine", machineList);
        // error is a plain string with no size prefix; Parcel's string encoding carries null
        // itself.
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "error", parcel.readString());
        // InfoSimulation sits between machine and operation in the stream, so its reader must run
        // here to keep the later fields aligned.
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "infoSimulation", InfoSimulation$$Parcelable.read(parcel, identityMap));
        int operationSize = parcel.readInt();
        ArrayList operationList;
        if(operationSize < 0)
            operationList = null;
        else
        {
            operationList = new ArrayList(operationSize);
            for(int index = 0; index < operationSize; index++)
                operationList.add(Input$$Parcelable.read(parcel, identityMap));

        }
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "operation", operationList);
        int laborSize = parcel.readInt();
        if(laborSize < 0)
        {
            laborList = null;
        } else
        {
            laborList = new ArrayList(laborSize);
            for(int index = 0; index < laborSize; index++)
                ((List) (laborList)).add(Input$$Parcelable.read(parcel, identityMap));

        }
        InjectionUtil.setField(ProfitSimulator.class, profitsimulator, "labor", laborList);
        // With every field set, the finished object is stored under the key read at the start, so
        // later references to that key return it.
        identityMap.put(identity, profitsimulator);
        return profitsimulator;
    }

    /**
     * Each top-level write starts its own IdentityCollection; flags pass unchanged to the nested
     * writers.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(profitSimulator$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the whole object, or only its key if this instance was already written through
     * identityMap.
     */
    public static void write(ProfitSimulator profitsimulator, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an instance not yet seen.
        int identity = identityMap.getKey(profitsimulator);
        if(identity != -1)
        {
            // Already written, so only the key goes out, and read returns the earlier object for
            // it.
            parcel.writeInt(identity);
        } else
        {
            // put assigns the next key and records the instance before its fields are written, so
            // a nested reference back to it writes only that key.
            parcel.writeInt(identityMap.put(profitsimulator));
            // A null list writes -1 and nothing else; otherwise the size comes first, then each
            // element. A list of three Input values writes 3 followed by three Input records, and
            // the field is fetched again by reflection for the size and the iterator.
            if(InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "income") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "income")).size());
                Iterator incomeIterator = ((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "income")).iterator();
                while(incomeIterator.hasNext()) 
                {
                    Input input = (Input)incomeIterator.next();
                    Input$$Parcelable.write(input, parcel, flags, identityMap);
                }
            }
            if(InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "input") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "input")).size());
                Iterator inputIterator = ((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "input")).iterator();
                while(inputIterator.hasNext()) 
                {
                    Input input = (Input)inputIterator.next();
                    Input$$Parcelable.write(input, parcel, flags, identityMap);
                }
            }
            if(InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "machine") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "machine")).size());
                Iterator machineIterator = ((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "machine")).iterator();
                while(machineIterator.hasNext()) 
                {
                    Input input = (Input)machineIterator.next();
                    Input$$Parcelable.write(input, parcel, flags, identityMap);
                }
            }
            // error and then infoSimulation, matching the read order;
            // InfoSimulation$$Parcelable.write gets the field value as stored.
            parcel.writeString((String)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "error"));
            InfoSimulation$$Parcelable.write((InfoSimulation)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "infoSimulation"), parcel, flags, identityMap);
            // operation and labor follow with the same -1 or size-then-elements encoding.
            if(InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "operation") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "operation")).size());
                Iterator operationIterator = ((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "operation")).iterator();
                while(operationIterator.hasNext()) 
                {
                    Input input = (Input)operationIterator.next();
                    Input$$Parcelable.write(input, parcel, flags, identityMap);
                }
            }
            if(InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "labor") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "labor")).size());
                Iterator laborIterator = ((List)InjectionUtil.getField(Object.class, ProfitSimulator.class, profitsimulator, "labor")).iterator();
                while(laborIterator.hasNext()) 
                {
                    Input input = (Input)laborIterator.next();
                    Input$$Parcelable.write(input, parcel, flags, identityMap);
                }
            }
        }
    }
}
