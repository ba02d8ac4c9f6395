/*
 * Stand-in for the AMap map SDK, not the real library: the target point and route style of a
 * navigation hand-off to the AMap app (see AMapUtils.openAMapNavi).
 */
package com.amap.api.maps.model;

public final class NaviPara {

	private LatLng targetPoint;
	private int naviStyle;

	public void setTargetPoint(LatLng targetPoint) {
		this.targetPoint = targetPoint;
	}

	public LatLng getTargetPoint() {
		return targetPoint;
	}

	public void setNaviStyle(int naviStyle) {
		this.naviStyle = naviStyle;
	}

	public int getNaviStyle() {
		return naviStyle;
	}
}
