package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.TerminalInfo;

class MainTerminalCallback implements TerminalCallback {

	final AC_Main  activity;
	MainTerminalCallback (AC_Main ac){
		activity =ac;
	}
	/**
	 * onStart sends msgLoaded (list loaded) and onError msgFailed (load failed). The other
	 * callbacks are ignored.
	 */
	public void onStart() {
		activity.handler.sendEmptyMessage(activity.msgLoaded);
	
	}

	public void onTerminalReceived(TerminalInfo info) {
	}

	public void onError(String errorMessage) {
		activity.handler.sendEmptyMessage(activity.msgFailed);
		
	}

	public void onComplete() {
		
	}

	public void onMessage(String errorMessage) {
		
	}

}
