/*
 * Shows the password popup when the field gains focus and hides it when focus is lost, while
 * keeping the soft keyboard from appearing.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.util.DeviceUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {

	final AC_Login  activity;
	PasswordFocusListener (AC_Login ac){
		activity =ac;
	}
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && activity.pwdPopup != null) {
			activity.pwdPopup.hide();
		} else {
			// The input type is saved before soft input is disabled and put back afterward, so the
			// field keeps its original type.
			int cacheInputType = activity.pwdEdit.getInputType();
			activity.pwdPopup.show();
			DeviceUtil.disableSoftInput(activity,activity.pwdEdit);
			activity.pwdEdit.setInputType(cacheInputType);
		}

	}
}
