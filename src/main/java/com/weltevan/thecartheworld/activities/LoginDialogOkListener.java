package com.weltevan.thecartheworld.activities;

import android.content.DialogInterface;

class LoginDialogOkListener implements DialogInterface.OnClickListener{

	final AC_Login activity;
	LoginDialogOkListener (AC_Login ac){
		activity =ac;
	}
	
	/**
	 * OK leaves the app. Which button was pressed is ignored.
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmExit();
	}
	
}
