/*
 * Shows live vehicle readings: two meters, three text values and two icon grids whose item states
 * come from a CarStatus. onCreate binds the views, sets the title bar, starts a CarStatusWorker
 * with its listener and callback, then builds the meters and grids from resource arrays. Readings
 * arrive through handleMessage, where code 1 carries a CarStatus into updateData and code 2
 * carries a failure text. startPolling runs MonitorRefreshTask on a Timer; onActivityResult
 * restarts it when the selected terminal changes, and onDestroy cancels it.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.symero.meter.Meter;
import com.symero.text.Text_Double;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.mode.CarStatus;
import com.weltevan.thecartheworld.view.AppTitleBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AC_RealMonitor extends AC_BaseLogined {
	private         AppTitleBar     titleBar = null;
	
	private         TextView        refreshText = null;
	
	private         GridView        infoGrid = null;
	private         GridView        funcGrid = null;
	
	private         Meter           speedMeter = null;
	private         Meter           turnSpeedMeter = null;
	private         Text_Double     voltageText = null;
	private         Text_Double     surplusOilText = null;
	private         Text_Double     mileageText = null;
	
	private         List<MonitorItem>   infoItems = new ArrayList<MonitorItem>();
	private         MonitorListAdapter  infoAdapter = null;
	private         List<MonitorItem>   funcItems = new ArrayList<MonitorItem>();
	private         MonitorListAdapter  funcAdapter = null;

	CarStatusWorker	obdWorker = null;
	private			CarStatusListener	obdListener = null;
	
	
	private         Timer           pollTimer = null;
	private         TimerTask       pollTask = null;
	private         Dg_Waiting		waitDialog = null;
	
	private         int             maxSpeed = 240;             // 最大速度 240
	private         int             speedTickCount = 10;        // 10间隔
	private         int             maxTurnSpeed = 30000;
	private         int             turnTickCount = 6;
	
	// 通过反射调用 "get" + property 读取属性值，读取失败时为 0
	private Object readProperty(Object obj, String property) {
		Object dstObj = 0;
		
		try {
			Method m = obj.getClass().getMethod("get" + property);
			dstObj = m.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return dstObj;
	}

	private void findViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		
		speedMeter = (Meter) findViewById(R.id.meter_speed);
		turnSpeedMeter = (Meter) findViewById(R.id.meter_turnspeed);
		voltageText = (Text_Double) findViewById(R.id.td_voltage);
		surplusOilText = (Text_Double) findViewById(R.id.td_surplusoil);
		mileageText = (Text_Double) findViewById(R.id.td_totalmileage);
		
		infoGrid = (GridView) findViewById(R.id.gv_monitorinfo);
		funcGrid = (GridView) findViewById(R.id.gv_monitorfunc);
		
		// Drawable alpha runs from 0 to 255, so 200 leaves the refresh banner background slightly
		// see-through.
		refreshText.getBackground().setAlpha(200);
	}
	
	/**
	 * Each item status is cast to Integer, so every getter named by a detail must return an int or
	 * Integer. Each adapter is notified after its list changes so its grid redraws.
	 */
	private void updateData(CarStatus status) {
		speedMeter.setMeterValue(status.getSpeed());
		turnSpeedMeter.setMeterValue(status.getTurnSpeed());
		
		for(MonitorItem item : infoItems) {
			item.status = (Integer) readProperty(status, item.detail);
		}
		infoAdapter.notifyDataSetChanged();
		
		for(MonitorItem item : funcItems) {
			item.status = (Integer) readProperty(status, item.detail);
		}
		funcAdapter.notifyDataSetChanged();

		voltageText.setTextValue(status.getVoltage() + " V");
		surplusOilText.setTextValue(status.getSurplusOil() + " %");
		mileageText.setTextValue(status.getMileage() + " Km");
	}
	
	private void setupTitleBar() {
		titleBar.updateTitleBar(3, "实时监控", context.getResources().getDrawable(R.drawable.icon_car_white));
		titleBar.setOnTitleActionClickListener(new MonitorActionListener(this));
	}

	private void setupObdWorker() {
		// The listener is attached before start, so the worker has it from its first run.
		obdListener = new MonitorDataListener(this);
		obdWorker = new CarStatusWorker(context, new MonitorTimerCallback(this));
		addFinishCallback(obdWorker);
		obdWorker.setListener(obdListener);
		obdWorker.start();
	}

	/**
	 * Each call makes a new Timer that runs the task at once and then every 10 s. Any earlier
	 * timer must be cancelled first, as onActivityResult does, or both keep running.
	 */
	final void startPolling() {
		pollTimer = new Timer();
		pollTask = new MonitorRefreshTask(this);
		pollTimer.schedule(pollTask, 0, 10000);
	}

	/**
	 * Each entry in R.array.monitorinfo (first 6) and R.array.monitorfunc (first 10) is itself a
	 * resource array. Index 0 holds the title, 1 the detail property name, and 2 another array
	 * whose icons are all added in order. The fixed counts need at least that many entries. Each
	 * nested array is recycled per item, and the outer one after its loop.
	 */
	private void initMetersAndGrids() {
		speedMeter.setTickCount(speedTickCount);
		speedMeter.setTickMinValue(0);
		speedMeter.setTickMaxValue(maxSpeed);
		speedMeter.setMeterValue(0);

		turnSpeedMeter.setTickCount(turnTickCount);
		turnSpeedMeter.setTickMinValue(0);
		turnSpeedMeter.setTickMaxValue(maxTurnSpeed);
		turnSpeedMeter.setMeterValue(0);

		MonitorItem item = null;
		TypedArray icons = null;
		Drawable iconDraw = null;
		TypedArray itemConfig = null;
		int cnt = 0, iconID = 0;
		
		infoItems.clear();
		TypedArray infos = getResources().obtainTypedArray(R.array.monitorinfo);
		for (int idx = 0; idx < 6; idx++) {
			item = new MonitorItem(this);
			
			iconID = infos.getResourceId(idx, 0);
			
			itemConfig = getResources().obtainTypedArray(iconID);
			
			item.title = itemConfig.getString(0);
			item.detail = itemConfig.getString(1);
			
			iconID = itemConfig.getResourceId(2, 0);
			icons = getResources().obtainTypedArray(iconID);
			for(cnt = 0; cnt < icons.length(); cnt++) {
				iconDraw = icons.getDrawable(cnt);
				item.icons.add(iconDraw);
			}
			
			if(icons != null) {
				icons.recycle();
			}
			if(itemConfig != null) {
				itemConfig.recycle();
			}
			
			infoItems.add(item);
		}
		
		if(infos != null) {
			infos.recycle();
		}
		infoAdapter = new MonitorListAdapter(this, infoItems);
		infoGrid.setAdapter(infoAdapter);

		
		funcItems.clear();
		TypedArray funcs = getResources().obtainTypedArray(R.array.monitorfunc);
		for (int idx = 0; idx < 10; idx++) {
			item = new MonitorItem(this);
			
			iconID = funcs.getResourceId(idx, 0);
			
			itemConfig = getResources().obtainTypedArray(iconID);
			
			item.title = itemConfig.getString(0);
			item.detail = itemConfig.getString(1);
			
			iconID = itemConfig.getResourceId(2, 0);
			icons = getResources().obtainTypedArray(iconID);
			for(cnt = 0; cnt < icons.length(); cnt++) {
				iconDraw = icons.getDrawable(cnt);
				item.icons.add(iconDraw);
			}
			
			if(icons != null) {
				icons.recycle();
			}
			if(itemConfig != null) {
				itemConfig.recycle();
			}
			
			funcItems.add(item);
		}
		
		if(funcs != null) {
			funcs.recycle();
		}
		funcAdapter = new MonitorListAdapter(this, funcItems);
		funcGrid.setAdapter(funcAdapter);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:   //立即刷新 实时监控数据
				refreshText.setVisibility(View.VISIBLE);
				break;
			// Applies the CarStatus in obj, then hides the refreshing banner.
			case 1:
				updateData((CarStatus) msg.obj);
				refreshText.setVisibility(View.INVISIBLE);
				break;
				
			// Closes any waiting dialog, toasts obj as the error text and hides the banner, as on
			// success.
			case 2:
				if(waitDialog != null) {
					waitDialog.dismiss();
				}
				showToast("获取obd数据失败：" + (String)msg.obj);
				refreshText.setVisibility(View.INVISIBLE);
				break;
		}
	}
	
	@Override
	protected void onPauseHook() {
		// NOOP
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled here so the polling task stops running after the activity is destroyed.
		if(pollTimer != null) {
			pollTimer.cancel();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent nextIntent) {
		if(requestCode == 5) {
			// 更新当前上下文的终端记录
			if(curTerminal.terminalId() != AppState.getInstance().getTerminalInfo().terminalId()) {
				if(pollTimer != null) {
					pollTimer.cancel();
				}
				curTerminal = AppState.getInstance().getTerminalInfo();
				
				startPolling();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_realmonitor);
		
		findViews();
		
		setupTitleBar();
		setupObdWorker();
		
		initMetersAndGrids();
	}
}
