/*
 * Parcelable snapshot of a vehicle's current position: GPS and receive times, raw and offset
 * coordinates, speed, heading and a display address. The fields are package-private so that
 * CarCurPositionInfoCreator can fill them directly when unparceling. writeToParcel emits them in
 * exactly the order that the creator reads them back.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆当前位置信息
 * 
 */
public class CarCurPositionInfo extends BaseMode implements Parcelable {
    /** 轨迹时间 */
    String gpsTime = null;
    /** 接收时间 */
    String receTime = null;
    /**
     * Raw latitude/longitude, held separately from the offset pair so that both pairs survive
     * parceling.
     */
    double latitude = 0;
    double longitude = 0;

    double offsetLongitude = 0;
    double offsetLatitude = 0;
    /** 速度 */
    float speed = 0;
    /** GPS方向 */
    int direct = 0;
    /** 地址 */
    String address = "正在解析地址，请稍候...";

    /**
     * Static CREATOR that Android requires in order to rebuild instances from a Parcel.
     */
    public static final Creator<CarCurPositionInfo> CREATOR = new CarCurPositionInfoCreator();

    /** 轨迹时间 */
    public String getGpsTime() {
        return gpsTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    /** 轨迹时间 */
    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public double getOffsetLongitude() {
        return offsetLongitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** 接收时间 */
    public void setReceTime(String receTime) {
        this.receTime = receTime;
    }

    public double getOffsetLatitude() {
        return offsetLatitude;
    }

    public void setOffsetLongitude(double offsetLongitude) {
        this.offsetLongitude = offsetLongitude;
    }

    /**
     * address starts as a placeholder saying the address is being resolved, and it stays that way
     * until this setter replaces it.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /** 速度 */
    public float getSpeed() {
        return speed;
    }

    public void setOffsetLatitude(double offsetLatitude) {
        this.offsetLatitude = offsetLatitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 地址 */
    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with CarCurPositionInfoCreator.createFromParcel: the offset
        // coordinates come before the raw ones. Changing one side alone silently shifts values,
        // for example latitude would be read into offsetLongitude.
        dest.writeString(gpsTime);
        dest.writeString(receTime);
        dest.writeDouble(offsetLongitude);
        dest.writeDouble(offsetLatitude);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(speed);
        dest.writeInt(direct);
        dest.writeString(address);
    }
}
