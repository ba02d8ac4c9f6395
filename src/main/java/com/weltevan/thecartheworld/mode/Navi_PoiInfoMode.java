/*
 * Holds a navigation destination's name, address, district detail and coordinates, and can travel
 * in a Parcel. writeToParcel and the Parcel constructor must use the same field order: the three
 * strings, then latitude, then longitude. Changing one without the other would mix up the values
 * on reading.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航目的地（POI）信息
 * 
 */
public class Navi_PoiInfoMode extends BaseMode implements Parcelable {
    /** 名称 */
    String name = null;
    /** 地址 */
    String address = null;
    /** 详细信息（区县） */
    String detail = null;
    /**
     * Both coordinates stay 0 until set.
     */
    double latitude = 0;
    double longitude = 0;

    /**
     * Android reads this public static field to rebuild instances from a Parcel.
     */
    public static final Creator<Navi_PoiInfoMode> CREATOR = new NaviPoiInfoCreator();

    public Navi_PoiInfoMode() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    public Navi_PoiInfoMode(Parcel source) {
        name = source.readString();
        address = source.readString();
        detail = source.readString();
        latitude = source.readDouble();
        longitude = source.readDouble();
    }

    /** 名称 */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 详细信息 */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(detail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
