/*
 * Result handler for the server connection step of registration. When the step finishes, the
 * captcha load starts. On failure the spinner stops and the captcha area switches to the retry
 * text.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thread.ResultHandler;
import com.weltevan.thecartheworld.util.Logger;

class ServerConnectCallback extends ResultHandler {
		final AC_Register c;

		ServerConnectCallback(AC_Register context) {
			this.c = context;
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			c.loadCaptcha();
		}

		@Override
		protected void onError(Exception ex) {
			super.onError(ex);
			Logger.debug(c.className, "与服务端连接失败" + ex.getMessage());
			c.imgVerifyWaiting.setVisibility(View.GONE);
			c.imgVerifyWaiting.stopWaiting();
			c.imgVerifyImage.setVisibility(View.GONE);
			c.reGetImgVerifyText.setVisibility(View.VISIBLE);
		}

	}
