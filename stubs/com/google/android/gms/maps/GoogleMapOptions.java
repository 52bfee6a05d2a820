// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps). Version 19.0.0 is served, but its
// map is drawn only inside Google Play services, which this machine lacks. This file:
// the options of a map view. The project only passes them on.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleMapOptions implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
