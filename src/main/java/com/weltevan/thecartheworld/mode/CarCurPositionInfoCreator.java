/*
 * Rebuilds a CarCurPositionInfo from a Parcel by reading its fields in the sequence writeToParcel
 * wrote them, assigning the package-private fields directly.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

class CarCurPositionInfoCreator implements Parcelable.Creator<CarCurPositionInfo> {
    @Override
    public CarCurPositionInfo createFromParcel(Parcel source) {
        CarCurPositionInfo cc = new CarCurPositionInfo();
        cc.gpsTime = source.readString();
        cc.receTime = source.readString();
        // The offsets precede the raw latitude/longitude here, just as in writeToParcel; both
        // sides must change together.
        cc.offsetLongitude = source.readDouble();
        cc.offsetLatitude = source.readDouble();
        cc.latitude = source.readDouble();
        cc.longitude = source.readDouble();
        cc.speed = source.readFloat();
        cc.direct = source.readInt();
        cc.address = source.readString();
        return cc;
    }

    @Override
    public CarCurPositionInfo[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
        return new CarCurPositionInfo[size];
    }
}
