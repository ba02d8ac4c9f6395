/*
 * Opens the map point-selection screen through its implicit action with request code 3, so the
 * result returns to AC_Navi_Input.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.view.View;

class NaviMapSelectClickListener  implements View.OnClickListener {

	final AC_Navi_Input activity;
	NaviMapSelectClickListener (AC_Navi_Input ac){
		activity=ac;
	}

	public void onClick(View v) {
		Intent i = new Intent("com.thecartheworld.navimapselect");
		activity.startActivityForResult(i, 3);
	}
	
}
