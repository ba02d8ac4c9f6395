/*
 * Receives tip-search results for the watcher's activity. On success they replace the shown list,
 * and in every case message 1 is sent to the handler.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.symero.mapnav.ResultCallback;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.mode.StatusCode;

import java.util.List;

class PoiSearchCallback implements ResultCallback {

    final PoiSearchTextWatcher textWatcher;

    PoiSearchCallback(PoiSearchTextWatcher poiSearchTextWatcher) {
        this.textWatcher = poiSearchTextWatcher;
    }

    @Override
    public void onResult(List<Navi_PoiInfoMode> result, StatusCode status) {
        if (status.value == 0) {
            // lv_poi is detached while pois is replaced, then bound again to poiAdapter, which
            // reads pois.
            this.textWatcher.activity.lv_poi.setAdapter(null);
            this.textWatcher.activity.pois = result;
            this.textWatcher.activity.lv_poi.setAdapter(this.textWatcher.activity.poiAdapter);
        }
        Message msg = this.textWatcher.activity.handler.obtainMessage();
        msg.what = 1;
        this.textWatcher.activity.handler.sendMessage(msg);
    }
}
