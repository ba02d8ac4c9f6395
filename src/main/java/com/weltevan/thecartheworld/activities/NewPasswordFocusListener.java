/*
 * Pops the in-app keyboard over the new-password field on focus and hides it on blur.
 * activity.pwdPopup is shared with the confirm-password listener, so each focus replaces it.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.view.VirtualKeyboard;

class NewPasswordFocusListener implements View.OnFocusChangeListener {

    final AC_PasswordReset activity;

    NewPasswordFocusListener(AC_PasswordReset passWordReset) {
        this.activity = passWordReset;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focus loss before any keyboard is created falls to the else branch and shows one.
        if (!hasFocus && this.activity.pwdPopup != null) {
            this.activity.pwdPopup.hide();
        } else {
            this.activity.pwdPopup = new VirtualKeyboard(this.activity, this.activity.context, this.activity.newPwdEdit);
            // Read before disableSoftInput and written back after it, so the field keeps its prior
            // input type.
            int inType = this.activity.newPwdEdit.getInputType();
            this.activity.pwdPopup.show();
            DeviceUtil.disableSoftInput(this.activity, this.activity.newPwdEdit);
            this.activity.newPwdEdit.setInputType(inType);
        }
    }
}
