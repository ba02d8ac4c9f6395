/*
 * Sets the navigation destination to the device's current location held in AppState.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;

class NaviMyLocationClickListener  implements View.OnClickListener {
	final AC_Navi_Input  activity;
	NaviMyLocationClickListener (AC_Navi_Input ac){
		activity = ac;
	}

	public void onClick(View v) {
	
		// With no known location, this starts locating and leaves the destination unchanged.
		if (null == AppState.getInstance().getLocation()) {
			activity.locating = true;
			activity.startLocating();
		} else {
			
   		 // A new destination named 我的位置 takes its coordinates and address from AppState, and the
   		 // same name fills the input field.
   		 activity.end = new Navi_PoiInfoMode();
				activity.end.setLatitude(AppState.getInstance().getLocation().getLatitude());
				activity.end.setLongitude(AppState.getInstance().getLocation().getLongitude());
				activity.end.setName("我的位置");
				activity.end.setAddress(AppState.getInstance().getLocation().getAddress());		 
				 activity.address = "我的位置";
				  activity.et_input.setText(activity.end.getName());
		}
	}
}
