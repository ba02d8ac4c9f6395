/*
 * Checks a current-position reply for AC_RealTime and reports it through the handler. A usable
 * position goes out as message 1, and anything else as message 2.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.CurPositionResponse;

class RealTimeLocationListener implements PositionResultListener {

    final AC_RealTime activity;

    RealTimeLocationListener(AC_RealTime realTime) {
        this.activity = realTime;
    }

    @Override
    public void onSubmitSuccess(CurPositionResponse result) {
        String time;
        double longitude;
        double latitude;
        if (result.getPosition() != null) {
            time = result.getPosition().getGpsTime();
            longitude = result.getPosition().getOffsetLongitude();
            latitude = result.getPosition().getOffsetLatitude();
            // Rejects a missing time or the literal "null" time, and any coordinate at or below
            // 1.0. For example, longitude 116.4 with latitude 0.0 sends message 2.
            if (time == null || time.length() <= 0 || time.equalsIgnoreCase("null") || longitude <= 1.0d || latitude <= 1.0d) {
                Message nullMsg = this.activity.handler.obtainMessage();
                nullMsg.what = 2;
                nullMsg.obj = "经纬度信息为0";
                this.activity.handler.sendMessage(nullMsg);
                return;
            }
            // Stored before message 1 is sent, so curPosition is already set when the handler
            // runs.
            this.activity.curPosition = result.getPosition();
            Message msg = this.activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = result.getPosition();
            this.activity.handler.sendMessage(msg);
            return;
        }
        // A reply with no position sends message 2 with a null obj, unlike the other error paths,
        // which carry text.
        this.activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSubmitError(String error) {
        Message errorMsg = this.activity.handler.obtainMessage();
        errorMsg.what = 2;
        errorMsg.obj = error;
        this.activity.handler.sendMessage(errorMsg);
    }
}
