/*
 * Handles title-bar taps on the map-select screen. Only back acts, and it returns the picked map
 * point.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;

import com.weltevan.thecartheworld.view.OnTitleActionClickListener;

class MapSelectActionListener implements OnTitleActionClickListener {

    final AC_Navi_MapSelect activity;

    MapSelectActionListener(AC_Navi_MapSelect navi) {
        this.activity = navi;
    }

    @Override
    public void onHeadClick() {
    }

    @Override
    public void onBackClick() {
        Intent intent = new Intent();
        // Result code 3 and the extra key "mapselected" form the contract with the activity that
        // started this screen.
        intent.putExtra("mapselected", this.activity.mapView.getMapSelectPoint());
        this.activity.setResult(3, intent);
        this.activity.finish();
    }

    @Override
    public void onOperateClick() {
    }
}
