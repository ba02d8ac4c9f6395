/*
 * Title-bar actions for the About screen: back finishes the activity, and operate and head taps do
 * nothing.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class AboutTitleBarListener implements OnTitleActionClickListener {
	final AC_About activity;
	AboutTitleBarListener (AC_About ac){
		activity=ac;
	}
	public void onBackClick() {
		activity.finish();
	}

	public void onOperateClick() {

	}

	public void onHeadClick() {

	}

}
