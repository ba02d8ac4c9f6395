/*
 * Lets the user pick a point on a map. A MapSelectMap view is added to ll_map, given the saved map
 * level, and started locating; each lifecycle event of the activity is passed on to it. As
 * MapSelectCallback, the locate-start, located and address-resolved events become handler messages
 * 0, 2 and 3. handleMessage then changes the text of the tv_tip overlay. What the title bar action
 * does is left to MapSelectActionListener.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.map.MapSelectCallback;
import com.weltevan.thecartheworld.map.MapSelectMap;
import com.weltevan.thecartheworld.view.AppTitleBar;

public class AC_Navi_MapSelect extends AC_BaseLogined implements
		MapSelectCallback {

	MapSelectMap mapView = null;
	
	private AppTitleBar titleBar = null;
	private LinearLayout ll_map = null;
	private TextView tv_tip = null;
	
	private void initMap(Bundle savedInstanceState) {
		// 获取地图控件引用
        mapView = new MapSelectMap(context);
        mapView.setMapSelectCallback(this);
        mapView.setMapLevel(AppState.getInstance().getMapLevel());
        ll_map.addView(mapView);
        mapView.onCreate(savedInstanceState);
        mapView.initMap();
        mapView.startLocating();
	}
	
	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		ll_map = (LinearLayout) findViewById(R.id.ll_map);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		// An alpha of 150 out of 255 leaves the tip background partly see-through over the map.
		tv_tip.getBackground().setAlpha(150);
	}
	
	private void setupTitleBar() {
		titleBar.updateTitleBar(2, "请在地图上点击一个点", null);
		titleBar.setOnTitleActionClickListener(new MapSelectActionListener(this));
	}
	
	@Override
	public void onLocateStart() {
		// The callbacks only post messages, so tv_tip is changed inside handleMessage and not in
		// the callback itself.
		Message msg = handler.obtainMessage();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	@Override
	public void onLocated() {
		Message msg = handler.obtainMessage();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	@Override
	public void onAddressResolved(String result) {
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			tv_tip.setText(getResources().getString(R.string.ac_locating));
			tv_tip.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_tip.setText(getResources().getString(R.string.ac_regeocode));
			tv_tip.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Only a String result is shown; a null result fails instanceof, so the tip keeps its
			// earlier text.
			if (msg.obj instanceof String) {
				tv_tip.setText((String) msg.obj);
				tv_tip.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPauseHook() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_navi_mapselect);
		bindViews();
		setupTitleBar();
		initMap(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This and the following overrides pass each lifecycle event to mapView after super has
		// handled it.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
