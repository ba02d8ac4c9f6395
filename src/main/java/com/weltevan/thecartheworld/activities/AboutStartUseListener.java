/*
 * Opens the user-guide screen through its implicit action with request code 0, passing the About
 * screen's start-use button text as the "ButtonName" extra.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.view.View;

import com.weltevan.thecartheworld.R;

class AboutStartUseListener   implements View.OnClickListener {
	final AC_About activity;
	AboutStartUseListener (AC_About ac) {
		activity =ac;
	}
	public void onClick(View v) {
		Intent i = new Intent("com.thecartheworld.userguide");
		i.putExtra("ButtonName", activity.getResources().getString(
				R.string.ac_about_startuse));
		activity.startActivityForResult(i,0);
	}
}
