/*
 * Applies a sex choice. A value of 0 shows 男 and any other value shows 女, and the number is stored
 * as text, so 1 becomes gender "1". The dialog then closes.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.dialog.SexChoiceListener;

class SexSelectedListener implements SexChoiceListener {

        final SexSelectClickListener owner;

        SexSelectedListener(SexSelectClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onSexSelected(int sex) {
            owner.c.sexText.setText(sex == 0 ? "男" : "女");
            owner.c.userInfo.setGender(String.valueOf(sex));
            owner.c.sexDialog.dismiss();
        }
    }
