package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.TerminalInfo;

class MainTerminalCallback implements TerminalCallback {

	final AC_Main  activity;
	MainTerminalCallback (AC_Main ac){
		activity =ac;
	}
	/**
	 * Only onStart has an effect, sending message 1. The other callbacks are ignored.
	 */
	public void onStart() {
		activity.handler.sendEmptyMessage(1);
	
	}

	public void onTerminalInfo(TerminalInfo info) {
	}

	public void onStartFailed(String errorMessage) {
	
		
	}

	public void onStop() {
		
	}

	public void onStopFailed(String errorMessage) {
		
	}

}
