/*
 * On every touch of the password field, shows the popup and keeps the soft keyboard from
 * appearing, then restores the saved input type. Returning false lets the field handle the touch
 * as usual.
 */
package com.weltevan.thecartheworld.activities;

import android.view.MotionEvent;
import android.view.View;

import com.weltevan.thecartheworld.util.DeviceUtil;

class PasswordTouchListener implements View.OnTouchListener {

	final AC_Login  activity;
	PasswordTouchListener (AC_Login ac){
		activity =ac;
	}
	public boolean onTouch(View v, MotionEvent event) {
		int cacheInputType = activity.pwdEdit.getInputType();
		activity.pwdPopup.show();
		DeviceUtil.disableSoftInput(activity,activity.pwdEdit);
		activity.pwdEdit.setInputType(cacheInputType);
		return false;
	}
}
