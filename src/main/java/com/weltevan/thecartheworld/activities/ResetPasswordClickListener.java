/*
 * Starts the password-reset screen through its implicit action via the login activity's context,
 * without waiting for a result.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {

	final AC_Login  activity;
	ResetPasswordClickListener (AC_Login ac){
		activity =ac;
	}
	public void onClick(View v) {
		Intent i = new Intent("com.thecartheworld.resetpwd");
		activity.context.startActivity(i);
	}
}
