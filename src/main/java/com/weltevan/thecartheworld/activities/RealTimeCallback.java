/*
 * A ResultHandler whose finish and error callbacks are both empty, so neither outcome changes
 * AC_RealTime.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

class RealTimeCallback extends ResultHandler {

    final AC_RealTime activity;

    RealTimeCallback(AC_RealTime realTime) {
        this.activity = realTime;
    }

    @Override
    protected void onFinished() {
    }

    @Override
    protected void onError(Exception ex) {
    }
}
