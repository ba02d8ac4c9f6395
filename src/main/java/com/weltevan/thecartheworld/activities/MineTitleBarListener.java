/*
 * Title-bar actions for the Mine screen: back finishes the activity, and operate and head taps are
 * ignored.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class MineTitleBarListener implements OnTitleActionClickListener {
	final AC_Mine  activity;
	MineTitleBarListener(AC_Mine ac) {
		activity = ac;
	}
	public void onBackClick() {
		activity.finish();
	}

	public void onOperateClick() {

	}

	public void onHeadClick() {

	}

}
