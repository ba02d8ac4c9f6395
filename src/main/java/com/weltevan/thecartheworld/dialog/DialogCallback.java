package com.weltevan.thecartheworld.dialog;

/**
 * Told when a dialog that holds it is dismissed.
 */
public interface DialogCallback {
	void onDialogDismissed();
}
