/*
 * Receives the outcome of a captcha image load for AC_PasswordReset and updates its fields and
 * views. Success stores the code and shows the image. Failure clears the code and swaps the image
 * for the retry text.
 */
package com.weltevan.thecartheworld.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltevan.thecartheworld.util.Logger;

class CaptchaLoadCallback extends AsyncResultCallback {

    final AC_PasswordReset activity;

    CaptchaLoadCallback(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    protected void onError(Exception ex) {
        super.onError(ex);
        // Cleared so that no code from an earlier load stays set while no image is shown.
        this.activity.imgCode = null;
        // Falls back to the generic text when ex is null or its message is null.
        String error = "未知异常";
        if (ex != null) {
            error = ex.getMessage();
        }
        if (error == null) {
            error = "未知异常";
        }
        Logger.debug(this.activity.className, "获取验证码失败" + error);
        // On error the spinner and image hide, and the retry text shows.
        this.activity.imgCodeWaiting.setVisibility(View.GONE);
        this.activity.imgCodeWaiting.stopWaiting();
        this.activity.imgCodeView.setVisibility(View.GONE);
        this.activity.refetchImgCodeText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSuccess(String imgCode, Drawable drawable) {
        super.onSuccess(imgCode, drawable);
        // The code and the drawable are set together, so the shown picture matches
        // activity.imgCode.
        this.activity.imgCode = imgCode;
        this.activity.imgCodeView.setVisibility(View.VISIBLE);
        this.activity.imgCodeView.setImageDrawable(drawable);
        this.activity.imgCodeWaiting.setVisibility(View.GONE);
        this.activity.imgCodeWaiting.stopWaiting();
        this.activity.refetchImgCodeText.setVisibility(View.GONE);
    }
}
