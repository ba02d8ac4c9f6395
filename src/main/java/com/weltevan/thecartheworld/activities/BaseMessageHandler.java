/*
 * Forwards each message to the owning AC_Base's handleMessage first, then to the Handler default,
 * on this handler's thread.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Handler;
import android.os.Message;

class BaseMessageHandler extends Handler {

    final AC_Base activity;

    BaseMessageHandler(AC_Base base) {
        this.activity = base;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.handleMessage(msg);
        super.handleMessage(msg);
    }
}
