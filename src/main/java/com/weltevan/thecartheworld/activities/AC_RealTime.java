/*
 * Tracks a vehicle on a map in real time. onCreate binds the views and buttons, starts a
 * CarPositionWorker, then creates the CarTrackMap inside its container; each later lifecycle step
 * is passed on to the map. A Timer runs RealTimeRefreshTask every 30 s. In handleMessage, code 0
 * hands curTerminal to the worker, 1 draws the position in obj and 2 toasts an error text. The
 * timer stops on pause and destroy, and restarts on resume once mapReady is true, or when the
 * selected terminal changes.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.map.CarTrackMap;
import com.weltevan.thecartheworld.mode.CarCurPositionInfo;
import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.view.AppTitleBar;
import com.weltevan.thecartheworld.view.View_Location_CarPositionInfo;

import java.util.Timer;

public class AC_RealTime extends AC_BaseLogined implements View.OnClickListener {
	private AppTitleBar titleBar = null;
	
	private LinearLayout mapContainer = null;
	private CarTrackMap mapView = null;
	View_Location_CarPositionInfo positionInfoView = null;
	
	private ImageView locationButton = null;
	private ImageView zoomInButton = null;
	private ImageView zoomOutButton = null;
	private ImageView trafficButton = null;
	private ImageView trackMonitorButton = null;
	
	private Timer refreshTimer = null;
	/**
	 * onResume restarts the timer only after this is true.
	 */
	boolean mapReady = false;
	private CarPositionWorker positionWorker = null;
	
	CarCurPositionInfo curPosition = null;
	
	private double lastLatitude = Double.NaN, lastLongitude = Double.NaN;
	private double prevLatitude = Double.NaN, prevLongitude = Double.NaN;

	/**
	 * The map gets the saved state in its own onCreate before it joins the container, then its
	 * screen dpi from DeviceUtil.
	 */
	private void initMapView(Bundle savedInstanceState) {
		mapView = new CarTrackMap(context);
		mapView.onCreate(savedInstanceState);
		mapContainer.addView(mapView);

		mapView.setDpi(DeviceUtil.getDensityDpi());
		
		mapView.setOnMapEventListener(new RealTimeMapListener(this));
	}
	
	private void findViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		mapContainer = (LinearLayout) findViewById(R.id.ll_map);
		positionInfoView = (View_Location_CarPositionInfo) findViewById(R.id.realtime_info);
		locationButton = (ImageView) findViewById(R.id.img_location);
		zoomInButton = (ImageView) findViewById(R.id.img_zoomin);
		zoomOutButton = (ImageView) findViewById(R.id.img_zoomout);
		trafficButton = (ImageView) findViewById(R.id.img_traffic);
		trackMonitorButton = (ImageView) findViewById(R.id.img_trackmonitor);

		// The tag holds the traffic layer state as a Boolean, starting off; onClick reads it back
		// through toString.
		trafficButton.setTag(false);
	}
	
	private void bindListeners() {
		locationButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		trafficButton.setOnClickListener(this);
		trackMonitorButton.setOnClickListener(this);
		positionInfoView.setOnClosedListener(this);
		
		titleBar.updateTitleBar(3, "实时轨迹", context.getResources().getDrawable(R.drawable.icon_car_white));
		titleBar.setOnTitleActionClickListener(new RealTimeActionListener(this));
	}
	
	private void startPositionWorker() {
		positionWorker = new CarPositionWorker(context, new RealTimeCallback(this), new RealTimeLocationListener(this));
		addFinishCallback(positionWorker);
		positionWorker.start();
	}
	
	/**
	 * Runs at once and then every 30 000 ms. This overwrites the reference, so an existing timer
	 * must be stopped first, as onActivityResult does.
	 */
	public void startRefreshTimer() {
		refreshTimer = new Timer();
		refreshTimer.schedule(new RealTimeRefreshTask(this), 0, 30 * 1000);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			positionWorker.submitTerminalInfo(curTerminal);
			break;
		case 1:
			mapView.updateCarTrack(curTerminal, (CarCurPositionInfo) msg.obj);
			break;
		case 2:
			showToast((String) msg.obj);
			break;
		}
	}
	
	@Override
	protected void onPauseHook() {
		// NOOP
	}
	
	/**
	 * Nulling the field is what lets the null check in onResume restart the timer after a pause.
	 */
	public void stopRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent nextIntent) {
		// Only a changed terminal id matters. The info panel and the old car marker are cleared,
		// and the timer is restarted so the first refresh uses the new curTerminal at once.
		if(requestCode == 5) {
			// 更新当前上下文的终端记录
			if(curTerminal.terminalId() != AppState.getInstance().getTerminalInfo().terminalId()) {
				if(positionInfoView.getVisibility() == View.VISIBLE) {
					positionInfoView.hide();
				}
				
				stopRefreshTimer();
				mapView.clearCarMarker();
				curTerminal = AppState.getInstance().getTerminalInfo();
				
				startRefreshTimer();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.img_location:
			// No car to show before the first accepted fix.
			if (curPosition != null) {
				mapView.showCarPosition(curTerminal, curPosition);
			}
			break;
			
		case R.id.img_zoomin:
			mapView.zoomIn();
			break;
			
		case R.id.img_zoomout:
			mapView.zoomOut();
			break;
			
		case R.id.img_traffic:
			// A false tag gives true, which turns traffic on, stores true and shows the pressed
			// icon; the next click reverses all three.
			boolean newState = !Boolean.parseBoolean(trafficButton.getTag().toString());
			mapView.setTrafficEnabled(newState);
			trafficButton.setTag(newState);
			
			if(newState) {
				trafficButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_realtime_fun4_pressed));
			} else {
				trafficButton.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_realtime_fun4));
			}
			break;
			
		// The info panel reports its close control here through setOnClosedListener(this).
		case R.id.tv_close:
			positionInfoView.hide();
			break;
			
		case R.id.img_trackmonitor:
			Intent showTrackMonitor = new Intent("com.thecartheworld.realmonitor");
			startActivity(showTrackMonitor);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_realtime);
		findViews();
		bindListeners();
		startPositionWorker();
		initMapView(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		stopRefreshTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		if (mapReady && refreshTimer == null) {
			startRefreshTimer();
		}
	}
}
