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
			// one replaces any earlier backKeyHandler.
			if(!isFocus && null != c.backKeyHandler)
			{
				c.backKeyHandler.hide();
			}else
			{
				c.backKeyHandler = new VirtualKeyboard(c, c.context, c.repeatPwdEdit);
				// The input type is saved before disableSoftInput and restored after it, so
				// masking stays as set.
				int inputType = c.repeatPwdEdit.getInputType();
				c.backKeyHandler.show();
				DeviceUtil.disableSoftInput(c, c.repeatPwdEdit);
				c.repeatPwdEdit.setInputType(inputType);
			}
		}
	}
