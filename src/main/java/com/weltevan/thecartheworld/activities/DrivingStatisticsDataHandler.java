package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.DriveSegment;
import com.weltevan.thecartheworld.mode.PointInfo;

/**
 * Both outcomes are handled the same way: the point's title is written onto the matching end of
 * its segment, then the list redraws.
 */
class DrivingStatisticsDataHandler extends AddressLookupHandler {

	final AC_DrivingStatistics activity;
	DrivingStatisticsDataHandler(AC_DrivingStatistics ac) {
		activity = ac;
	}
	protected void onFailure(PointInfo r) {
		// The offset latitude is matched against the point's longitude, and the offset longitude
		// against its latitude, by exact equality. A point may set both texts or neither.
		DriveSegment tag =(DriveSegment) r.tag;
		// store the text on whichever end of the segment matches this point
		if (tag.getBgnOffsetLatitude() == r.longitude
				&& tag.getBgnOffsetLongitude() == r.latitude) {

			tag.setStatusText(r.title);
	
		}
		if (tag.getEndOffsetLatitude() == r.longitude
				&& tag.getEndOffsetLongitude() == r.latitude) {
			tag.setLoadingText(r.title);
		
		}
		activity.tripListView.refresh();		
		
		
	}

	protected void onSuccess(PointInfo r) {
		DriveSegment tag =(DriveSegment) r.tag;
		// store the text on whichever end of the segment matches this point
		if (tag.getBgnOffsetLatitude() == r.longitude
				&& tag.getBgnOffsetLongitude() == r.latitude) {

			tag.setStatusText(r.title);
	
		}
		if (tag.getEndOffsetLatitude() == r.longitude
				&& tag.getEndOffsetLongitude() == r.latitude) {
			tag.setLoadingText(r.title);
		
		}
		activity.tripListView.refresh();		
		
		
	}
}
