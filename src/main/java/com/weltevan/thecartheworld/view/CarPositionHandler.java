/*
 * Copies the address stored in the position info into its location label. The message content is
 * ignored, so any message triggers a refresh.
 */
package com.weltevan.thecartheworld.view;

import android.os.Handler;
import android.os.Message;

class CarPositionHandler extends Handler {
    final View_Location_CarPositionInfo carPositionInfo;

    CarPositionHandler(View_Location_CarPositionInfo p) {
		carPositionInfo = p;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		carPositionInfo.locationText.setText(carPositionInfo.positionInfo.getAddress());
	}
}
