/*
 * Reports an address lookup's result for a point: the address or an error text.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.PointInfo;

public interface AddressCallback {
	public void onAddressSuccess(PointInfo request, String address);
	public void onAddressError(PointInfo request, String errMsg);
}
