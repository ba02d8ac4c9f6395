/*
 * Map events for AC_RealTime: marker taps toggle positionInfoView, map taps close it, and map
 * readiness starts the refresh timer.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.weltevan.thecartheworld.map.MapEventListener;
import com.weltevan.thecartheworld.mode.CarCurPositionInfo;

class RealTimeMapListener implements MapEventListener {

    final AC_RealTime activity;

    RealTimeMapListener(AC_RealTime realTime) {
        this.activity = realTime;
    }

    @Override
    public boolean onMarkerClicked(Marker marker) {
        // The marker's attached object must be a CarCurPositionInfo, and it feeds the panel
        // together with curTerminal.
        CarCurPositionInfo info = (CarCurPositionInfo) marker.getObject();
        // A tap on a marker while the panel shows hides it.
        if (this.activity.positionInfoView.getVisibility() == View.VISIBLE) {
            this.activity.positionInfoView.hide();
        } else {
            this.activity.positionInfoView.updatePosition(this.activity.curTerminal, info);
            this.activity.positionInfoView.show();
        }
        return false;
    }

    @Override
    public void onMapClicked() {
        if (this.activity.positionInfoView.getVisibility() == View.VISIBLE) {
            this.activity.positionInfoView.hide();
        }
    }

    @Override
    public void onMapReady() {
        // Set before startRefreshTimer, so anything that reads mapReady from then on sees true.
        this.activity.mapReady = true;
        this.activity.startRefreshTimer();
    }
}
