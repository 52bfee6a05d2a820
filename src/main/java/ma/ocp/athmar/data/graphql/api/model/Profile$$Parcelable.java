/*
 * Copies a Profile into an Android Parcel and rebuilds it from one, tracking instances in
 * Parceler's IdentityCollection so an instance seen twice in one pass is written in full once and
 * after that only as its index. write emits an int identity and then the eight fields in a fixed
 * order, and read consumes them in that same order, so adding or moving a field means changing
 * both methods together.
 */
package ma.ocp.athmar.data.graphql.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Profile$$Parcelable implements Parcelable, ParcelWrapper<Profile>
{
	/**
	 * Android's entry point for unparcelling; each call starts a fresh IdentityCollection, so
	 * identities are shared only within one parcel read.
	 */
	public static final Creator<Profile$$Parcelable> CREATOR = new Creator<Profile$$Parcelable>()
	{
		@Override
		public Profile$$Parcelable createFromParcel(Parcel parcel)
		{
			return new Profile$$Parcelable(read(parcel, new IdentityCollection()));
		}
		
		@Override
		public Profile$$Parcelable[] newArray(int size)
		{
			return new Profile$$Parcelable[size];
		}
	};
	private Profile profile;
	
	public Profile$$Parcelable(Profile profile)
	{
		this.profile = profile;
	}
	
	public static Profile read(Parcel parcel, IdentityCollection identityMap)
	{
		int identity = parcel.readInt();
		// Instance already known: return it unless it is still being built
		if (identityMap.containsKey(identity))
		{
			if (identityMap.isReserved(identity))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Profile) identityMap.get(identity);
		}
		// A slot is reserved and holds the still-empty Profile while its fields are read; the
		// finished instance is then stored again under the identity read from the parcel.
		int reservation = identityMap.reserve();
		Profile profile = new Profile();
		identityMap.put(reservation, profile);
		profile.firstName = parcel.readString();
		profile.lastName = parcel.readString();
		// Each nullable Integer is a flag int, followed by a value only when the flag is not
		// negative. For example, a null regionId was written as -1, so no value follows and the
		// field stays null; a regionId of 7 was written as 1 then 7, so the second readInt returns
		// 7.
		profile.regionId = !(parcel.readInt() < 0) ? Integer.valueOf(parcel.readInt()) : null;
		profile.tel = parcel.readString();
		profile.townId = !(parcel.readInt() < 0) ? Integer.valueOf(parcel.readInt()) : null;
		profile.indicative = parcel.readString();
		profile.provinceId = !(parcel.readInt() < 0) ? Integer.valueOf(parcel.readInt()) : null;
		profile.email = parcel.readString();
		identityMap.put(identity, profile);
		return profile;
	}
	
	public static void write(Profile profile, Parcel parcel, int flags, IdentityCollection identityMap)
	{
		// getKey returns -1 for an unseen instance; a known instance is written as its index
		// alone, with no fields after it.
		int identity = identityMap.getKey(profile);
		if (identity != -1)
		{
			parcel.writeInt(identity);
		}
		else
		{
			// Register the instance and write its new index
			parcel.writeInt(identityMap.put(profile));
			parcel.writeString(((Profile) profile).firstName);
			parcel.writeString(((Profile) profile).lastName);
			if (((Profile) profile).regionId == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(((Profile) profile).regionId);
			}
			parcel.writeString(((Profile) profile).tel);
			if (((Profile) profile).townId == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(((Profile) profile).townId);
			}
			parcel.writeString(((Profile) profile).indicative);
			if (((Profile) profile).provinceId == null)
			{
				parcel.writeInt(-1);
			}
			else
			{
				parcel.writeInt(1);
				parcel.writeInt(((Profile) profile).provinceId);
			}
			parcel.writeString(((Profile) profile).email);
		}
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// Each top-level write gets a new IdentityCollection, so identity indexes start over for
		// every Parcelable written.
		write(profile, parcel, flags, new IdentityCollection());
	}
	
	@Override
	public Profile getParcel()
	{
		return profile;
	}
}
