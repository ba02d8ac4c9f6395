package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.R;

/**
 * Handles the SMS code request and turns the send button back on either way.
 */
class SmsCodeCallback extends AsyncResultCallback {

    final AC_PasswordReset activity;

    SmsCodeCallback(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    protected void onError(Exception ex) {
        // msgHideWaiting is sent first on both paths, pairing with the msgShowWaiting sent by
        // SendCodeClickListener.
        this.activity.handler.sendEmptyMessage(this.activity.msgHideWaiting);
        super.onError(ex);
        // Cleared so a failed request leaves the screen asking for the SMS first.
        this.activity.smsCode = null;
        String error = "未知异常";
        if (ex != null) {
            error = ex.getMessage();
            // An exception with a null or empty message falls back to "获取验证短信失败".
            if (error == null || error.length() <= 0) {
                error = "获取验证短信失败";
            }
        }
        if (error == null) {
            error = "未知异常";
        }
        this.activity.showToast(error);
        this.activity.smsCodeButton.setEnabled(true);
        this.activity.smsCodeButton.setBackgroundResource(R.drawable.bg_btn_apptheme2);
    }

    @Override
    protected void onSuccess(String result) {
        this.activity.handler.sendEmptyMessage(this.activity.msgHideWaiting);
        super.onSuccess(result);
        this.activity.smsCode = result;
        this.activity.smsCodeButton.setEnabled(true);
        this.activity.showToast("已发送短信验证码,请注意查收！");
    }
}
