/*
 * Title-bar handling for the password-reset screen: back closes it without saving anything, and
 * head and operate taps are ignored.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class PasswordResetActionListener implements OnTitleActionClickListener {

    final AC_PasswordReset activity;

    PasswordResetActionListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onHeadClick() {
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }

    @Override
    public void onOperateClick() {
    }
}
