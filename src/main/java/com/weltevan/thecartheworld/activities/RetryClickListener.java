/*
 * Click handler that retries loading the captcha through resetCaptcha, the same action as
 * RefreshCaptchaClickListener.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
		final AC_Register c;

		RetryClickListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onClick(View v) {
			c.resetCaptcha();
		}
	}
