/*
 * Moves a QA tree across a Parcel with Parceler. write sends the identity key, then nameAr and
 * name from AthmarObject, then id, url, hasNext, the answers, selected and regime. read takes
 * exactly that order, so both sides must change together. Answers are QA too and recurse through
 * the same static methods with one shared IdentityCollection, so an answer met twice in one tree
 * goes out once and comes back as one object.
 */
package ma.ocp.athmar.data.graphql.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for QA: identity, nameAr, name, id, url, hasNext, answers, selected, regime.
 */
public class QA$$Parcelable implements Parcelable, ParcelWrapper<QA> {

    private QA qa$$0;

    public static final Parcelable.Creator<QA$$Parcelable> CREATOR = new Parcelable.Creator<QA$$Parcelable>() {
        public QA$$Parcelable createFromParcel(Parcel parcel) {
            return new QA$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public QA$$Parcelable[] newArray(int size) {
            return new QA$$Parcelable[size];
        }
    };

    public QA$$Parcelable(QA qa) {
        this.qa$$0 = qa;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(qa$$0, parcel, flags, new IdentityCollection());
    }

    public QA getParcel() {
        return this.qa$$0;
    }

    public static void write(QA qa, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(qa);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(qa));
        parcel.writeString((String) InjectionUtil.getField(Object.class, ma.ocp.athmar.bo.AthmarObject.class, qa, "nameAr"));
        parcel.writeString(ma.ocp.athmar.bo.AthmarObject$$PackageHelper.accessAthmarObject$FG$name(qa));
        Integer id = (Integer) InjectionUtil.getField(Object.class, QA.class, qa, "id");
        // A flag comes before id: -1 means null and nothing follows, while 1 means the value
        // follows. An id of 7 writes 1 then 7, and a null id writes only -1.
        parcel.writeInt(id == null ? -1 : 1);
        if (id != null) parcel.writeInt(id);
        parcel.writeString((String) InjectionUtil.getField(Object.class, QA.class, qa, "url"));
        // Booleans go out as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, QA.class, qa, "hasNext")) ? 1 : 0);
        List<QA> answers = (List<QA>) InjectionUtil.getField(Object.class, QA.class, qa, "answers");
        if (answers == null) {
            // -1 marks null answers, as distinct from 0 for an empty list, so read restores null
            // and empty as they were.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(answers.size());
            for (QA item : answers) {
                // This recurses with the same map, so a nested answer that was already written is
                // sent as its key alone.
                QA$$Parcelable.write(item, parcel, flags, identityMap);
            }
        }
        // selected and regime travel too, so a choice made on the device survives the round trip.
        parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, QA.class, qa, "selected")) ? 1 : 0);
        parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, QA.class, qa, "regime")) ? 1 : 0);
    }

    public static QA read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A key that is present but still reserved is treated as an instance loop, and
                // reading stops with ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (QA) identityMap.get(identity);
        }
        // The new QA is entered under a reserved key before its fields and answers are read. It is
        // entered under the parcel's identity only at the end.
        int reservation = identityMap.reserve();
        QA qa = new QA();
        identityMap.put(reservation, qa);
        InjectionUtil.setField(ma.ocp.athmar.bo.AthmarObject.class, qa, "nameAr", parcel.readString());
        ma.ocp.athmar.bo.AthmarObject$$PackageHelper.accessAthmarObject$FS$name(qa, parcel.readString());
        // The first readInt is the flag, and the second is read as the id only when the flag is
        // not negative.
        InjectionUtil.setField(QA.class, qa, "id", parcel.readInt() < 0 ? null : parcel.readInt());
        InjectionUtil.setField(QA.class, qa, "url", parcel.readString());
        InjectionUtil.setField(QA.class, qa, "hasNext", parcel.readInt() == 1);
        int answersSize = parcel.readInt();
        List<QA> answers = null;
        if (answersSize >= 0) {
            answers = new ArrayList<>(answersSize);
            for (int i = 0; i < answersSize; i++) {
                answers.add(QA$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(QA.class, qa, "answers", answers);
        InjectionUtil.setField(QA.class, qa, "selected", parcel.readInt() == 1);
        InjectionUtil.setField(QA.class, qa, "regime", parcel.readInt() == 1);
        identityMap.put(identity, qa);
        return qa;
    }
}
