package com.weltevan.thecartheworld.activities;

import android.util.Log;

import com.weltevan.thecartheworld.App_Application;

/**
 * Process-wide handler for uncaught exceptions: logs the exception with the thread it ended, then
 * hands it on to the handler that was installed before, so the process ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final App_Application application;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashHandler(App_Application application) {
		this.application = application;
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(application.getPackageName(), "uncaught exception in " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
