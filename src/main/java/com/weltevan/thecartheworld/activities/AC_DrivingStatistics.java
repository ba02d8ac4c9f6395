/*
 * Shows one day's driving totals and trip list for the current terminal. loadStatistics sends the
 * selected date and the terminal's SIM number on a new thread with a listener that receives this
 * activity. addTrips adds each segment to the running totals and queues address lookups for its
 * start and end points. handleMessage redraws the summary and list on msgLoaded, and reloads on
 * msgDatePicked. The trip list and the four counters are shared state; they are reset together
 * when onActivityResult finds that a different terminal is now selected.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.symero.text.Text_Double;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.mode.DriveSegment;
import com.weltevan.thecartheworld.mode.GetCarDriveInfoRequest;
import com.weltevan.thecartheworld.mode.PointInfo;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thecartheworld.mode.TrackListResponse;
import com.weltevan.thecartheworld.request.RequestTask;
import com.weltevan.thecartheworld.view.AppTitleBar;
import com.weltevan.thecartheworld.view.CalendarPopupWindow;
import com.weltevan.thecartheworld.view.ListView_DrivingStatistics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AC_DrivingStatistics extends AC_BaseLogined {
	
	 AppTitleBar titleBar = null;
	 private TextView dateText = null;
	 private Text_Double totalCountView = null;
	 private Text_Double totalDistanceView = null;
	 private Text_Double totalTimeView = null;
	 private Text_Double totalOilView = null;
	 ListView_DrivingStatistics  tripListView = null;

	 /**
	  * onCreate replaces this with today's date, in the same yyyy-MM-dd form the request uses.
	  */
	 String selectedDate = "2016-01-01";
	 private TerminalInfo terminalInfo = null;
	 private Dg_Waiting waitingDialog = null;
	 
	 
	 List<DriveSegment>  tripList = new ArrayList<DriveSegment>();
	 int  tripCount = 0;
	 /**
	  * Units follow the summary suffixes: kilometres, minutes and litres.
	  */
	 float distanceKm = 0;
	 float durationMin = 0;
	 float fuelLiters = 0;

	 CalendarPopupWindow calendarPopup = null;

	 private AddressLookupExecutor addressResolver = null;
	 private AddressLookupHandler addressCallback = null;
		
	 /**
	  * Codes handled in handleMessage. Each case first dismisses any waiting dialog.
	  */
	 final int msgDatePicked = 0;
	 final int msgLoaded = 1;
	 final int msgLoadFailed = 2;

	private  SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar calendar = Calendar.getInstance();
	

	private void updateSummary() {
		totalCountView.setTextValue(""+tripCount+" 段");
		// Float sums carry binary noise (1.1 + 0.3 gives 1.4000001), so one decimal is shown.
		totalDistanceView.setTextValue(String.format("%.1f KM", distanceKm));
		totalTimeView.setTextValue(String.format("%.1f min", durationMin));
		totalOilView.setTextValue(String.format("%.1f L", fuelLiters));
	}
	
	
	/**
	 * Each segment gets placeholder status texts until its addresses resolve. Its string fields
	 * are parsed as floats, so distances "12.5" and "3.0" raise distanceKm by 15.5. A non-numeric
	 * value throws NumberFormatException and leaves totals counted only up to that segment. Two
	 * lookups are queued per segment, and each PointInfo carries the segment so the result can be
	 * written back to it.
	 */
	void addTrips(List<DriveSegment> segments) {
		    for(DriveSegment seg : segments) {
		    	seg.setStatusText("正在解析地址，请稍后...");
		    	seg.setLoadingText("正在解析地址，请稍后...");
		    	tripCount ++;
		        distanceKm += Float.parseFloat(seg.getDistanceDiff());
		        durationMin += Float.parseFloat( seg.getDriveTime());
		        fuelLiters += Float.parseFloat(seg.getOilWear());	
		        addressResolver.execute(new PointInfo(seg.getBgnOffsetLongitude(),
		    			seg.getBgnOffsetLatitude(),seg));
		        addressResolver.execute(new PointInfo(seg.getEndOffsetLongitude(),
		    			seg.getEndOffsetLatitude(),seg));
		    }
	}
	
	private void bindViews() {
		titleBar = (AppTitleBar) this.findViewById(R.id.title_bar);
		dateText = (TextView) this.findViewById(R.id.tv_datetime);
		tripListView = (ListView_DrivingStatistics) this.findViewById(R.id.lv_drivingstatistics);
        totalCountView = (Text_Double) this.findViewById(R.id.tb_totalcount);
        totalDistanceView = (Text_Double) this.findViewById(R.id.tb_totaldistance);
        totalTimeView = (Text_Double) this.findViewById(R.id.tb_totaltime);
        totalOilView = (Text_Double) this.findViewById(R.id.tb_totaloil);

		// Zero placeholders until a successful load runs updateSummary.
		totalCountView.setTextValue("0");
		totalDistanceView.setTextValue("0");
		totalTimeView.setTextValue("0");
		totalOilView.setTextValue("0");
		dateText.setText(selectedDate);
	}


	@Override
	protected void onExtraSetup() {

	}

	private void setupTitleBar() {
		titleBar.updateTitleBar(3, "行车统计",context.getResources().getDrawable(R.drawable.icon_car_white) );
		titleBar.setOnTitleActionClickListener(new DrivingStatisticsBarListener(this));
		dateText.setOnClickListener(new DatePickerClickListener(this));
	}

	
	/**
	 * terminalInfo must already be set, because its SIM number is read here; onCreate assigns it
	 * before calling this. Each call starts a new thread.
	 */
	private void loadStatistics()   {
		GetCarDriveInfoRequest param = new GetCarDriveInfoRequest();
		param.setDriveTime(selectedDate);
		param.setSimNum(terminalInfo.getSimNum());
		DrivingStatisticsResponseListener listener =new DrivingStatisticsResponseListener(this);
		RequestTask<TrackListResponse>  task = new
				RequestTask<TrackListResponse>(param, listener,new TrackListResponse());
		new Thread(task).start();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_drivingstatistics);
		// Must run before bindViews, which writes selectedDate into the date label.
		selectedDate = dateFormat.format(calendar.getTime());
		bindViews();
		setupTitleBar();
        terminalInfo =  AppState.getInstance().getTerminalInfo();
		loadStatistics();
		tripCount = 0;
		distanceKm = 0;
		durationMin = 0;
		fuelLiters = 0;
		// The address executor is created here; addTrips uses it for every segment.
		this.initCallbacks();
	}
	
	private void initCallbacks() {
		addressCallback = new DrivingStatisticsDataHandler(this);
		addressResolver = new AddressLookupExecutor(addressCallback);
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what) 
		{
		case msgDatePicked:
			if(waitingDialog!=null) waitingDialog.dismiss();
			dateText.setText(selectedDate);
			loadStatistics();
			// The dialog is created after the request thread has started, and msgLoaded or
			// msgLoadFailed dismisses it.
			waitingDialog = Dg_Waiting.newInstance("行车统计", "正在获取行车统计信息，请稍后");
			waitingDialog.show(getSupportFragmentManager(), tag);
			break;
		case msgLoaded:
		     if(waitingDialog!=null) waitingDialog.dismiss();
			 updateSummary();
			 tripListView.setData(tripList);
			 tripListView.refresh();
			 // The null test guards the size call; an empty day shows a toast in addition to the
			 // cleared list.
			 if(tripList==null || tripList.size()<=0)
				  this.showToast("没有该天的行车数据！");
			break;
		case msgLoadFailed:
			if(waitingDialog!=null) waitingDialog.dismiss();
			this.showToast((String)msg.obj);
			break;
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i){
		// The selected terminal may have changed; clear the statistics shown for the old one.
		if(requestCode==5 ){
			// Request code 5 is handled whatever the resultCode is. If the SIM number is
			// unchanged, nothing is cleared.
			if(!terminalInfo.getSimNum().equals(AppState.getInstance().getTerminalInfo().getSimNum())){
				tripList.clear();
				tripCount = 0;
				distanceKm = 0;
				durationMin = 0;
				fuelLiters = 0;
				updateSummary();
				tripListView.setData(tripList);
				tripListView.refresh();
				// Taken last, so the comparison above still sees the terminal that was used
				// before.
				terminalInfo =  AppState.getInstance().getTerminalInfo();
			}	
		}
	}
 }
