/*
 * Same base flow as Dg_Base, but with the dg_basesimplestyle layout and a transparent window
 * background so the layout's own look shows through. Subclasses add their views in initContent and
 * use appContext and density, which are both ready when it runs.
 */
package com.weltevan.thecartheworld.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.util.DeviceUtil;

public class Dg_BaseSimpleStyle extends DialogFragment{
	protected Context appContext;
	protected DialogCallback dismissCallback;
	/**
	 * Density is truncated to an int, so a factor of 1.5 becomes 1 and 3.5 becomes 3; subclasses
	 * multiply their margins by it.
	 */
	protected int density=(int) DeviceUtil.getDensity();
	
	/**初始化界面内容*/
	protected void initContent(View aroot, Bundle savedInstanceState) {
		
	}
	
	
	public void setDismissCallback(DialogCallback dismissCallback){
		this.dismissCallback=dismissCallback;
	}
	
	@Override 
	public void dismiss() { 
	    super.dismissAllowingStateLoss(); 	
	}
	/**当对话框取消时*/
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appContext=getActivity().getApplicationContext();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root=inflater.inflate(R.layout.dg_basesimplestyle,container);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//使背景透明
		initContent(root,savedInstanceState);
		return root;
	}
	/**当对话框关闭时*/
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}
	
	
	@Override
	public void show(FragmentManager manager, String tag) {
		try{
			// The fragment is added in a transaction committed with state loss allowed, so a late
			// call after onSaveInstanceState does not throw.
			FragmentTransaction ft =manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		}catch(Exception e){
			e.printStackTrace();
		}
    }
}
