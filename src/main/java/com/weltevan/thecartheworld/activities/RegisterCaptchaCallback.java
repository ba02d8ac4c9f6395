/*
 * Applies the outcome of a captcha load to the registration screen. Both paths stop and hide the
 * waiting spinner. Success stores the code and shows the image, while failure clears the code and
 * shows the retry text.
 */
package com.weltevan.thecartheworld.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltevan.thecartheworld.util.Logger;

class RegisterCaptchaCallback extends AsyncResultCallback {
		
		final AC_Register c;

		RegisterCaptchaCallback(AC_Register context) {
			this.c = context;
		}

		@Override
		protected void onError(Exception result) {
			super.onError(result);
			// Clearing the code on failure keeps a code from an earlier image from staying in use.
			c.captchaCode = null;
			String msg = "未知异常";
			if(result != null) {
				msg = result.getMessage();
			}
			// Falls back to the unknown-error text when the exception is null or its message is
			// null.
			msg = (msg == null) ? "未知异常" : msg;
			Logger.debug(c.className, "获取验证码失败"+msg);
			c.imgVerifyWaiting.setVisibility(View.GONE);
			c.imgVerifyWaiting.stopWaiting();
			c.imgVerifyImage.setVisibility(View.GONE);
			c.reGetImgVerifyText.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onSuccess(String code, Drawable drawable) {
			super.onSuccess(code, drawable);
			c.captchaCode = code;
			c.imgVerifyImage.setVisibility(View.VISIBLE);
			c.imgVerifyImage.setImageDrawable(drawable);
			c.imgVerifyWaiting.setVisibility(View.GONE);
			c.imgVerifyWaiting.stopWaiting();
			c.reGetImgVerifyText.setVisibility(View.GONE);
		}
	}
