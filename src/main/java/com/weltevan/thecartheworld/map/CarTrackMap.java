/*
 * Draws a live track for one car on the map. Each updateCarTrack call appends the new position to
 * trackPoints, draws a polyline through the kept points, then keeps only the newest point as the
 * start of the next segment. The first point creates the car marker and frames a roughly 300 m
 * window around it, using computeViewBounds and GpsMap.zoomToBounds. Later points move the marker
 * and pan the camera only when the car leaves the screen. clearCarMarker resets the map and the
 * point list, so the next update starts a new track.
 */
package com.weltevan.thecartheworld.map;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.LatLngBounds.Builder;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.activities.AddressFetcher;
import com.weltevan.thecartheworld.mode.CarCurPositionInfo;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.util.ArrayList;
import java.util.List;

public class CarTrackMap extends GpsMap  {
	private CarTrackHelper carTrackHelper = null;
	private CarCurPositionInfo carPosition = null;
	private AddressFetcher host = null;

	private Marker historyMarker = null;
	private Marker startMarker = null; // 起点
	private Marker endMarker = null; // 终点
	private Marker carMarker = null; // 车辆最后一次的位置

	/**
	 * Between updates this holds at most one point, so each polyline drawn is a two-point segment
	 * from the previous position to the new one.
	 */
	private List<LatLng> trackPoints = new ArrayList<LatLng>();
	private int pointLimit = 200;
	private int pointStep = 50;
	private int fillColorA = 0x3354CACA;
	private int fillColorB = 0x33F60A25;
	private int lineColorA = 0xff54CACA;
	private int lineColorB = 0xfff60a25;
	private Circle accuracyCircle = null;

	private LatLngBounds viewBounds = null;
	private Builder boundsBuilder = null;
	private LatLng southWest = null; // 视野左下角
	private LatLng northEast = null; // 视野右上角

	public CarTrackMap(Context context) {
		super(context);
	}

	@Override
	public View createInfoView(Marker marker) {
		return null;
	}

	// 计算车辆周围300米范围的视野边界
	private void computeViewBounds(CarCurPositionInfo pos) {
		// The car's screen position is offset by 300 m, converted to pixels with the current
		// metres-per-pixel scale, so the result depends on the zoom at call time.
		LatLng center = new LatLng(pos.getOffsetLatitude(), pos.getOffsetLongitude());
		Projection projection = aMap.getProjection();
		Point c = projection.toScreenLocation(center);
		// Example: at 2 m per pixel the offset is 150 px, so a centre at (500, 800) gives
		// south-west (350, 950) and north-east (650, 650); screen y grows downward, hence +y for
		// south.
		Point southWest = new Point((int) (c.x - 300 / aMap.getScalePerPixel()), (int) (c.y + 300 / aMap
				.getScalePerPixel()));
		Point northEast = new Point((int) (c.x + 300 / aMap.getScalePerPixel()), (int) (c.y - 300 / aMap
				.getScalePerPixel()));
		// The corners are kept in fields rather than returned, and callers read them right after
		// this call.
		this.southWest = projection.fromScreenLocation(southWest);
		this.northEast = projection.fromScreenLocation(northEast);
	}

	/**
	 * The anchor is centred so the icon sits on the position itself; the caller attaches the
	 * position info with setObject.
	 */
	private Marker createCarMarker(TerminalInfo terminal, CarCurPositionInfo pos) {
		MarkerOptions mo = new MarkerOptions();
		mo.anchor(0.5f, 0.5f);
		mo.title(terminal.getCarName());
		mo.setFlat(true);
		mo.draggable(false);
		mo.perspective(true);
		mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_carposition));
		mo.position(new LatLng(pos.getOffsetLatitude(), pos.getOffsetLongitude()));
		return aMap.addMarker(mo);
	}

	/*
	 * 在地图上显示车辆指示
	 */
	public void showCarPosition(TerminalInfo terminal, CarCurPositionInfo posInfo) {

		// This only frames the car; it does not create the marker or touch the track.
		LatLng center = new LatLng(posInfo.getOffsetLatitude(), posInfo.getOffsetLongitude());
		computeViewBounds(posInfo);
		zoomToBounds(southWest, northEast, center);
	}

	/*
	 * 实时更新车辆轨迹
	 */
	public void updateCarTrack(TerminalInfo terminal, CarCurPositionInfo posInfo) {
		try {
			// Overlays from the previous update are removed before anything new is drawn.
			clearOverlays();
			LatLng newPoint = new LatLng(posInfo.getOffsetLatitude(), posInfo.getOffsetLongitude());
			trackPoints.add(newPoint);

			if (trackPoints.size() <= 1) { // 当这是第一个点时
				if (carMarker == null) {
					carMarker = createCarMarker(terminal, posInfo);
					carMarker.setObject(posInfo);
					computeViewBounds(posInfo);
					// The view is framed only when the marker is first created; later updates keep
					// the user's zoom.
					zoomToBounds(southWest, northEast, newPoint);
				}
			} else {
				// 绘制车辆轨迹
				PolylineOptions polylineOptions = new PolylineOptions().color(trackColor).width(trackWidth);
				// Colour and width come from GpsMap. Each segment stays on the map until
				// clearCarMarker calls aMap.clear.
				polylineOptions.addAll(trackPoints);
				aMap.addPolyline(polylineOptions);
				trackPoints.remove(0);// 保留最后一个点作为下一段的起点
				if (carMarker == null) {
					carMarker = createCarMarker(terminal, posInfo);
				} else {
					carMarker.setPosition(newPoint);
				}
				carMarker.setObject(posInfo);
				// The camera is panned, not zoomed, and only when the new point is off screen, so
				// the view follows the car without jumping on every update.
				if (!isInScreen(newPoint)) {
					CameraUpdate update = CameraUpdateFactory.changeLatLng(newPoint);
					aMap.animateCamera(update);
				}
			}
		} catch (Exception e) {
			// Any error from the map calls is printed, and the rest of this update is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * Each overlay is nulled after removal, so repeated calls do nothing.
	 */
	public void clearOverlays() {
		if (historyMarker != null) {
			historyMarker.remove();
			historyMarker = null;
		}
		if (accuracyCircle != null) {
			accuracyCircle.remove();
			accuracyCircle = null;
		}
	}

	/**
	 * aMap.clear() removes every overlay, drawn track lines included, and the track restarts at
	 * the next point. It runs only when a car marker exists.
	 */
	public void clearCarMarker() {
		if (carMarker != null) {
			carMarker.remove();
			carMarker = null;
			aMap.clear();
			trackPoints.clear();
		}
	}
}
