package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.dialog.SexChoiceListener;

class SexSelectedListener implements SexChoiceListener {

        final SexSelectClickListener c;

        SexSelectedListener(SexSelectClickListener context) {
            this.c = context;
        }

        @Override
        public void onSexSelected(int i) {
            // 0 shows 男 and any other value shows 女. The gender is stored as the number's text, so
            // 1 is stored as "1".
            c.c.sexText.setText(i == 0 ? "男" : "女");
            c.c.userInfo.setGender(String.valueOf(i));
            c.c.sexDialog.dismiss();
        }
    }
