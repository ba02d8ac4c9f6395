/*
 * Drives the destination input of AC_Navi_Input, and only onTextChanged acts. Message 0 goes to
 * the handler before each search, and PoiSearchCallback sends message 1 when results arrive.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.symero.mapnav.TipSearcher;
import com.weltevan.thecartheworld.util.Logger;

/**
 * Runs a tip search on every edit. An empty box switches the list back to the history.
 */
class PoiSearchTextWatcher implements TextWatcher {

    final AC_Navi_Input activity;

    PoiSearchTextWatcher(AC_Navi_Input navi) {
        this.activity = navi;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        try {
            String input = text.toString();
            if (input == null || input.equals("")) {
                // Clearing the box also drops the chosen destination.
                this.activity.end = null;
                this.activity.lv_poi.setAdapter(null);
                this.activity.lv_poi.setAdapter(this.activity.historyAdapter);
            } else if (!this.activity.address.equals(input)) {
                Message msg = this.activity.handler.obtainMessage();
                msg.what = 0;
                this.activity.handler.sendMessage(msg);
                TipSearcher.getInstance().search(this.activity, input, new PoiSearchCallback(this));
            }
        } catch (Exception ex) {
            Logger.debug(this.activity.className, "onTextChanged ex");
            ex.printStackTrace();
        }
    }
}
