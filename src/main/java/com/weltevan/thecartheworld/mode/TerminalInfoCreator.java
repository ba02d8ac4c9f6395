package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

class TerminalInfoCreator implements Parcelable.Creator<TerminalInfo> {
    @Override
    public TerminalInfo createFromParcel(Parcel source) {
        TerminalInfo cc = new TerminalInfo();
        cc.carId = source.readString();
        cc.simNum = source.readString();
        cc.carName = source.readString();
        cc.sn = source.readString();
        return cc;
    }

    @Override
    public TerminalInfo[] newArray(int size) {
        return new TerminalInfo[size];
    }
}
