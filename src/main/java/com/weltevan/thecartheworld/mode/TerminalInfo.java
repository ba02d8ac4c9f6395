/*
 * Parcelable record of one terminal: vehicle id, name, serial number and SIM number.
 * TerminalInfoCreator assigns the package-private fields directly, reading them in the order
 * writeToParcel writes them.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class TerminalInfo implements Parcelable {
    /**
     * carId and carName start as null, while sn and simNum start as "", so only the first two can
     * be null on a fresh instance.
     */
    String carId = null;
    String carName = null;
    String sn = "";
    String simNum = "";

    public static final Creator<TerminalInfo> CREATOR = new TerminalInfoCreator();

    /** 终端名称 */
    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /** 车辆ID */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /** 终端sn */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /** SIM卡号 */
    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    /** Screens compare this to see whether the current terminal changed. */
    public String terminalId() {
        // Terminal identity is the SIM number, so two instances with equal simNum count as the
        // same terminal even if their carId differs.
        return simNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order, and TerminalInfoCreator must mirror it.
        dest.writeString(carId);
        dest.writeString(simNum);
        dest.writeString(carName);
        dest.writeString(sn);
    }
}
