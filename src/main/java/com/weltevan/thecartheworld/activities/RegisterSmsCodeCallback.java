package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.R;

/**
 * Handles the SMS code request: a failure shows its reason and enables the button again.
 */
class RegisterSmsCodeCallback extends AsyncResultCallback {
		final AC_Register c;

		RegisterSmsCodeCallback(AC_Register context) {
			this.c = context;
		}

		@Override
		protected void onError(Exception result) {
			// msgDismissWaiting is sent before any other step.
			c.handler.sendEmptyMessage(c.msgDismissWaiting);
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

		@Override
		protected void onSuccess(String result) {
			// The code is sent; only the waiting dialog closes.
			c.handler.sendEmptyMessage(c.msgDismissWaiting);
		}

	}
