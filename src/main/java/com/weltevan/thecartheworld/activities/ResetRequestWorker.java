/*
 * Keeps the base worker's queueing, callback pairing and captcha fetch, and overrides only what
 * the SMS and submit steps send. The three public methods are renamed entry points that enqueue
 * through the base class. Results therefore still pair with callbacks oldest first, and are
 * dropped in the same way before the looper is ready.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.mode.AlterPasswordRequest;
import com.weltevan.thecartheworld.mode.EmptyResponse;
import com.weltevan.thecartheworld.mode.SendVerifySmsRequest;
import com.weltevan.thecartheworld.mode.SmsCodeResponse;
import com.weltevan.thread.ResultHandler;

/**
 * Request worker of the password reset screen: the same queue and image captcha as RegisterRequestWorker,
 * with the SMS code sent to an existing account (sendverifysms) and its password changed
 * (AlterUserPwd) in place of the register requests. Results: 0 = exception, 1 = SMS code,
 * 2 = captcha map, 3 = password changed.
 */
public class ResetRequestWorker extends RegisterRequestWorker {

	public ResetRequestWorker(Context context, ResultHandler handler) {
		super(context, handler);
	}

	public void requestCaptcha(AsyncResultCallback callback) {
		enqueueCaptcha(callback);
	}

	public void requestSmsCode(AsyncResultCallback callback, String tel) {
		enqueueSmsCode(callback, tel);
	}

	public void submitPasswordReset(AsyncResultCallback callback, String tel, String newPassword, String verifyCode) {
		// This uses the registration message (what 2), which the overridden registerUser below
		// turns into a password change.
		enqueueRegistration(callback, tel, newPassword, verifyCode);
	}

	@Override
	protected void sendSmsCode(final AsyncResultCallback callback, String smsTel) {
		try {
			SendVerifySmsRequest req = new SendVerifySmsRequest();
			req.setPhoneNumber(smsTel);
			SmsCodeResponse res = new SmsCodeResponse();
			super.sendRequest(req, res);
			// The command error is used as given, with no fallback text, so a null error gives an
			// Exception whose message is null.
			if (!res.isSuccess()) {
				callback.sendMessage(callback.obtainMessage(0, new Exception(res.getCmdError())));
			} else {
				// A successful reply is forwarded even when its code is null; the base version
				// checks for that case.
				callback.sendMessage(callback.obtainMessage(1, res.getCode()));
			}
		} catch (Exception ex) {
			callback.sendMessage(callback.obtainMessage(0, new Exception("ex:获取验证短信失败!" + ex.getMessage())));
		}
	}

	@Override
	protected void registerUser(final AsyncResultCallback callback, String tel, String newPassword, String verifyCode) {
		try {
			AlterPasswordRequest req = new AlterPasswordRequest();
			req.setUserId(tel);
			req.setNewPassword(newPassword);
			req.setVerifyCode(verifyCode);
			EmptyResponse res = new EmptyResponse();
			super.sendRequest(req, res);
			if (!res.isSuccess()) {
				// As in sendSmsCode here, the command error is used without a fallback text.
				callback.sendMessage(callback.obtainMessage(0, new Exception(res.getCmdError())));
			} else {
				callback.sendMessage(callback.obtainMessage(3, null));
			}
		} catch (Exception ex) {
			// An exception with message "refused" arrives as "ex:重设密码失败!refused".
			callback.sendMessage(callback.obtainMessage(0, new Exception("ex:重设密码失败!" + ex.getMessage())));
		}
	}
}
