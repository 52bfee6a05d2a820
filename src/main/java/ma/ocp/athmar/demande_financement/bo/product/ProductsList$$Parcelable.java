/*
 * Moves a ProductsList through an Android Parcel as a flat sequence of values, reading and writing
 * its private fields by name through Parceler's InjectionUtil instead of its getters.
 * writeToParcel and CREATOR each start a fresh IdentityCollection. The static write and read pass
 * that registry down to ObjectFinancement$$Parcelable, so an object reached twice in one parcel is
 * written once and afterwards referenced by its integer id. read must consume values in exactly
 * the order write emits them: the id, the string fields with the nullable canCreateRequest between
 * them, then the nullable list of financing objects.
 */
package ma.ocp.athmar.demande_financement.bo.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement;
import ma.ocp.athmar.demande_financement.bo.objet_financement.ObjectFinancement$$Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;

@SuppressWarnings("unchecked")
public class ProductsList$$Parcelable
    implements Parcelable, ParcelWrapper<ProductsList>
{

  /**
   * The wrapped instance, set by the constructor and handed back unchanged by getParcel.
   */
  private ProductsList productsList;

  public ProductsList$$Parcelable(ProductsList productsList) {
    this.productsList = productsList;
  }

  public static final Parcelable.Creator<ProductsList$$Parcelable> CREATOR = new Parcelable.Creator<ProductsList$$Parcelable>() {

    @Override
    public ProductsList$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel gets its own empty registry, so ids in one parcel never resolve to
      // objects from another.
      return new ProductsList$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ProductsList$$Parcelable[] newArray(int size) {
      return new ProductsList$$Parcelable[size];
    }

  }
  ;

  @Override
  public int describeContents() {
    // Zero: nothing such as a file descriptor is written into the parcel.
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Id numbering starts afresh for each top-level write, matching the fresh registry that
    // CREATOR uses on the read side.
    write(productsList, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the object's id first. On first sight the id comes from registry.put and all fields
   * follow; on a repeat only the id is written. The same registry must be passed through the whole
   * object graph so that repeats are detected.
   */
  public static void write(ProductsList productsList, Parcel parcel, int flags, IdentityCollection registry) {
    int identity = registry.getKey(productsList);
    if (identity != -1) {
      // Already written once: only its id goes into the parcel
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(registry.put(productsList));
    // Fields are looked up by name through reflection, so each string must match a declared field
    // of ProductsList, or the lookup can't succeed when a field is renamed there.
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "code"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "groupImageUrl"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "productImageUrlFr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "description"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "descriptionAr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "shortDescription"));
    // -1 marks a null value
    if (InjectionUtil.getField(Object.class, ProductsList.class, productsList, "canCreateRequest") == null) {
      parcel.writeInt(-1);
    } else {
      // A present value takes two ints: the marker 1, then 1 for true or 0 for false. For example,
      // false becomes 1, 0, while null becomes just -1.
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "canCreateRequest")).booleanValue() ? 1 : 0);
    }
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "duration"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "productImageUrlAr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "shortDescriptionAr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "phoneNumber"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "designation"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "designationAr"));
    // A null list becomes -1; otherwise its size precedes the elements, so an empty list is
    // written as 0 and reads back as an empty list, not null.
    if (InjectionUtil.getField(Object.class, ProductsList.class, productsList, "objectFinancement") == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(((List) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "objectFinancement")).size());
      for (ObjectFinancement objectFinancement : (List<ObjectFinancement>) InjectionUtil.getField(Object.class, ProductsList.class, productsList, "objectFinancement")) {
        // Elements share this registry, so an ObjectFinancement already written elsewhere in the
        // same parcel is emitted as its id only.
        ObjectFinancement$$Parcelable.write(objectFinancement, parcel, flags, registry);
      }
    }
  }

  @Override
  public ProductsList getParcel() {
    return productsList;
  }

  /**
   * Returns the instance already built for the leading id in this registry, or else builds,
   * registers and fills a new ProductsList from the parcel.
   */
  public static ProductsList read(Parcel parcel, IdentityCollection registry) {
    int identity = parcel.readInt();
    // A known id means the writer emitted only the id, so no field values follow it in the parcel.
    if (registry.containsKey(identity)) {
      // A reserved id with no finished instance signals a reference loop during building, so
      // reading stops with an exception.
      if (registry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductsList) registry.get(identity);
    }
    // Register the instance before reading its fields so back-references resolve to it
    int reservedId = registry.reserve();
    // Built with the no-argument constructor; every field is then injected by name in the writer's
    // order.
    ProductsList productsList = new ProductsList();
    registry.put(reservedId, productsList);
    InjectionUtil.setField(ProductsList.class, productsList, "code", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "groupImageUrl", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "productImageUrlFr", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "description", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "descriptionAr", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "shortDescription", parcel.readString());
    // Reads the -1/1 marker first and reads a second int only when the marker isn't negative. The
    // ternary's short-circuit keeps a null from consuming the next field's data: null uses one
    // int, a present value two.
    Boolean canCreateRequest = (parcel.readInt() < 0) ? null : Boolean.valueOf(parcel.readInt() == 1);
    InjectionUtil.setField(ProductsList.class, productsList, "canCreateRequest", canCreateRequest);
    InjectionUtil.setField(ProductsList.class, productsList, "duration", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "productImageUrlAr", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "shortDescriptionAr", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "phoneNumber", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "designation", parcel.readString());
    InjectionUtil.setField(ProductsList.class, productsList, "designationAr", parcel.readString());
    List<ObjectFinancement> objectFinancementList = null;
    int count = parcel.readInt();
    // A negative count, the -1 written for null, leaves the list null; a count of 0 yields an
    // empty ArrayList.
    if (count >= 0) {
      objectFinancementList = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        // Each element is decoded with the same registry, so a shared ObjectFinancement comes back
        // as a single object.
        objectFinancementList.add(ObjectFinancement$$Parcelable.read(parcel, registry));
      }
    }
    InjectionUtil.setField(ProductsList.class, productsList, "objectFinancement", objectFinancementList);
    // Binds the id read at the start to the finished instance, so later occurrences of that id in
    // this parcel return it.
    registry.put(identity, productsList);
    return productsList;
  }

}
