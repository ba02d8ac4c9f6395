/*
 * Click handler that calls AC_Mine.refresh with the argument true.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class MineRefreshClickListener implements View.OnClickListener {
	final AC_Mine   activity;
	MineRefreshClickListener(AC_Mine ac) {
		activity =ac;
	}
	public void onClick(View v) {

		activity.refresh(true);
	
	}

}
