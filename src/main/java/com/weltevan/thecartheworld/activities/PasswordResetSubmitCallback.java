/*
 * Completes a password-reset submit. Both outcomes dismiss resetDialog if it exists and log a
 * statistics event with the phone number. Success toasts and closes the screen, while failure
 * toasts the reason and keeps the screen open.
 */
package com.weltevan.thecartheworld.activities;

import com.baidu.mobstat.StatService;
import com.weltevan.thecartheworld.R;

class PasswordResetSubmitCallback extends AsyncResultCallback {

    final AC_PasswordReset activity;

    PasswordResetSubmitCallback(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        if (this.activity.resetDialog != null) {
            this.activity.resetDialog.dismiss();
        }
        this.activity.showToast("密码重设成功，您的新密码已生效！");
        StatService.onEvent(this.activity.context, this.activity.getString(R.string.resetpwd_forget_password_statistic_event), String.format(this.activity.getString(R.string.resetpwd__success_format), this.activity.telNumber));
        this.activity.finish();
    }

    @Override
    protected void onError(Exception ex) {
        super.onError(ex);
        if (this.activity.resetDialog != null) {
            this.activity.resetDialog.dismiss();
        }
        String error = "未知异常";
        // A null ex gives the generic text. An exception with a null or empty message gives the
        // reset-failed text instead, so new Exception("") shows that text.
        if (ex != null) {
            error = ex.getMessage();
            if (error == null || error.length() <= 0) {
                error = "重设密码失败";
            }
        }
        if (error == null) {
            error = "未知异常";
        }
        this.activity.showToast(error);
        // The event records the raw exception message, or the fixed failure marker when ex is
        // null.
        StatService.onEvent(this.activity.context, this.activity.getString(R.string.resetpwd_forget_password_statistic_event), String.format(this.activity.getString(R.string.resetpwd__failed_format), this.activity.telNumber, ex != null ? ex.getMessage() : "失败"));
    }
}
