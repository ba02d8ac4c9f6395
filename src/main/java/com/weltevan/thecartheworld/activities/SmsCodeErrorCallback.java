package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.R;

/**
 * Handles a failed SMS code request.
 */
class SmsCodeErrorCallback extends RequestResultHandler {
		final AC_Register c;

		SmsCodeErrorCallback(AC_Register context) {
			this.c = context;
		}

		@Override
		protected void onError(Exception result) {
			// Message 115 is sent before any other step.
			c.handler.sendEmptyMessage(115);
			super.onError(result);
			c.smsCode = null;
			String msg = "未知异常";
			if (result != null) {
				msg = result.getMessage();
				// A missing or empty message falls back to the SMS-failure text.
				if ((null == msg) || (0  >= msg.length())) {
					msg = "获取验证短信失败";
				}
			}
			msg = (msg == null) ? "未知异常" : msg;
			c.showToast(msg);
			// Undoes SendSmsClickListener: the button is enabled again and gets its active
			// background back.
			c.getSmsButton.setEnabled(true);
			c.getSmsButton.setBackgroundResource(R.drawable.bg_btn_apptheme2);
		}

	}
