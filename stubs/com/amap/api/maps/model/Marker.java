/*
 * Stand-in for the AMap map SDK (a renderer), not the real library: a marker on the map with a
 * position (null until set), a title and an attached object. It tells the map that holds it
 * (through Marker.Host, stand-in wiring) when it moves, is removed or hides its info window.
 */
package com.amap.api.maps.model;

public final class Marker {

	/** Stand-in wiring: implemented by the map that made the marker. */
	public interface Host {
		void markerChanged(Marker marker);

		void removeMarker(Marker marker);

		void hideInfoWindow(Marker marker);
	}

	private final Host host;
	private LatLng position;
	private final String title;
	private Object object;

	public Marker(MarkerOptions options, Host host) {
		this.host = host;
		this.position = options.position;
		this.title = options.title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		host.markerChanged(this);
	}

	public String getTitle() {
		return title;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public void remove() {
		host.removeMarker(this);
	}
}
