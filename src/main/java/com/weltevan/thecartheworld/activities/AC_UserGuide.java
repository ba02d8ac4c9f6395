package com.weltevan.thecartheworld.activities;

import android.os.Message;

/**
 * handles no messages and does nothing on pause.
 */
public class AC_UserGuide extends AC_Base{
	@Override
	public void handleMessage(android.os.Message msg) {

	}

	@Override
	protected void onPauseHook() {
	}
}
