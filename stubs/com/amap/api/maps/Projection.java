/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: Web-Mercator mapping between
 * LatLng and view pixels, with the camera target at the view's centre and a world 256 * 2^zoom
 * pixels wide. A projection is a snapshot of the camera and view size when getProjection was called.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {

	private final double zoom;
	private final double centreX, centreY; // world pixels of the camera target
	private final int width, height;

	Projection(LatLng target, float zoom, int width, int height) {
		this.zoom = zoom;
		this.centreX = worldX(target.longitude, zoom);
		this.centreY = worldY(target.latitude, zoom);
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng point) {
		double x = worldX(point.longitude, zoom) - centreX + width / 2.0;
		double y = worldY(point.latitude, zoom) - centreY + height / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = point.x - width / 2.0 + centreX;
		double y = point.y - height / 2.0 + centreY;
		return new LatLng(latitude(y, zoom), longitude(x, zoom));
	}

	static double worldSize(double zoom) {
		return 256.0 * Math.pow(2, zoom);
	}

	static double worldX(double longitude, double zoom) {
		return (longitude + 180.0) / 360.0 * worldSize(zoom);
	}

	static double worldY(double latitude, double zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(zoom);
	}

	static double longitude(double worldX, double zoom) {
		return worldX / worldSize(zoom) * 360.0 - 180.0;
	}

	static double latitude(double worldY, double zoom) {
		double n = Math.PI - 2 * Math.PI * worldY / worldSize(zoom);
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}
}
