package com.weltevan.thecartheworld.activities;

import android.os.Bundle;

import com.weltevan.thecartheworld.mode.TerminalInfo;

/**
 * Base of the screens used after login: holds the current terminal, taken from AppState when the
 * screen is created, and quits the request workers it registers when it finishes.
 */
public abstract class AC_BaseLogined extends AC_BaseCheckHijack {

	/** Tag of the dialogs this screen shows. */
	protected String tag = getClass().getSimpleName();

	protected TerminalInfo curTerminal = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		curTerminal = AppState.getInstance().getTerminalInfo();
	}

	/**
	 * Called by a screen once its views are set up; runs its own extra setup.
	 */
	protected void setupBase() {
		onExtraSetup();
	}

	protected void onExtraSetup() {
	}

	/**
	 * The worker is quit when this screen finishes.
	 */
	protected void registerTask(BaseRequestWorker task) {
		addFinishCallback(task);
	}

	@Override
	protected void onPauseHook() {
	}
}
