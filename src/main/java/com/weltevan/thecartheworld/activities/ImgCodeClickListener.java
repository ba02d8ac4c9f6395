/*
 * Tapping the captcha view asks AC_PasswordReset to refresh its image code, and the tapped view
 * itself is ignored.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class ImgCodeClickListener implements View.OnClickListener {

    final AC_PasswordReset activity;

    ImgCodeClickListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onClick(View v) {
        this.activity.refreshImgCode();
    }
}
