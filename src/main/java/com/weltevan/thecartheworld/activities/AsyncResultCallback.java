package com.weltevan.thecartheworld.activities;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.weltevan.thread.ResultHandler;

import java.util.Map;

/**
 * Result of one queued request of a request worker (RegisterRequestWorker, ResetRequestWorker), on the
 * thread that created it: 0 = exception, 1 = SMS code, 2 = captcha map (CAPTCHA, CAPTCHAImg),
 * 3 = done.
 */
public abstract class AsyncResultCallback extends ResultHandler {
	protected void onSuccess(String result) {}

	protected void onSuccess(String code, Drawable image) {}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			onError(msg.obj instanceof Exception ? (Exception) msg.obj : new IllegalArgumentException("异常信息无效"));
			break;
		case 1:
			onSuccess((String) msg.obj);
			break;
		case 2:
			Map<?, ?> data = (Map<?, ?>) msg.obj;
			onSuccess((String) data.get("CAPTCHA"), (Drawable) data.get("CAPTCHAImg"));
			break;
		case 3:
			onFinished();
			break;
		}
	}
}
