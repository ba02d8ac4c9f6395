/*
 * Click handler that calls logout on the AC_Mine screen.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class ExitLoginClickListener implements View.OnClickListener {
	final AC_Mine activity;
	ExitLoginClickListener(AC_Mine ac) {
		activity = ac;
	}
	public void onClick(View v) {
		activity.logout();
	}
}
