package com.weltevan.thecartheworld.activities;

import com.amap.api.location.AMapLocation;
import com.symero.mapnav.LocationCallback;

/**
 * Saves each location fix in AppState, then notifies the input screen.
 */
class NaviLocationListener implements LocationCallback {

    final AC_Navi_Input activity;

    NaviLocationListener(AC_Navi_Input navi) {
        this.activity = navi;
    }

    @Override
    public void onLocation(AMapLocation location) {
        AppState.getInstance().setLocation(location);
        AppState.getInstance().setCityCode(location.getAdCode());
        // Message 3 is sent only after AppState holds the new location and city code.
        this.activity.handler.sendEmptyMessage(3);
    }
}
