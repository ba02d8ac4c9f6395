/*
 * Shows a car's name, speed, GPS time and address in a panel inflated from
 * view_location_carpositioninfo. updatePosition fills the texts and stores the position. show then
 * starts an address lookup for that position's offset coordinates and makes the panel visible, so
 * updatePosition must run before the first show. At most one lookup is kept: starting a new one or
 * hiding the panel cancels the pending one.
 */
package com.weltevan.thecartheworld.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.activities.AddressFetcher;
import com.weltevan.thecartheworld.mode.CarCurPositionInfo;
import com.weltevan.thecartheworld.mode.PointInfo;
import com.weltevan.thecartheworld.mode.TerminalInfo;

public class View_Location_CarPositionInfo extends RelativeLayout {
	private Context context = null;

	private TextView carNumText = null;
	private TextView speedText = null;
	private TextView gpsTimeText = null;
	TextView locationText = null;
	private TextView closeText = null;

	CarCurPositionInfo positionInfo = null;

	private AddressFetcher request = null;
	Handler handler = new CarPositionHandler(
			this);

	private void requestLocation(double lng, double lat) {
		if (request != null) {
			request.cancel();
		}
		request = new AddressFetcher(new PointInfo(lng, lat, null),
				new CarPositionListener(this));
		request.execute();
	}

	public View_Location_CarPositionInfo(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public View_Location_CarPositionInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	@SuppressLint("NewApi")
	public View_Location_CarPositionInfo(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(layoutParams);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views directly to this panel, which is
		// why findViewById is called on this below.
		inflater.inflate(R.layout.view_location_carpositioninfo, this);

		carNumText = (TextView) findViewById(R.id.tv_carnum);
		speedText = (TextView) findViewById(R.id.tv_speed);
		gpsTimeText = (TextView) findViewById(R.id.tv_gpstime);
		locationText = (TextView) findViewById(R.id.tv_location);
		closeText = (TextView) findViewById(R.id.tv_close);
	}

	private void cancelRequest() {
		if (request != null) {
			request.cancel();
		}
	}

	public void hide() {
		cancelRequest();
		this.setVisibility(View.GONE);
	}

	public void updatePosition(TerminalInfo terminal,
			CarCurPositionInfo position) {
		positionInfo = position;
		carNumText.setText(terminal.getCarName());
		// The unit is appended without a space, so a speed of 60 shows as 60km/h.
		speedText.setText(position.getSpeed() + "km/h");
		gpsTimeText.setText(position.getGpsTime());
		locationText.setText(position.getAddress());
		// postInvalidate schedules the redraw through the view's message queue, so it can be
		// called off the UI thread.
		this.postInvalidate();
	}

	public void show() {
		requestLocation(positionInfo.getOffsetLongitude(),
				positionInfo.getOffsetLatitude());
		this.setVisibility(View.VISIBLE);
	}

	/**
	 * The close text only triggers the given listener; hiding the panel is left to that listener,
	 * for example by calling hide.
	 */
	public void setOnClosedListener(View.OnClickListener listener) {
		closeText.setOnClickListener(listener);
	}
}
