/*
 * When the phone number and captcha pass validation, locks the SMS button, shows the waiting state
 * and requests the code.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.R;

class SendCodeClickListener implements View.OnClickListener {

    final AC_PasswordReset activity;

    SendCodeClickListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validatePhoneAndImgCode()) {
            // SmsCodeCallback re-enables the button and sends msgHideWaiting on either outcome,
            // which pairs with these steps.
            this.activity.smsCodeButton.setEnabled(false);
            this.activity.smsCodeButton.setBackgroundResource(R.drawable.bg_btn_unable);
            this.activity.handler.sendEmptyMessage(this.activity.msgShowWaiting);
            this.activity.sendSmsCode();
        }
    }
}
