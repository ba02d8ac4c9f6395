/*
 * A tapped POI row becomes the destination and is shown in the input box.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;
import android.widget.AdapterView;

import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final AC_Navi_Input activity;

    PoiItemClickListener(AC_Navi_Input navi) {
        this.activity = navi;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Read through lv_poi's current adapter, so history rows and search results both work.
        this.activity.end = (Navi_PoiInfoMode) this.activity.lv_poi.getAdapter().getItem(position);
        // address is set before setText, so PoiSearchTextWatcher sees the same text and skips a
        // new search.
        this.activity.address = this.activity.end.getName();
        this.activity.et_input.setText(this.activity.end.getName());
    }
}
