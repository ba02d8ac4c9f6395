/*
 * Parcelable creator for Navi_PoiInfoMode that hands the whole Parcel to that class's Parcel
 * constructor, so the field order is defined there.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

class NaviPoiInfoCreator implements Parcelable.Creator<Navi_PoiInfoMode> {
	@Override
	public Navi_PoiInfoMode createFromParcel(Parcel source) {
		return new Navi_PoiInfoMode(source);
	}

	@Override
	public Navi_PoiInfoMode[] newArray(int size) {
		return new Navi_PoiInfoMode[size];
	}
}
