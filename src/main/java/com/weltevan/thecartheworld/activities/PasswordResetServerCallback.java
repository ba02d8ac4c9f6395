/*
 * Handles the outcome of the server connection step for password reset. Success starts the captcha
 * fetch, and failure makes the captcha area fall back to its retry text.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.util.Logger;
import com.weltevan.thread.ResultHandler;

class PasswordResetServerCallback extends ResultHandler {

    final AC_PasswordReset activity;

    PasswordResetServerCallback(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        // Captcha loading is chained here, so it starts only after this step has finished.
        this.activity.fetchImgCode();
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        Logger.debug(this.activity.className, "与服务端连接失败" + e.getMessage());
        // Same view states as a failed captcha load.
        this.activity.imgCodeWaiting.setVisibility(View.GONE);
        this.activity.imgCodeWaiting.stopWaiting();
        this.activity.imgCodeView.setVisibility(View.GONE);
        this.activity.refetchImgCodeText.setVisibility(View.VISIBLE);
    }
}
