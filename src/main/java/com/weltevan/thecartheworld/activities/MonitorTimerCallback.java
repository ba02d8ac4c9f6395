/*
 * When the awaited background step finishes, polling starts through activity.startPolling. Errors
 * are ignored, so a failure does not start polling from here.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.util.Logger;
import com.weltevan.thread.ResultHandler;

class MonitorTimerCallback extends ResultHandler {

    final AC_RealMonitor activity;

    MonitorTimerCallback(AC_RealMonitor realMonitor) {
        this.activity = realMonitor;
    }

    @Override
    protected void onFinished() {
        this.activity.startPolling();
        Logger.info("wwlh", "inittimer...");
    }

    @Override
    protected void onError(Exception ex) {
    }
}
