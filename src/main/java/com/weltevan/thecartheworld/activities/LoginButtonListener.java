/*
 * The login button is disabled while input is checked and submitted; it is re-enabled here only
 * when checkInput fails.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {

	final AC_Login activity;

	LoginButtonListener(AC_Login activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loginButton.setEnabled(false);
		if (!activity.checkInput()) {
			activity.loginButton.setEnabled(true);
		} else {
			activity.submitLogin();

		}

	}
}
