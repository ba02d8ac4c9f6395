/*
 * Dialog for binding a terminal, where the user enters an SN, a SIM number and a car number in an
 * inflated form. The starting field values come from the arguments (empty strings from
 * newInstance) or from saved state. validateInput checks the entries against the app type held in
 * preferences and, if they pass, copies them into snValue, simNumValue and carNumValue. The bind
 * button and the scan icon get handlers built with this dialog, and setSn lets a caller fill the
 * SN field after initContent.
 */
package com.weltevan.thecartheworld.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.weltevan.thecartheworld.App_Application;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.activities.PrefsHelper;

public class Dg_BindTerminal extends Dg_BaseSimpleStyle{
	private LinearLayout contentLayout;
	protected Toast toast=null;
	private EditText snInput=null;
	private EditText simInput=null;
	private EditText carNumInput=null;
	private ImageView scanIcon=null;
	private Button bindButton=null;
	
	private String title,buttonTip;
	
	
	String snValue="",simNumValue="",carNumValue="";
	
	BindDialogListener bindListener=null;
	
	private PrefsHelper userPrefs = null;
	
	public static Dg_BindTerminal newInstance(String stitle,String sbtntip){
		Dg_BindTerminal dialog=new Dg_BindTerminal();
		Bundle b = new Bundle();
		b.putString("title", stitle);
		b.putString("posbtntip", sbtntip);
		b.putString("carnum", "");
		b.putString("sn", "");
		b.putString("terminalsinnum", "");
		dialog.setArguments(b);
		return dialog;
	}
	
	/**
	 * Checks run in order and stop at the first failure: app type 1 needs an SN, app type 0 needs
	 * a SIM number when the SIM field is visible, and any non-empty SIM number must pass
	 * isValidPhone. Only on success are the three fields copied and true returned.
	 */
	final boolean validateInput() {
		userPrefs = new PrefsHelper(App_Application.getInstance());
		boolean validate=false;
		if (userPrefs.getAppType() == 1
				&& TextUtils.isEmpty(snInput.getText())) {
			showToast("请输入SN号！");
		} else if (userPrefs.getAppType() == 0
				&& simInput.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(simInput.getText())) {
			showToast("请输入SimNum号！");
		}else if (!TextUtils.isEmpty(simInput.getText())
				&& !isValidPhone(simInput.getText().toString())) {
			showToast("请正确输入SimNum号！格式：86+11数字或者11位数字");
		}  else {
			snValue=snInput.getText().toString();
			simNumValue=simInput.getText().toString();
			carNumValue=carNumInput.getText().toString();
			validate=true;
		}
		return validate;
	}
	/**
	 * Only length and prefix are checked: 11 characters pass, 13 characters pass if they start
	 * with "86", and any other length fails.
	 */
	private boolean isValidPhone(String phoneNumber) {
		boolean isValid=false;
		int length=phoneNumber.length();
		if(length==11||length==13){
			if(length==13){
				String prefix = phoneNumber.substring(0, 2);
				if("86".equals(prefix))isValid=true;
			}else{
				isValid=true;
			}
		}
		return isValid;
	}
	private void showToast(String message) {
		// One Toast is reused, so a new message replaces the shown text instead of queuing another
		// toast; appContext must already be set by onCreateView.
		if (toast == null) {
			toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG);
		}
		toast.setText(message);
		toast.show();
	}
	
	@Override
	@SuppressLint("NewApi")
	public void initContent(View aroot, Bundle savedInstanceState) {
		// Keys match those in onSaveInstanceState, with the title under "stitle". The restored
		// values override the argument values read in onCreate.
		if(savedInstanceState!=null){
			title=savedInstanceState.getString("stitle");
			buttonTip=savedInstanceState.getString("posbtntip");
			carNumValue=savedInstanceState.getString("carnum");
			snValue=savedInstanceState.getString("sn");
			simNumValue=savedInstanceState.getString("terminalsinnum");
		}
		contentLayout=(LinearLayout)aroot.findViewById(R.id.ll_dgcontent);
		
		View bindView=View.inflate(getContext(), R.layout.dg_bindterminal, null);
		
		snInput=(EditText)bindView.findViewById(R.id.et_sn);
		simInput=(EditText)bindView.findViewById(R.id.et_terminalsim);
		carNumInput=(EditText)bindView.findViewById(R.id.et_carnum);
		bindButton=(Button)bindView.findViewById(R.id.btn_bind);
		scanIcon=(ImageView)bindView.findViewById(R.id.img_zxing);
		
		snInput.setText(snValue);
		simInput.setText(simNumValue);
		carNumInput.setText(carNumValue);
		
		contentLayout.addView(bindView);
		
		bindButton.setOnClickListener(new BindClickListener(this));
		scanIcon.setOnClickListener(new ScanClickListener(this));
	}
	
	
	public void setBindListener(BindDialogListener bindListener) {
		this.bindListener = bindListener;
	}
	
	public void setSn(String snValue){
		// snInput is null until initContent has run.
		snInput.setText(snValue);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title=this.getArguments().getString("title");
		buttonTip=this.getArguments().getString("posbtntip");
		carNumValue=this.getArguments().getString("carnum");
		snValue=this.getArguments().getString("sn");
		simNumValue=this.getArguments().getString("terminalsinnum");
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("stitle", title);
		outState.putString("posbtntip", buttonTip);
		outState.putString("carnum", carNumValue);
		outState.putString("sn", snValue);
		outState.putString("terminalsinnum", simNumValue);
		super.onSaveInstanceState(outState);
	}
}
