/*
 * Title-bar actions for AC_RealMonitor: back closes the screen, operate opens the terminal
 * manager, and head does nothing.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class MonitorActionListener implements OnTitleActionClickListener {

    final AC_RealMonitor activity;

    MonitorActionListener(AC_RealMonitor realMonitor) {
        this.activity = realMonitor;
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }

    @Override
    public void onOperateClick() {
        Intent intent = new Intent("com.thecartheworld.terminalmanager");
        // Request code 5 identifies this launch when its result comes back to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, 5);
    }

    @Override
    public void onHeadClick() {
    }
}
