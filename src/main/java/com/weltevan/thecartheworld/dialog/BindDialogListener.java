package com.weltevan.thecartheworld.dialog;

/**
 * Told by Dg_BindTerminal when its bind button passes the input checks, or its scan icon is
 * pressed.
 */
public interface BindDialogListener {
	void onBindRequested(String sn, String simNum, String carNum);

	void onScanRequested();
}
