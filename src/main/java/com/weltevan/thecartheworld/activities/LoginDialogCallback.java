/*
 * Re-enables the login button each time the login dialog is dismissed, so the user can try again.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.dialog.DialogCallback;

class LoginDialogCallback implements DialogCallback{

	final AC_Login activity;
	LoginDialogCallback (AC_Login ac){
		activity =ac;
	}
	public void onDialogDismissed() {
		activity.loginButton.setEnabled(true);
	}
	
}
