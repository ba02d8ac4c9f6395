/*
 * Title-bar actions for AC_RealTime: back closes it, operate opens the terminal manager for a
 * result, and head does nothing.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class RealTimeActionListener implements OnTitleActionClickListener {

    final AC_RealTime activity;

    RealTimeActionListener(AC_RealTime realTime) {
        this.activity = realTime;
    }

    @Override
    public void onHeadClick() {
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }

    @Override
    public void onOperateClick() {
        Intent intent = new Intent("com.thecartheworld.terminalmanager");
        // Request code 5 marks this launch when its result returns to the activity.
        this.activity.startActivityForResult(intent, 5);
    }
}
