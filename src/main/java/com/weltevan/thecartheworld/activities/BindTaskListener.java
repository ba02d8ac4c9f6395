package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

/**
 * Result handler of the bind task that ignores both its start and errors.
 */
class BindTaskListener extends ResultHandler {
	final AC_BindTerminal c;

	BindTaskListener(AC_BindTerminal context) {
		this.c = context;
	}

	@Override
	protected void onFinished() {
	}

	@Override
	protected void onError(Exception ex) {
	}
}
