/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: the map's control and gesture
 * switches. The stand-in draws no controls and takes taps only, so the switches are just kept.
 */
package com.amap.api.maps;

public final class UiSettings {

	private boolean myLocationButton, scaleControls, compass, zoomControls = true, rotateGestures = true,
			tiltGestures = true;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControls = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tiltGestures = enabled;
	}
}
