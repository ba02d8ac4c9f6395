package com.weltevan.thecartheworld.activities;

/**
 * Result of the register request. The error path sends handler message msgDismissWaiting (close
 * the waiting dialogs) and leaves the screen open; the finish path sends msgFinish.
 */
class RegisterResultCallback extends AsyncResultCallback {

	final AC_Register c;

	RegisterResultCallback(AC_Register context) {
		this.c = context;
	}

	@Override
	protected void onError(Exception result) {
		c.handler.sendEmptyMessage(c.msgDismissWaiting);
		super.onError(result);
		c.smsCode = null;
		String msg = "未知异常";
		if (result != null) {
			msg = result.getMessage();
			// A missing or empty exception message falls back to the register-failure text instead
			// of showing a blank toast.
			if ((null == msg) || (0 >= msg.length())) {
				msg = "新用户注册失败";
			}
		}
		msg = (msg == null) ? "未知异常" : msg;
		c.showToast(msg);
		// Re-enabled so the user can submit again after a failure.
		c.sureButton.setEnabled(true);
	}

	@Override
	protected void onFinished() {

		super.onFinished();

		// 注册成功后记录用户手机号和密码; the phone is the user id that a re-login sends
		c.userSession.setLoginId(c.phoneNumber);
		c.userSession.setUserId(c.phoneNumber);
		c.userSession.setLoginPwd(c.password);

		// 提示用户注册成功
		c.showToast("注册成功！");

		c.handler.sendEmptyMessage(c.msgFinish);
	}

}
