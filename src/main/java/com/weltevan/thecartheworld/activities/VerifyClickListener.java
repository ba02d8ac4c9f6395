/*
 * Submits the password reset only when validateNewPassword passes, and otherwise the tap does
 * nothing here.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {

    final AC_PasswordReset activity;

    VerifyClickListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateNewPassword()) {
            this.activity.submitReset();
        }
    }
}
