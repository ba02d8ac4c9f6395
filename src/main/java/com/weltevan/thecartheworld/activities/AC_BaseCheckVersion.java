package com.weltevan.thecartheworld.activities;

/**
 * Base of the screens that check for an update.
 */
public abstract class AC_BaseCheckVersion extends AC_BaseLogined {

	protected void handleExit(boolean force) {
		exit();
	}
}
