/*
 * A MapView that wraps the AMap instance and serves as the base for the car-track and
 * point-picking maps. Every constructor runs initMap, which takes the map, turns off controls and
 * gestures, and registers this view for map-loaded, marker-click, map-click and info-window
 * events. These events are passed on to an optional MapEventListener. As a LocationSource,
 * activate starts location requests with this view as the callback, and onLocationChanged passes
 * fixes on to the stored listener. Subclasses override createInfoView and use aMap,
 * selectedMarker, trackColor, trackWidth, showToast, zoomToBounds and isInScreen.
 */
package com.weltevan.thecartheworld.map;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds.Builder;
import com.amap.api.maps.model.Marker;
import com.weltevan.thecartheworld.mode.BaseMode;
import com.weltevan.thecartheworld.util.DeviceUtil;

public class GpsMap extends MapView implements LocationSource, AMapLocationListener, OnMarkerClickListener,
		OnMapLoadedListener, InfoWindowAdapter,OnMapClickListener {

	/**
	 * This stays null in the layout editor, because initMap skips setup there.
	 */
	protected AMap aMap;
	private LocationManagerProxy locationManager;
	public OnLocationChangedListener locationListener;
	protected int dpi = 0;
	protected BaseMode trackInfo = null;
	/**
	 * onMarkerClick sets this to the last clicked marker, and onMapClick hides that marker's info
	 * window.
	 */
	protected Marker selectedMarker = null; // 选择的标志
	protected Context context;
	private UiSettings uiSettings; // 设置用户界面的类
	private Toast toast = null;
	private boolean showMyLocation = false;
	/**
	 * These are the polyline colour and width that subclasses use for tracks.
	 */
	protected int trackColor = 0xff00a99c;
	protected float trackWidth = 8f;
	protected MapEventListener mapEventListener = null;

	public GpsMap(Context context) {
		super(context);
		this.context = context;
		initMap();
	}

	public GpsMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initMap();
	}

	public GpsMap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initMap();
	}

	public void initMap() {
		// The editor preview has no map, so no map calls are made there.
		if (!isInEditMode()) {
			aMap = getMap();
			setupUiSettings();
			// 设置地图加载完成监听
			aMap.setOnMapLoadedListener(this);
			// 设置marker选中监听
			aMap.setOnMarkerClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapClickListener(this);
		}
	}

	public View createInfoView(Marker marker) {
		return null;
	}

	protected void setupUiSettings() {
		// With rotate and tilt gestures off, the map stays north-up and flat;
		// CarTrackMap.computeViewBounds relies on that when it treats screen up as north.
		uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setCompassEnabled(true);
		// 隐藏缩放控件
		uiSettings.setZoomControlsEnabled(false);
		// 隐藏指南针
		uiSettings.setCompassEnabled(false);
		// 禁止屏幕手势旋转地图
		uiSettings.setRotateGesturesEnabled(false);
		// 禁止屏幕手势倾斜地图
		uiSettings.setTiltGesturesEnabled(false);
	}

	/**
	 * Longitude comes first here, but LatLng takes latitude first; the camera animates for 1000
	 * ms.
	 */
	public void animateToLocation(double lng, double lat, int level) {
		// 创建一个CameraUpdate对象
		LatLng location = new LatLng(lat, lng);
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, level);
		// 调用aMap对象对地图视图进行更新
		aMap.animateCamera(cameraUpdate, 1000, null);
	}

	public void zoomToBounds(LatLng southwest, LatLng northeast, LatLng center) {
		// The bounds are fitted to the full screen size with 150 px padding.
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new Builder()
				.include(southwest)
				.include(northeast)
				.build(),
				(int) DeviceUtil.screenWidth,
				(int) DeviceUtil.screenHeight,
				150);
		aMap.moveCamera(update);
		// A second move re-centres on the given point and keeps the zoom chosen by the bounds fit.
		update = CameraUpdateFactory.changeLatLng(center);
		aMap.moveCamera(update);
	}

	protected void showToast(String message) {
		// A single Toast is reused, so a new message replaces the text on screen instead of
		// stacking another toast.
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}

	public boolean isInScreen(LatLng latLng) {
		Projection projection = aMap.getProjection();
		Point point = projection.toScreenLocation(latLng);
		// A point counts as visible only for x in (0, screenWidth] and y in (0, screenHeight −
		// 30). For example, with a 1920 px height, y = 1890 is off screen.
		if (point.x <= 0 || point.x > DeviceUtil.screenWidth ||
				point.y <= 0 || point.y >= DeviceUtil.screenHeight - 30) {
			return false;
		}
		return true;
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// The listener is stored for onLocationChanged, and deactivate clears it.
		locationListener = listener;
		locationManager = LocationManagerProxy.getInstance(context);
		// 定位间隔最短2000毫秒，距离间隔10米
		locationManager.requestLocationData("lbs", 2000, 10, this);
	}

	public void zoomIn() {
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
		aMap.animateCamera(cameraUpdate, null);
	}

	public void zoomOut() {
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomOut();
		aMap.animateCamera(cameraUpdate, null);
	}

	@Override
	public void deactivate() {
		// The listener is cleared first, so any late fix is dropped by the null check in
		// onLocationChanged.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Both adapter methods delegate to createInfoView, so a subclass supplies one view for
		// both.
		return createInfoView(marker);
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return createInfoView(marker);
	}

	/**
	 * This overload does nothing; only the AMapLocation overload passes fixes on.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * A fix reaches the location dot only if a listener is active, GPS or network is on, and
	 * setShowMyLocation(true) was called. Otherwise the fix is dropped.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null && locationListener != null) {
			boolean serviceEnabled = LocationUtils.isLocationServiceEnabled(context);// 判断定位服务是否开启
			if (serviceEnabled && showMyLocation) {
				locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
			}
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// selectedMarker stays set after its info window is hidden.
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
		if (mapEventListener != null) {
			mapEventListener.onMapClicked();
		}
	}

	@Override
	public void onMapLoaded() {
		if (mapEventListener != null) {
			mapEventListener.onMapReady();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		this.selectedMarker = marker;
		if (mapEventListener != null) {
			mapEventListener.onMarkerClicked(marker);
		}
		// Returning true marks the click as handled, so the map's default marker-click behaviour
		// does not run; the listener's return value is ignored.
		return true;
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public void setCenter(LatLng point) {
		CameraUpdate update = CameraUpdateFactory.changeLatLng(point);
		aMap.animateCamera(update, 1000, null);
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public void setShowMyLocation(boolean showMyLocation) {
		this.showMyLocation = showMyLocation;
	}

	// 地图事件监听类
	public void setOnMapEventListener(MapEventListener listener) {
		mapEventListener = listener;
	}

	public void setTrafficEnabled(boolean enabled) {
		aMap.setTrafficEnabled(enabled);
	}

	public void setZoom(float level) {
		// zoomBy is relative: a level of 1 goes from zoom 12 to 13, and a negative level zooms
		// out.
		CameraUpdate update = CameraUpdateFactory.zoomBy(level);
		aMap.animateCamera(update, 1000, null);
	}
}
