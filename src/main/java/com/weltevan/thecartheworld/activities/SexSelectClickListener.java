/*
 * Opens a new sex selection dialog on each click. Any dialog still held in sexDialog is dismissed
 * first, so only one is shown at a time.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_SexSelect;

class SexSelectClickListener implements View.OnClickListener {
    final AC_UserInfo c;

    SexSelectClickListener(AC_UserInfo context) {
        this.c = context;
    }

    @Override
    public void onClick(View arg0) {
        if (c.sexDialog != null) {
            c.sexDialog.dismiss();
        }
        c.sexDialog = Dg_SexSelect.newInstance();
        c.sexDialog.setCancelable(true);
        // The listener gets this object so it can reach the activity through owner.c.
        c.sexDialog.setOnSexSelectedListener(new SexSelectedListener(this));
        // The activity's className serves as the fragment tag.
        c.sexDialog.show(c.getSupportFragmentManager(), c.className);
    }
}
