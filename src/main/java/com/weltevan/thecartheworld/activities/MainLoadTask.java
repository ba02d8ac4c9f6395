package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

class MainLoadTask extends ResultHandler {
	final AC_Main activity;

	MainLoadTask(AC_Main activity) {
		this.activity = activity;
		
	}

	protected void onError(Exception e) {

		
	}

	/**
	 * Sends msgLoading first, then starts the terminal load. onError does nothing.
	 */
	protected void onFinished() {
		activity.handler.sendEmptyMessage(activity.msgLoading);
	
		activity.terminalLoader.load();
	}
}
