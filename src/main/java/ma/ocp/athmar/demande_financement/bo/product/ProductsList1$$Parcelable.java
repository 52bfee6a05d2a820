/*
 * Moves a ProductsList1 through an Android Parcel by reading and writing its private fields by
 * name with Parceler's reflection helpers. The static write and read share an IdentityCollection,
 * so an instance met twice in one parcel is sent once and afterwards referenced by id.
 * writeToParcel and CREATOR each start a new registry for every top-level operation. read consumes
 * the id, the string fields and the nullable canCreateRequest in exactly the order write emits
 * them, so the two sequences must always change together.
 */
package ma.ocp.athmar.demande_financement.bo.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;

public class ProductsList1$$Parcelable
    implements Parcelable, ParcelWrapper<ProductsList1>
{

  private ProductsList1 productsList1;

  public ProductsList1$$Parcelable(ProductsList1 productsList1) {
    this.productsList1 = productsList1;
  }

  public static final Parcelable.Creator<ProductsList1$$Parcelable> CREATOR = new Parcelable.Creator<ProductsList1$$Parcelable>() {

    @Override
    public ProductsList1$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh registry for each unparcel, so ids only refer to objects within this parcel.
      return new ProductsList1$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ProductsList1$$Parcelable[] newArray(int size) {
      return new ProductsList1$$Parcelable[size];
    }

  }
  ;

  @Override
  public int describeContents() {
    // Zero: nothing such as a file descriptor is written.
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Starts id numbering afresh for this parcel, mirroring CREATOR.
    write(productsList1, parcel, flags, new IdentityCollection());
  }

  /**
   * On first sight registry.put assigns an id, which is written ahead of the field values; a
   * repeat writes the id alone and returns.
   */
  public static void write(ProductsList1 productsList1, Parcel parcel, int flags, IdentityCollection registry) {
    int identity = registry.getKey(productsList1);
    if (identity != -1) {
      // Already written once: only its id goes into the parcel
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(registry.put(productsList1));
    // This order, with duration first and canCreateRequest last, differs from
    // ProductsList$$Parcelable and must match read below, not the other wrapper.
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "duration"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "productImageUrl"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "code"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "shortDescriptionAr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "phoneNumber"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "groupImageUrl"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "description"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "descriptionAr"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "designation"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "shortDescription"));
    parcel.writeString((String) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "designationAr"));
    // -1 marks a null value
    if (InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "canCreateRequest") == null) {
      parcel.writeInt(-1);
    } else {
      // A present value takes two ints, the marker 1 and then 1 or 0; for example, true becomes 1,
      // 1 and null becomes just -1.
      parcel.writeInt(1);
      parcel.writeInt(((Boolean) InjectionUtil.getField(Object.class, ProductsList1.class, productsList1, "canCreateRequest")).booleanValue() ? 1 : 0);
    }
  }

  @Override
  public ProductsList1 getParcel() {
    return productsList1;
  }

  /**
   * Returns the instance already registered under the leading id, or else builds, registers and
   * fills a new one.
   */
  public static ProductsList1 read(Parcel parcel, IdentityCollection registry) {
    int identity = parcel.readInt();
    if (registry.containsKey(identity)) {
      // A reserved id means a reference loop while building, so reading can't continue and throws.
      if (registry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductsList1) registry.get(identity);
    }
    // Register the instance before reading its fields so back-references resolve to it
    int reservedId = registry.reserve();
    // No-argument construction followed by reflective injection; fields are set only by name here,
    // never through setters.
    ProductsList1 productsList1 = new ProductsList1();
    registry.put(reservedId, productsList1);
    InjectionUtil.setField(ProductsList1.class, productsList1, "duration", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "productImageUrl", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "code", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "shortDescriptionAr", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "phoneNumber", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "groupImageUrl", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "description", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "descriptionAr", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "designation", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "shortDescription", parcel.readString());
    InjectionUtil.setField(ProductsList1.class, productsList1, "designationAr", parcel.readString());
    // The value int is read only after a non-negative marker, so a null consumes one int and a
    // present value two, matching write.
    Boolean canCreateRequest = (parcel.readInt() < 0) ? null : Boolean.valueOf(parcel.readInt() == 1);
    InjectionUtil.setField(ProductsList1.class, productsList1, "canCreateRequest", canCreateRequest);
    // Binds the leading id to the finished object, so later references to that id in the parcel
    // resolve to it.
    registry.put(identity, productsList1);
    return productsList1;
  }

}
