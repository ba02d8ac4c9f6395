package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.view.VirtualKeyboard;

/**
 * Same keyboard handling as RegisterPasswordFocusListener, but for the repeat password field.
 */
class RegisterConfirmPasswordFocusListener implements View.OnFocusChangeListener {
		final AC_Register c;

		RegisterConfirmPasswordFocusListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onFocusChange(View arg0, boolean isFocus) {
			// The keyboard is hidden only on focus loss with an existing keyboard. Otherwise a new
			// one replaces any earlier pwdPopup.
			if(!isFocus && null != c.pwdPopup)
			{
				c.pwdPopup.hide();
			}else
			{
				c.pwdPopup = new VirtualKeyboard(c, c.context, c.repeatPwdEdit);
				// The input type is saved before disableSoftInput and restored after it, so
				// masking stays as set.
				int inputType = c.repeatPwdEdit.getInputType();
				c.pwdPopup.show();
				DeviceUtil.disableSoftInput(c, c.repeatPwdEdit);
				c.repeatPwdEdit.setInputType(inputType);
			}
		}
	}
