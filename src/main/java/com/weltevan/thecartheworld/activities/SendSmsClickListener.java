package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.R;

class SendSmsClickListener implements View.OnClickListener {
		final AC_Register c;

		SendSmsClickListener(AC_Register context) {
			this.c = context;
		}

		@Override
		public void onClick(View v) {
			// Invalid input returns here, before the button is disabled, so the button stays
			// usable.
			if(!c.validateInput()) {
				return;
			}
			// Disabled and greyed before the request. RegisterSmsCodeCallback enables it again on
			// failure.
			c.getSmsButton.setEnabled(false);
			c.getSmsButton.setBackgroundResource(R.drawable.bg_btn_unable);
			c.handler.sendEmptyMessage(c.msgSmsWaiting);
			c.requestSmsCode();
		}
	}
