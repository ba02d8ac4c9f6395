/*
 * Each timer tick posts message 0 to the activity's handler, then requests terminal info for
 * curTerminal from the timer's own thread.
 */
package com.weltevan.thecartheworld.activities;

import java.util.TimerTask;

class MonitorRefreshTask extends TimerTask {

    final AC_RealMonitor activity;

    MonitorRefreshTask(AC_RealMonitor realMonitor) {
        this.activity = realMonitor;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(0);
        this.activity.obdWorker.submitTerminalInfo(this.activity.curTerminal);
    }
}
