/*
 * Starts the registration screen through its implicit action, using the login activity's context
 * field.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final AC_Login activity;
	RegisterClickListener(AC_Login ac) {
		activity = ac;
	}

	public void onClick(View v) {

		Intent i = new Intent("com.thecartheworld.register");
		activity.context.startActivity(i);
	}
}
