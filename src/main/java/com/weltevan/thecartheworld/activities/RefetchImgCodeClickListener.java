/*
 * Click listener for the password reset screen that holds only that screen and forwards each click
 * to its refreshImgCode.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

/**
 * Asks the activity for a new captcha image.
 */
class RefetchImgCodeClickListener implements View.OnClickListener {

    final AC_PasswordReset activity;

    RefetchImgCodeClickListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onClick(View v) {
        this.activity.refreshImgCode();
    }
}
