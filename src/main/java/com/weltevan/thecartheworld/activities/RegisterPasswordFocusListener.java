/*
 * Shows the app's virtual keyboard for the new-password field when it gains focus, and hides it
 * when focus is lost.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.view.VirtualKeyboard;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
		final AC_Register c;

		RegisterPasswordFocusListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onFocusChange(View view, boolean isFocus) {
			// On focus loss while no keyboard exists yet, the else branch still runs and creates
			// one.
			if(!isFocus && null != c.pwdPopup)
			{
				c.pwdPopup.hide();
			}else
			{
				c.pwdPopup = new VirtualKeyboard(c, c.context, c.newPwdEdit);
				// The input type is saved before disableSoftInput and restored afterwards, so the
				// field keeps its original input type.
				int inputType = c.newPwdEdit.getInputType();
				c.pwdPopup.show();
				DeviceUtil.disableSoftInput(c, c.newPwdEdit);
				c.newPwdEdit.setInputType(inputType);
			}
		}
	}
