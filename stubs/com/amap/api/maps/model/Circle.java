/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: a circle overlay handle. The
 * project only holds and removes circles and never adds one, so this handle only records its removal.
 */
package com.amap.api.maps.model;

public final class Circle {

	private boolean removed;

	Circle() {
	}

	public void remove() {
		removed = true;
	}
}
