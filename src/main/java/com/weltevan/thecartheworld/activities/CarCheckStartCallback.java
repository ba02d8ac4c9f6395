package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

/**
 * A ResultHandler bound to AC_CarCheck so that subclasses can reach its fields; starts the check
 * once the worker's looper is ready.
 */
class CarCheckStartCallback extends ResultHandler {
	
	
	final AC_CarCheck  activity;
	CarCheckStartCallback(AC_CarCheck p) {
		activity=p;
	}

	@Override
	protected void onFinished() {
		activity.startCheck();
	}
}
