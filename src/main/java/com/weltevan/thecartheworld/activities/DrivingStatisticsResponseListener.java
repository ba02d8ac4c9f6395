package com.weltevan.thecartheworld.activities;

import android.os.Message;

import com.weltevan.thecartheworld.mode.TrackListResponse;
import com.weltevan.thecartheworld.request.RequestCallback;
import com.weltevan.thecartheworld.util.Logger;

/**
 * Success reaches the handler as msgLoaded. Every failure path sends msgLoadFailed with the error
 * text in obj.
 */
class DrivingStatisticsResponseListener implements
		RequestCallback<TrackListResponse> {
	final AC_DrivingStatistics activity;

	DrivingStatisticsResponseListener(AC_DrivingStatistics ac) {
		activity = ac;
	}

	public void onSuccess(TrackListResponse aWebRes) {
		
		if(aWebRes.isSuccess())
		{
			// Totals and list are reset on every success. A null or empty segment list therefore
			// leaves an empty list and still sends msgLoaded.
			activity.tripCount=0;
			activity.distanceKm=0;
			activity.durationMin=0;
			activity.fuelLiters=0;
			activity.tripList.clear();
			
			if (aWebRes.getSegments() != null
					&& aWebRes.getSegments().size() > 0) {
				activity.tripList.addAll(aWebRes.getSegments());
				Logger.info("ttt","aWebRes.getDrivingStatisticsInfoList():"+aWebRes.getSegments().size());
				activity.addTrips(activity.tripList);
			}
			activity.handler.sendEmptyMessage(activity.msgLoaded);
		}
		else
		{
			Message msg = activity.handler.obtainMessage();
			msg.what = activity.msgLoadFailed;
			msg.obj = aWebRes.getCmdError();
			activity.handler.sendMessage(msg);
		}

	}
	public void onMessage(String errMessage) {
		Message msg = activity.handler.obtainMessage();
		msg.what =activity.msgLoadFailed;
		msg.obj =errMessage;
		activity.handler.sendMessage(msg);
		
	}
	public void onError(String errMessage) {
		Message msg = activity.handler.obtainMessage();
		msg.what =activity.msgLoadFailed;
		msg.obj =errMessage;
		activity.handler.sendMessage(msg);
		
	}

}
