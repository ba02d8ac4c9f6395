/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: the points, colour and width
 * of a line; the map keeps the options it was given and draws them.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();
	private int color = 0xff000000;
	private float width = 10f;

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	/** Copies the points, so later changes to the caller's list do not move the line. */
	public PolylineOptions addAll(Iterable<LatLng> more) {
		for (LatLng p : more) {
			points.add(p);
		}
		return this;
	}

	public List<LatLng> getPoints() {
		return Collections.unmodifiableList(points);
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}
}
