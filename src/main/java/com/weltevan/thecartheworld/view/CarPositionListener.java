package com.weltevan.thecartheworld.view;

import com.weltevan.thecartheworld.activities.AddressCallback;
import com.weltevan.thecartheworld.mode.PointInfo;

class CarPositionListener implements AddressCallback {
    final View_Location_CarPositionInfo carPositionInfo;
	
    CarPositionListener(View_Location_CarPositionInfo p) {
		carPositionInfo = p;
	}
	/**
	 * A result is applied only when its point equals the current offset position exactly, so
	 * answers for an earlier position are dropped; the point holds the offset longitude in latitude
	 * and the offset latitude in longitude, as the panel built it. The label update goes through
	 * the handler.
	 */
	@Override
	public void onAddressSuccess(PointInfo point, String address) {
		if ((carPositionInfo.positionInfo.getOffsetLongitude() == point.latitude) && (carPositionInfo.positionInfo.getOffsetLatitude() == point.longitude)) {
			carPositionInfo.positionInfo.setAddress(address);
			carPositionInfo.handler.sendMessage(carPositionInfo.handler.obtainMessage());
		}
	}
	@Override
	public void onAddressError(PointInfo point, String address) {
		// The error text is stored and shown the same way as an address.
		if ((carPositionInfo.positionInfo.getOffsetLongitude() == point.latitude) && (carPositionInfo.positionInfo.getOffsetLatitude() == point.longitude)) {
			carPositionInfo.positionInfo.setAddress(address);
			carPositionInfo.handler.sendMessage(carPositionInfo.handler.obtainMessage());
		}
	}
}
