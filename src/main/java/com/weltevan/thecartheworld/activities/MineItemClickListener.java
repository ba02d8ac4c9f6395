/*
 * Forwards each item click, with its view and index, to AC_Mine.onMenuItemClick.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

class MineItemClickListener    implements OnItemClickListener {
	   
	   final AC_Mine activity;
	   MineItemClickListener(AC_Mine ac) {
		   activity = ac;
	   }
	   public void onItemClick(View v, int index) {
		   
			activity.onMenuItemClick(v,index);
	   }
   }
