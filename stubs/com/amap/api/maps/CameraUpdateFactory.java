/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: makes camera changes. Bounds
 * are fitted with the Web-Mercator projection of Projection.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
		return new CameraUpdate() {
			@Override
			void apply(AMap map) {
				map.target = target;
				map.zoom = zoom;
			}
		};
	}

	public static CameraUpdate changeLatLng(final LatLng target) {
		return new CameraUpdate() {
			@Override
			void apply(AMap map) {
				map.target = target;
			}
		};
	}

	public static CameraUpdate zoomIn() {
		return zoomBy(1f);
	}

	public static CameraUpdate zoomOut() {
		return zoomBy(-1f);
	}

	public static CameraUpdate zoomBy(final float amount) {
		return new CameraUpdate() {
			@Override
			void apply(AMap map) {
				map.zoom += amount;
			}
		};
	}

	/**
	 * Centres on the middle of the bounds, at the largest zoom at which the bounds fit in a
	 * width x height view with padding pixels left free on every side.
	 */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
			final int padding) {
		return new CameraUpdate() {
			@Override
			void apply(AMap map) {
				LatLng sw = bounds.southwest, ne = bounds.northeast;
				map.target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
				// spans in world pixels at zoom 0
				double dx = Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0);
				double dy = Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0);
				double freeW = width - 2.0 * padding, freeH = height - 2.0 * padding;
				if (freeW <= 0 || freeH <= 0) {
					map.zoom = AMap.MIN_ZOOM;
				} else if (dx <= 0 && dy <= 0) {
					map.zoom = AMap.MAX_ZOOM;
				} else {
					double scale = Math.min(dx > 0 ? freeW / dx : Double.MAX_VALUE, dy > 0 ? freeH / dy : Double.MAX_VALUE);
					map.zoom = (float) (Math.log(scale) / Math.log(2));
				}
			}
		};
	}
}
