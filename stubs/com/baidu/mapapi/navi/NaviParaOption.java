/*
 * Stand-in for the Baidu map SDK, not the real library: start and end (BD-09) of a navigation
 * hand-off to the Baidu app.
 */
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public final class NaviParaOption {

	LatLng start;
	LatLng end;

	public NaviParaOption startPoint(LatLng start) {
		this.start = start;
		return this;
	}

	public NaviParaOption endPoint(LatLng end) {
		this.end = end;
		return this;
	}
}
