/*
 * Click handler that asks the registration screen for a fresh captcha by calling resetCaptcha.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class RefreshCaptchaClickListener implements View.OnClickListener {
		final AC_Register c;

		RefreshCaptchaClickListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onClick(View v) {
			c.resetCaptcha();
		}
	}
