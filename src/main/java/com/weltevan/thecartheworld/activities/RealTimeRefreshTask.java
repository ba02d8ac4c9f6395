/*
 * Each timer tick only posts message 0 to AC_RealTime's handler, which moves the refresh onto that
 * handler's thread.
 */
package com.weltevan.thecartheworld.activities;

import java.util.TimerTask;

class RealTimeRefreshTask extends TimerTask {

    final AC_RealTime activity;

    RealTimeRefreshTask(AC_RealTime realTime) {
        this.activity = realTime;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(0);
    }
}
