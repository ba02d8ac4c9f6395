/*
 * Restores a TerminalInfo from a Parcel using the no-arg constructor and direct field writes, in
 * the sequence writeToParcel uses.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

class TerminalInfoCreator implements Parcelable.Creator<TerminalInfo> {
    @Override
    public TerminalInfo createFromParcel(Parcel source) {
        TerminalInfo terminal = new TerminalInfo();
        terminal.carId = source.readString();
        // simNum is read second, matching its position in writeToParcel rather than its
        // declaration order.
        terminal.simNum = source.readString();
        terminal.carName = source.readString();
        terminal.sn = source.readString();
        return terminal;
    }

    @Override
    public TerminalInfo[] newArray(int size) {
        return new TerminalInfo[size];
    }
}
