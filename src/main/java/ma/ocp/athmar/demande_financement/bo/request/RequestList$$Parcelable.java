/*
 * Lets a RequestList travel through an Android Parcel by writing its fields one after another and
 * rebuilding it by reading them back in exactly the same order. Fields are reached by name through
 * InjectionUtil, and nested objects are handed to the wrappers of their own types. All write and
 * read calls in one pass share an IdentityCollection. An instance met a second time is emitted as
 * just its index, and on reading that index returns the instance already built, so shared
 * references and cycles survive the round trip.
 */
package ma.ocp.athmar.demande_financement.bo.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;

import java.io.Serializable;

import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList$$Parcelable;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement$$Parcelable;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList1$$Parcelable;

import org.parceler.ParcelerRuntimeException;

public class RequestList$$Parcelable
        implements Parcelable, ParcelWrapper<ma.ocp.athmar.demande_financement.bo.request.RequestList> {

  /**
   * The wrapped model: writeToParcel serializes it, and getParcel hands it back after CREATOR has
   * rebuilt it.
   */
  private RequestList requestList$$0;

  public RequestList$$Parcelable(ma.ocp.athmar.demande_financement.bo.request.RequestList requestList$$2) {
    requestList$$0 = requestList$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh identity map per top-level write makes indices start over for each parcel, matching
    // the fresh map that createFromParcel builds on the reading side.
    write(requestList$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Static so the wrappers of other types can call it while passing on the same flags and identity
   * map within one larger write.
   */
  public static void write(ma.ocp.athmar.demande_financement.bo.request.RequestList requestList$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$2 = identityMap$$0.getKey(requestList$$1);
    if (identity$$2 != -1) {
      // Already written: only its index goes into the parcel
      parcel$$1.writeInt(identity$$2);
    } else {
      // put registers the instance and returns its new index; writing that index first tells the
      // reader under which key to store the object it is about to build.
      parcel$$1.writeInt(identityMap$$0.put(requestList$$1));
      // From here the sequence of values is the wire format. Each write must have a matching read
      // at the same position in read(), so adding, dropping or reordering a field on only one side
      // shifts every later value.
      parcel$$1.writeSerializable((Serializable) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "deadlineFinancement"));
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "firstname"));
      ProductsList1$$Parcelable.write((ma.ocp.athmar.demande_financement.bo.product.ProductsList1) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "product"), parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "code"));
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "town"));
      // A nullable Integer gets a marker first: null is written as the single int -1, otherwise 1
      // followed by the value. For example, an amount of 5000 becomes the ints 1 and 5000.
      if (InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "amountFinancement") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt((Integer) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "amountFinancement"));
      }
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "cin"));
      // Nested wrappers receive the same identity map, so a GroupList that is also referenced
      // elsewhere in the graph is written in full only once.
      GroupList$$Parcelable.write((ma.ocp.athmar.demande_financement.bo.etablissement.GroupList) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "establishment"), parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "lastname"));
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "idResponse"));
      parcel$$1.writeSerializable((Serializable) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "dateSendFinancement"));
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "province"));
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "phone"));
      if (InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "id") == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt((Integer) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "id"));
      }
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "region"));
      ObjectFinancement$$Parcelable.write((ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "objectFinancement"), parcel$$1, flags, identityMap$$0);
      parcel$$1.writeString((String) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "secoundPhoneNumber"));
      Status$$Parcelable.write((ma.ocp.athmar.demande_financement.bo.request.Status) InjectionUtil.getField(Object.class, RequestList.class, requestList$$1, "status"), parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ma.ocp.athmar.demande_financement.bo.request.RequestList getParcel() {
    // Returns the model held by this wrapper, which after createFromParcel is the freshly rebuilt
    // instance.
    return requestList$$0;
  }

  /**
   * Android uses this static CREATOR to rebuild the wrapper from a Parcel.
   */
  public static final Parcelable.Creator<ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable> CREATOR = new Creator<ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable>() {

    @Override
    public ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts with an empty identity map, mirroring writeToParcel.
      return new ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable[] newArray(int size) {
      return new ma.ocp.athmar.demande_financement.bo.request.RequestList$$Parcelable[size];
    }
  };

  /**
   * Reads the index written by write(), then either resolves it to an instance already rebuilt in
   * this pass or builds a new one from the values that follow.
   */
  public static ma.ocp.athmar.demande_financement.bo.request.RequestList read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$3 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$3)) {
      // An index that is known but only reserved points at an instance still under construction
      // with nothing to hand out, so reading stops with an exception rather than looping.
      if (identityMap$$1.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returns the object built earlier, so two references written as one index point to a single
      // instance again.
      return (ma.ocp.athmar.demande_financement.bo.request.RequestList) identityMap$$1.get(identity$$3);
    } else {
      ma.ocp.athmar.demande_financement.bo.request.RequestList requestList$$4;
      // Reserve a slot first so that a reference back to this instance is detected as a loop
      int reservation$$0 = identityMap$$1.reserve();
      // Built with the no-argument constructor; its fields are then filled by name in write order.
      requestList$$4 = new RequestList();
      // Registering the new instance before reading nested objects lets a nested object that
      // refers back to this RequestList resolve to it, even though it is only partly filled.
      identityMap$$1.put(reservation$$0, requestList$$4);
      // readSerializable and the Date cast pair with the writeSerializable of deadlineFinancement
      // in write().
      InjectionUtil.setField(RequestList.class, requestList$$4, "deadlineFinancement", (java.util.Date) parcel$$4.readSerializable());
      InjectionUtil.setField(RequestList.class, requestList$$4, "firstname", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "product", ProductsList1$$Parcelable.read(parcel$$4, identityMap$$1));
      InjectionUtil.setField(RequestList.class, requestList$$4, "code", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "town", parcel$$4.readString());
      Integer integer$$0;
      // A negative marker means the writer stored null and no value follows; otherwise the next
      // int is the value.
      if (parcel$$4.readInt() < 0) {
        integer$$0 = null;
      } else {
        integer$$0 = parcel$$4.readInt();
      }
      InjectionUtil.setField(RequestList.class, requestList$$4, "amountFinancement", integer$$0);
      InjectionUtil.setField(RequestList.class, requestList$$4, "cin", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "establishment", GroupList$$Parcelable.read(parcel$$4, identityMap$$1));
      InjectionUtil.setField(RequestList.class, requestList$$4, "lastname", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "idResponse", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "dateSendFinancement", (java.util.Date) parcel$$4.readSerializable());
      InjectionUtil.setField(RequestList.class, requestList$$4, "province", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "phone", parcel$$4.readString());
      // integer$$0 is reused here for the id marker, which is read the same way as
      // amountFinancement.
      if (parcel$$4.readInt() < 0) {
        integer$$0 = null;
      } else {
        integer$$0 = parcel$$4.readInt();
      }
      InjectionUtil.setField(RequestList.class, requestList$$4, "id", integer$$0);
      InjectionUtil.setField(RequestList.class, requestList$$4, "region", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "objectFinancement", ObjectFinancement$$Parcelable.read(parcel$$4, identityMap$$1));
      InjectionUtil.setField(RequestList.class, requestList$$4, "secoundPhoneNumber", parcel$$4.readString());
      InjectionUtil.setField(RequestList.class, requestList$$4, "status", Status$$Parcelable.read(parcel$$4, identityMap$$1));
      // Also stores the finished instance under the index read from the parcel, so later
      // occurrences of that index return it.
      identityMap$$1.put(identity$$3, requestList$$4);
      return requestList$$4;
    }
  }
}
