/*
 * Asks for confirmation before leaving a running diagnosis; when the activity is not diagnosing, a
 * click does nothing. Both dialog buttons get listeners that hold this listener and the dialog.
 */
package com.weltevan.thecartheworld.activities;

import android.view.View;

import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;

class ExitDiagnosisClickListener   implements View.OnClickListener {

	final AC_CarCheck activity;
	ExitDiagnosisClickListener (AC_CarCheck ac){
		activity=ac;
	}
	public void onClick(View v) {
		
		if(activity.diagnosing)
		{
			Dg_OptionSelect dg = Dg_OptionSelect.newInstance(
					"退出诊断","是否要退出当前车辆诊断", "确定", "取消");
			dg.setCancelable(true);
			dg.setOnConfirmClickListener(new ExitConfirmListener(this,dg));
			dg.setOnCancelClickListener(new ExitCancelListener (this,dg));
			dg.show(activity.getSupportFragmentManager(), null);
		}
	
	}

}
