/*
 * Dialog button handler that starts the activity's upgrade; any exception from it is shown to the
 * user with its message and reported through onUpgradeFailed.
 */
package com.weltevan.thecartheworld.activities;

import android.content.DialogInterface;

class UpgradeClickListener implements DialogInterface.OnClickListener {


    final AC_BaseCheckVersion activity ;

    UpgradeClickListener(AC_BaseCheckVersion checkVersionActivity) {
        activity = checkVersionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startUpgrade();
        }
        catch (Exception e) {
            activity.showMessage("升级失败：" + e.getMessage());
            activity.onUpgradeFailed();
        }
    }
}
