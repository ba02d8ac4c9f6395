package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.TerminalInfo;

class MainTerminalCallback implements TerminalCallback {

	final AC_Main  activity;
	MainTerminalCallback (AC_Main ac){
		activity =ac;
	}
	/**
	 * onStart sends message 1 (list loaded) and onError message 2 (load failed). The other
	 * callbacks are ignored.
	 */
	public void onStart() {
		activity.handler.sendEmptyMessage(1);
	
	}

	public void onTerminalReceived(TerminalInfo info) {
	}

	public void onError(String errorMessage) {
		activity.handler.sendEmptyMessage(2);
		
	}

	public void onComplete() {
		
	}

	public void onMessage(String errorMessage) {
		
	}

}
