/*
 * Base dialog fragment that shows without a title bar, inflates the dg_base layout and hands the
 * root view to initContent so subclasses can fill it. show and dismiss both allow state loss, so
 * calling them after the host has saved its state does not throw. Any exception in show is
 * printed, and the dialog is then not added.
 */
package com.weltevan.thecartheworld.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weltevan.thecartheworld.R;

public class Dg_Base extends DialogFragment{
	protected Context appContext;
	protected DialogListener listener;
	
	
	/**初始化界面内容*/
	protected void initContent(View aroot, Bundle savedInstanceState) {
		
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
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// appContext is set only here, so it is null until the view has been created.
		appContext=getActivity().getApplicationContext();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root=inflater.inflate(R.layout.dg_base,container);
		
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
			FragmentTransaction ft =manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		}catch(Exception e){
			e.printStackTrace();
		}
    }
}
