/*
 * Writes a trip point's looked-up address text onto the DriveSegment held in the point's tag, then
 * redraws the trip list. Success and failure run the same steps, so point.title is written in both
 * cases. A point matching the begin coordinates sets the status text, and one matching the end
 * sets the loading text. A point matching both sets both; one matching neither changes nothing but
 * still refreshes the list.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.DriveSegment;
import com.weltevan.thecartheworld.mode.PointInfo;

class DrivingStatisticsDataHandler extends AddressLookupHandler {

	final AC_DrivingStatistics activity;
	DrivingStatisticsDataHandler(AC_DrivingStatistics ac) {
		activity = ac;
	}
	protected void onFailure(PointInfo point) {
		// The tag must hold a DriveSegment; any other type throws ClassCastException.
		DriveSegment segment =(DriveSegment) point.tag;
		// store the text on whichever end of the segment matches this point
		if (segment.getBgnOffsetLatitude() == point.longitude
				&& segment.getBgnOffsetLongitude() == point.latitude) {

			segment.setStatusText(point.title);
	
		}
		if (segment.getEndOffsetLatitude() == point.longitude
				&& segment.getEndOffsetLongitude() == point.latitude) {
			segment.setLoadingText(point.title);
		
		}
		activity.tripListView.refresh();		
		
		
	}

	protected void onSuccess(PointInfo point) {
		DriveSegment segment =(DriveSegment) point.tag;
		// store the text on whichever end of the segment matches this point
		if (segment.getBgnOffsetLatitude() == point.longitude
				&& segment.getBgnOffsetLongitude() == point.latitude) {

			segment.setStatusText(point.title);
	
		}
		if (segment.getEndOffsetLatitude() == point.longitude
				&& segment.getEndOffsetLongitude() == point.latitude) {
			segment.setLoadingText(point.title);
		
		}
		activity.tripListView.refresh();		
		
		
	}
}
