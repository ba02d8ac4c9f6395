/*
 * Turns terminal status callbacks into messages on activity.handler, so the activity handles them
 * on that handler's thread instead of the caller's.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.CarStatus;

class MonitorDataListener implements CarStatusListener {

    final AC_RealMonitor activity;

    MonitorDataListener(AC_RealMonitor realMonitor) {
        this.activity = realMonitor;
    }

    @Override
    public void onTerminalSuccess(CarStatus carStatus) {
        Message msg = this.activity.handler.obtainMessage();
        // what 1 carries a CarStatus in obj and what 2 below carries the error string, so the
        // handler must use the same codes.
        msg.what = 1;
        msg.obj = carStatus;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onTerminalError(String error) {
        Message errorMsg = this.activity.handler.obtainMessage();
        errorMsg.what = 2;
        errorMsg.obj = error;
        this.activity.handler.sendMessage(errorMsg);
    }
}
