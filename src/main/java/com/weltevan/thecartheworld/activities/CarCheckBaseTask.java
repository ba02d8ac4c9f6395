package com.weltevan.thecartheworld.activities;

import com.weltevan.thread.ResultHandler;

/**
 * A ResultHandler bound to AC_CarCheck so that subclasses can reach its fields.
 */
class CarCheckBaseTask extends ResultHandler {
	
	
	final AC_CarCheck  activity;
	CarCheckBaseTask(AC_CarCheck p) {
		activity=p;
	}
}
