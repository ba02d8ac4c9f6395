/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: reverse geocoding
 * against the stand-in's place list (see core.PlaceList). The answer is the place nearest to the
 * point: its address as the formatted address and its district as the city code (both null when
 * the list is empty). The search runs on a background thread and the listener is called on the main
 * thread with code 0 (success), 24 (no point) or 21 (place list unreadable; the result is then null).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.io.IOException;

public final class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	/** Coordinate type of AMap's own (GCJ-02) coordinates. */
	public static final String AMAP = "autonavi";

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				RegeocodeResult result = null;
				int code;
				if (query == null || query.point == null) {
					code = 24;
				} else {
					try {
						result = new RegeocodeResult(nearest(query.point));
						code = 0;
					} catch (IOException e) {
						code = 21;
					}
				}
				final RegeocodeResult answer = result;
				final int rCode = code;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (target != null) {
							target.onRegeocodeSearched(answer, rCode);
						}
					}
				});
			}
		}, "GeocodeSearch").start();
	}

	private static RegeocodeAddress nearest(LatLonPoint point) throws IOException {
		PlaceList.Place best = null;
		double bestDistance = Double.MAX_VALUE;
		double cosLat = Math.cos(Math.toRadians(point.getLatitude()));
		for (PlaceList.Place place : PlaceList.read()) {
			double dx = (place.point.getLongitude() - point.getLongitude()) * cosLat;
			double dy = place.point.getLatitude() - point.getLatitude();
			double distance = dx * dx + dy * dy;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best == null ? new RegeocodeAddress(null, null) : new RegeocodeAddress(best.address, best.district);
	}
}
