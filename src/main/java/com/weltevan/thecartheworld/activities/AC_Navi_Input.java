/*
 * Lets the user choose a navigation destination and starts an external navigation app. The
 * destination is kept in end. It is set from the current location (message 3), from a point chosen
 * on the map (result code 3), or by the list and text listeners. The list shows earlier
 * destinations from PoiHistoryDb, or search results through the other adapter. Messages 0 and 1
 * toggle the search progress bar, and message 2 shows a locating dialog. startNavigation tries
 * Amap first, then Baidu.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.symero.mapnav.AmapLocationManager;
import com.symero.mapnav.NaviLauncher;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.database.PoiHistoryDb;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;
import com.weltevan.thecartheworld.view.AppTitleBar;

import java.util.List;

public class AC_Navi_Input extends AC_BaseLogined {
	
	BaseAdapter historyAdapter;
	List<Navi_PoiInfoMode> historyList;
	private ProgressBar progress_search;
	BaseAdapter poiAdapter;
	List<Navi_PoiInfoMode> pois;
	
	private AppTitleBar titleBar = null;
	
	EditText et_input = null;
	private ImageView img_mapselect = null;
	private TextView tv_mylocation = null;
	ListView lv_poi = null;
	
	private Dg_Waiting waitingDialog = null;
	
	/**
	 * The current destination. startNavigation and addToHistory are given this value, or a value
	 * passed in.
	 */
	Navi_PoiInfoMode end = null;

	/**
	 * handleMessage case 3 turns the location into the destination only while this is true, and
	 * then clears it.
	 */
	boolean locating = false;
	String address = "";
	
	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		et_input = (EditText) findViewById(R.id.et_input);
		tv_mylocation = (TextView) findViewById(R.id.tv_mylocation);
		progress_search = (ProgressBar) findViewById(R.id.progress_search_start);
		img_mapselect = (ImageView) findViewById(R.id.img_mapselect);
		lv_poi = (ListView) findViewById(R.id.lv_poi);
	}
	
	private void setupListeners() {
		titleBar.updateTitleBar(3, "导航", context.getResources().getDrawable(R.drawable.icon_ok));
		titleBar.setOnTitleActionClickListener(new NaviInputTitleBarListener(this));
		img_mapselect.setOnClickListener(new NaviMapSelectClickListener(this));
		tv_mylocation.setOnClickListener(new NaviMyLocationClickListener(this));
		lv_poi.setOnItemClickListener(new PoiItemClickListener(this));
		et_input.addTextChangedListener(new PoiSearchTextWatcher(this));
	}
	
	final void startLocating() {
		// With a cached location it goes straight to message 3. Otherwise it shows the locating
		// dialog (message 2) and waits for NaviLocationListener.
		if (AppState.getInstance().getLocation() != null) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(2);
			AmapLocationManager.getInstance(context).setListener(
					new NaviLocationListener(this));
		}
	}
	
	final void startNavigation() {
		// Each launcher is tried in turn; the toast appears only when neither one starts.
		if (NaviLauncher.getInstance(context).startAmapNavi(end)) {
			return;
		}
		
		if (NaviLauncher.getInstance(context).startBaiduNavi(end)) {
			return;
		}
		
		showToast("没有导航产品！");
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			progress_search.setVisibility(View.VISIBLE);
			break;
		case 1:
			progress_search.setVisibility(View.GONE);
			break;
		case 2:
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			waitingDialog = Dg_Waiting.newInstance("", "正在定位，请稍后");
			waitingDialog.setCancelable(false);
			waitingDialog.show(getSupportFragmentManager(), className);
			break;
		case 3:
			// Example: with a cached location and locating true, end becomes "我的位置" at that
			// position. setText also fires PoiSearchTextWatcher, which was attached in
			// setupListeners. The dialog closes either way.
			if (locating) {
				end = new Navi_PoiInfoMode();
				end.setLatitude(AppState.getInstance().getLocation().getLatitude());
				end.setLongitude(AppState.getInstance().getLocation().getLongitude());
				end.setName("我的位置");
				this.et_input.setText(end.getName());
				locating = false;
			}
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
	
	private void createHistoryAdapter() {
		historyAdapter = new PoiHistoryAdapter(this);
	}
	
	private void loadHistory() {
		try {
			historyList = PoiHistoryDb.getInstance(context).queryPoiHistory();
			// The history adapter is attached only when at least one entry exists. Clearing the
			// adapter first makes the list rebind. Any exception from the query is caught and
			// ignored.
			if (historyList != null && historyList.size() > 0) {
				lv_poi.setAdapter(null);
				lv_poi.setAdapter(historyAdapter);
			}
		} catch (Exception e) {

		}
	}
	
	private void createPoiAdapter() {
		poiAdapter = new PoiSearchResultAdapter(this);
	}
	
	void addToHistory(Navi_PoiInfoMode end) {
		// An insert result of 0 counts as success; the new entry goes to the top of the list
		// before the adapter is refreshed.
		if (PoiHistoryDb.getInstance(context).insertPoiHistory(end) == 0) {
			historyList.add(0, end);
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPauseHook() {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 3 carries the map pick as a LatLng in the "mapselected" extra; a missing
		// intent or extra leaves end unchanged.
		if (requestCode == 3) {
			if (data != null) {
				LatLng latLng = data.getParcelableExtra("mapselected");
				if (latLng != null) {
					end = new Navi_PoiInfoMode();
					end.setLatitude(latLng.latitude);
					end.setLongitude(latLng.longitude);
					end.setName("地图上的点");
					end.setAddress("地图上的点");
					address = end.getName();
					this.et_input.setText(end.getName());
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_navi_input);
		bindViews();
		setupListeners();
		startLocating();
		// Both adapters are created before loadHistory, which attaches historyAdapter.
		createPoiAdapter();
		createHistoryAdapter();
		loadHistory();
	}

}
