/*
 * Title-bar actions for driving statistics: back finishes the activity, operate opens the terminal
 * manager screen with request code 5, and head taps are ignored.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class DrivingStatisticsBarListener implements OnTitleActionClickListener {
	final AC_DrivingStatistics activity;

	DrivingStatisticsBarListener(AC_DrivingStatistics ac) {
		activity = ac;
	}

	public void onBackClick() {
		activity.finish();
	}

	public void onOperateClick() {
		Intent intent = new Intent("com.thecartheworld.terminalmanager");
		activity.startActivityForResult(intent, 5);
	}

	public void onHeadClick() {

	}

}
