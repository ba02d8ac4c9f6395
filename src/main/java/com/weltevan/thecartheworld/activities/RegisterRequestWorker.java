/*
 * Queues three register requests onto the worker's thread: image captcha, SMS code and new-user
 * registration. Each result goes back to the AsyncResultCallback that asked for it. Each enqueue
 * method adds its callback to pendingHandlers and posts a message whose what selects the request.
 * onMessage removes the oldest callback, so callbacks and messages pair up in first-in, first-out
 * order. Results return as callback messages: 0 carries an Exception, 1 the SMS code, 2 a map with
 * captcha code and image, 3 registration success.
 */
package com.weltevan.thecartheworld.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Base64InputStream;

import com.weltevan.thecartheworld.mode.CaptchaResponse;
import com.weltevan.thecartheworld.mode.EmptyResponse;
import com.weltevan.thecartheworld.mode.GetVerifyImgCodeRequest;
import com.weltevan.thecartheworld.mode.NewUserRegisterRequest;
import com.weltevan.thecartheworld.mode.RegisterSmsRequest;
import com.weltevan.thecartheworld.mode.VerifyCodeResponse;
import com.weltevan.thread.ResultHandler;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class RegisterRequestWorker extends BaseRequestWorker {

	/**
	 * While this is null, before onLooperReady, every enqueue method drops its request and never
	 * calls the callback.
	 */
	protected Vector<AsyncResultCallback> pendingHandlers = null;

	public RegisterRequestWorker(Context context, ResultHandler handler) {
		super(context, handler);
		this.context = context;
	}

	/**
	 * 把获取验证码请求入队
	 * @param handler 验证码获取结果处理器
	 */
	public void enqueueCaptcha(AsyncResultCallback handler) {
		if (this.pendingHandlers != null) {
			this.pendingHandlers.add(handler);
			// The captcha request needs no data, so obj is null.
			super.postMessage(0, null);
		}
	}

	/* 结果消息 0: 请求错误 */
	protected void sendError(final AsyncResultCallback callback, Exception ex) {
		if (callback == null)
			throw new NullPointerException("Handler_NewUserRegister无效");
		// Message 0 with the exception is the error result format shared by all three requests.
		callback.sendMessage(callback.obtainMessage(0, ex));
	}

	/**
	 * 把获取手机验证码请求入队
	 * @param handler 结果处理回调器
	 * @param smsTel 短信接收手机号码
	 */
	public void enqueueSmsCode(AsyncResultCallback handler, String smsTel) {
		if (this.pendingHandlers != null) {
			this.pendingHandlers.add(handler);
			super.postMessage(1, smsTel);
		}
	}

	/**
	 * 把提交用户注册请求入队
	 * @param handler 结果处理回调器
	 */
	public void enqueueRegistration(AsyncResultCallback handler, String tel, String newPassword, String verifyCode) {
		if (this.pendingHandlers != null) {
			this.pendingHandlers.add(handler);
			// The keys Tel, NewPWD and SMSCode must match the ones read back in onMessage case 2.
			Map<String, String> data = new HashMap<String,String>();
			data.put("Tel", tel);
			data.put("NewPWD", newPassword);
			data.put("SMSCode", verifyCode);
			super.postMessage(2, data);
		}
	}

	@Override
	protected void onLooperReady() {
		super.onLooperReady();
		this.pendingHandlers = new Vector<AsyncResultCallback>();
	}

	@Override
	protected void onMessage(int what, Object obj) {
		// A message with no waiting callback is discarded, which keeps remove(0) from running on
		// an empty vector.
		if(this.pendingHandlers == null || this.pendingHandlers.size() <= 0)
			return;
		// The oldest callback is taken whatever what is, so it pairs with the oldest posted
		// message.
		AsyncResultCallback handler = this.pendingHandlers.remove(0);
		if (handler == null) return;
		switch (what) {
			case 0: // 获取图形验证码
				this.fetchCaptcha(handler);
				break;
			case 1: // 获取短信验证码
				// smsTel must not be null, because toString is called on it here outside any try.
				this.sendSmsCode(handler, obj.toString());
				break;
			case 2: // 新用户注册
				// Only a Map reaches registerUser. Anything else, or a failed cast of its values,
				// comes back to the callback as message 0.
				if (obj != null && obj instanceof Map<?, ?>) {
					try {
						Map<?, ?> arguments = (Map<?,?>)obj;
						this.registerUser(handler, (String)arguments.get("Tel"), (String)arguments.get("NewPWD"), (String)arguments.get("SMSCode"));
					} catch (Exception exp) {
						this.sendError(handler, exp);
					}
				} else {
					this.sendError(handler, new IllegalArgumentException("Handler_NewUserRegister的Object无效"));
				}
				break;
		}
	}

	/**
	 * API level 8 is where android.util.Base64 and Base64InputStream were added.
	 */
	@TargetApi(8)
	protected void fetchCaptcha(final AsyncResultCallback callback) {
		if (callback == null)
			throw new NullPointerException("Handler_NewUserRegister无效");
		try {
			GetVerifyImgCodeRequest req = new GetVerifyImgCodeRequest();
			CaptchaResponse res = new CaptchaResponse();
			super.sendRequest(req, res);
			// On a refusal, the command error becomes the message only when it is a String;
			// otherwise the fixed failure text is used.
			if (!res.isSuccess()) {
				Object errObj = res.getCmdError();
				String errMsg = (errObj == null) || (!(errObj instanceof String))
						? "获取图形验证码失败"
						: (String)errObj;
				callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
			} else if (res.getCode() == null) {
				callback.sendMessage(callback.obtainMessage(0, new IllegalArgumentException("获取的验证码无效")));
			} else if (res.getImgBase64() == null) {
				callback.sendMessage(callback.obtainMessage(0, new IllegalArgumentException("获取的验证码图像无效")));
			} else {
				String captcha = res.getCode();
				String captchaImgStr = res.getImgBase64();
				// The Base64 text is decoded while Drawable.createFromStream reads from the
				// stream.
				Base64InputStream imgBase64 = new Base64InputStream(new ByteArrayInputStream(captchaImgStr.getBytes("utf-8")), Base64.DEFAULT);
				Drawable captchaImg = Drawable.createFromStream(imgBase64, null);
				// The code and the image travel together in one map, under CAPTCHA and CAPTCHAImg.
				Map<String, Object> data = new HashMap<String,Object>();
				data.put("CAPTCHA", captcha);
				data.put("CAPTCHAImg", captchaImg);
				// 结果消息 2: 图形验证码
				callback.sendMessage(callback.obtainMessage(2, data));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Exception text gets a fixed prefix: an exception with message "timeout" arrives as
			// "ex:获取验证码失败!timeout".
			String errMsg = "ex:获取验证码失败!"+ex.getMessage();
			callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
		}
	}

	protected void sendSmsCode(final AsyncResultCallback callback, String smsTel) {
		if (callback == null)
			throw new NullPointerException("Handler_NewUserRegister无效");
		try {
			RegisterSmsRequest req = new RegisterSmsRequest();
			req.setTel(smsTel);
			VerifyCodeResponse res = new VerifyCodeResponse();
			super.sendRequest(req, res);
			if (!res.isSuccess()) {
				// The server's command error is preferred; when it is null, the fixed text is
				// used.
				String errMsg = res.getCmdError() != null ? res.getCmdError() : "获取验证短信失败";
				callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
			} else if (res.getCode() == null) {
				callback.sendMessage(callback.obtainMessage(0, new IllegalArgumentException("获取的短信验证码无效")));
			} else {
				// 结果消息 1: 短信验证码
				callback.sendMessage(callback.obtainMessage(1, res.getCode()));
			}
		} catch (Exception ex) {
			String errMsg = "ex:获取验证短信失败!"+ex.getMessage();
			callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
		}
	}

	protected void registerUser(final AsyncResultCallback callback, String tel, String newPassword, String verifyCode) {
		if (callback == null)
			throw new NullPointerException("Handler_NewUserRegister无效");
		try {
			NewUserRegisterRequest req = new NewUserRegisterRequest();
			req.setNewPassword(newPassword);
			// The phone number is sent as the user id.
			req.setUserId(tel);
			req.setVerifyCode(verifyCode);
			EmptyResponse res = new EmptyResponse();
			super.sendRequest(req, res);
			if (!res.isSuccess()) {
				String errMsg = res.getCmdError() != null ? res.getCmdError() : "用户注册失败";
				callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
			} else {
				// 结果消息 3: 注册成功
				callback.sendMessage(callback.obtainMessage(3, null));
			}
		} catch (Exception ex) {
			String errMsg = "ex:新用户注册失败!"+ex.getMessage();
			callback.sendMessage(callback.obtainMessage(0, new Exception(errMsg)));
		}
	}
}
