/*
 * Looks up the address of one point by sending a coordinate request on a new thread, with results
 * delivered through the callback.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.AddressResponse;
import com.weltevan.thecartheworld.mode.GetAddressByCoordinateRequest;
import com.weltevan.thecartheworld.mode.PointInfo;
import com.weltevan.thecartheworld.request.RequestTask;

public class AddressFetcher {
	PointInfo request = null;
	AddressCallback callback;
	/**
	 * Read by AddressFetchListener; once set, no callback fires, but cancel does not stop a
	 * request already running.
	 */
	boolean cancelled = false;

	public AddressFetcher(PointInfo point, AddressCallback callback) {
		this.request = point;
		this.callback = callback;
		this.cancelled = false;
	}

	public void cancel() {
		this.cancelled = true;
	}

	public void execute() {
		GetAddressByCoordinateRequest req = new GetAddressByCoordinateRequest();
		req.setLatitude(this.request.longitude);
		req.setLongitude(this.request.latitude);
		AddressFetchListener listener = new AddressFetchListener(this);
		RequestTask<AddressResponse> task = new RequestTask<AddressResponse>(
				req, listener, new AddressResponse());
		// Callbacks arrive on this background thread, not the caller's.
		new Thread(task).start();
	}
}
