/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: a change to the camera
 * (target, zoom), made by CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 */
package com.amap.api.maps;

public abstract class CameraUpdate {

	CameraUpdate() {
	}

	/** Changes map.target and map.zoom; the map clamps the zoom afterwards. */
	abstract void apply(AMap map);
}
