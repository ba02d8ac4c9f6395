/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: what a new marker starts with.
 * The stand-in keeps position and title; it draws every marker as a flat, fixed dot, so icons,
 * anchor, flat/perspective, dragging and icon animation are accepted without effect.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {

	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions setFlat(boolean flat) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
		return this;
	}

	public MarkerOptions period(int period) {
		return this;
	}
}
