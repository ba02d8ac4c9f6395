/*
 * Lets a logged-in user bind a terminal by serial number and contact phone, and by SIM number when
 * asked for one. The serial number is typed or filled in from a scan result. onCreate fills the
 * phone fields from the session, binds the views, wires the title bar and bind button with
 * listeners that receive this activity, and then starts one long-lived bind task. validateInput
 * copies the checked field values into the string fields, and sendBindRequest passes those values
 * to that task. Outcomes come back as message codes, and handleMessage turns each code into a
 * dialog, a toast or a visible SIM field.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Alert;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.view.AppTitleBar;

public class AC_BindTerminal extends AC_BaseLogined
 {
	private AppTitleBar titleBar = null;
	private EditText snEdit = null;
	private EditText simNumEdit = null;
	private EditText contactTelEdit = null;
	private TextView  userTelView = null;
	private Button  bindButton = null;
	
	private final int msgNone = 0;
	
	/**
	 * Holds the "result" string of a scan returned under request code 0; it is also copied into
	 * the SN field.
	 */
	private String scannedSn = "";
	private String contactTel = "";
	/**
	 * These three are written only when validateInput passes, and sendBindRequest sends them.
	 */
	private String terminalSn = "";
	private String simNum = "";
	private String userTel = "";
	
	private  Dg_Waiting waitingDialog = null;
	 protected Dg_Alert alertDialog = null;
	 
	/**
	 * Every case in handleMessage first dismisses any open waiting dialog, so a new dialog or
	 * toast never appears on top of a stale spinner.
	 */
	private final int msgWaiting=0;
	final int msgBindSuccess=1;
	final int msgBindFailed=2;
	private final int msgBindError=3;
	private final int msgNoSimNum=4;
	
	Message pendingMessage = null;
	
	private boolean isRegisterCome = false;
	
	@Override
	protected void onExtraSetup() {
		
	}
	
	 /**
	  * Leaves isRegisterCome false when the intent or its extras are null, or the key is absent.
	  */
	 private void readRegisterFlag() {
			if(getIntent()!=null && getIntent().getExtras()!=null)
				isRegisterCome =  getIntent().getExtras().getBoolean("IsRegisterCome", false);
		}
	
	// Accepts 11 digits, or 13 characters starting with the "86" country code.
	private boolean isValidSimNum(String simNum) {
		// Only the length and the first two characters decide the result. "86" plus 11 more
		// characters passes, 13 characters starting "85" fails, and 12 characters fails.
		int count = simNum.length();
		if(count==11 || count==13) {
			if(count==13) {
				String start = simNum.substring(0, 2);
				if("86".equals(start))
					return true;
				return false;
			}
			return true;
		}
		return false;
	}
	
	
	private void bindViews() {
		titleBar = (AppTitleBar) this.findViewById(R.id.title_bar);
		snEdit = (EditText) this.findViewById(R.id.et_sn);
		simNumEdit = (EditText) this.findViewById(R.id.et_terminalsim);
		userTelView = (TextView) this.findViewById(R.id.tv_usertel);
		contactTelEdit = (EditText) this.findViewById(R.id.et_contracttel);
		bindButton = (Button) this.findViewById(R.id.btn_bind);
		
		// userTel and contactTel must be set before this runs. onCreate fills both from the
		// session, so the contact field starts with the user's own phone.
		userTelView.setText(userTel);
		contactTelEdit.setText(contactTel);
	}
	
	private void setupTitleBar() {
		// The SN field can also be filled by the scan flow, whose result arrives in
		// onActivityResult with request code 0.
		titleBar.updateTitleBar(3, "终端绑定",context.getResources().getDrawable(R.drawable.icon_barcode) );
		titleBar.setOnTitleActionClickListener(new BindTerminalTitleListener(this));
		bindButton.setOnClickListener(new BindButtonClickListener(this));
	}
	
	 /**
	  * Checks run in order and stop at the first failure, with one toast. The SIM checks apply
	  * only while the SIM field is visible, which happens after msgNoSimNum. simNum is still
	  * copied when the field is hidden, so it then holds whatever that field contains, often
	  * empty.
	  */
	 final boolean validateInput() {
			if(TextUtils.isEmpty(snEdit.getText())){
				showToast("请输入SN号！");
				return false;
			}
			if(simNumEdit.getVisibility()==View.VISIBLE &&  TextUtils.isEmpty(simNumEdit.getText())){
				showToast("请输入SimNum号！");
				return false;
			}
			if(simNumEdit.getVisibility()==View.VISIBLE && !isValidSimNum(simNumEdit.getText().toString())){
				showToast("请正确输入SimNum号！格式：86+11数字或者11位数字");
				return false;
			}
			if(TextUtils.isEmpty(contactTelEdit.getText())){
				showToast("请输入联系人电话号码！");
				return false;
			}
			terminalSn = snEdit.getText().toString();
			simNum = simNumEdit.getText().toString();
			contactTel = contactTelEdit.getText().toString();
			return true;
	}
	

	 private BindTerminalTask bindTask = null;
	 private BindTerminalCallback bindCallback = null;
	/**
	 * Built once in onCreate; every later sendBindRequest reuses this same task and callback.
	 */
	private void startBindTask() {
		 bindTask = new BindTerminalTask(context,new  BindTaskListener(this));
		 
		bindCallback = new BindResultCallback(this);
		this.registerTask(bindTask);
		bindTask.setCallback(bindCallback);
		bindTask.start();
	}
	 
	 /**
	  * Expects validateInput to have just returned true, so the fields hold the current input.
	  * msgWaiting is posted before bind so the spinner covers the request.
	  */
	 final void sendBindRequest(){
			try {
				handler.sendEmptyMessage(msgWaiting);
				bindTask.bind(contactTel,terminalSn,simNum);
			} catch (Exception e) {
				e.printStackTrace();
			}
	   }
	
     @Override
     public void handleMessage(Message msg){
 		switch(msg.what) 
 		{
 		case msgWaiting:
 			if(waitingDialog!=null) waitingDialog.dismiss();
 			waitingDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), 
 					context.getResources().getString(R.string.dg_msg_bindterminal));
 			// Not cancelable, so the user cannot dismiss it while the bind is still running.
 			waitingDialog.setCancelable(false);
 			waitingDialog.show(getSupportFragmentManager(), tag);
 			break;
 		case msgBindSuccess:
 			if(waitingDialog!=null) waitingDialog.dismiss();
 			alertDialog = Dg_Alert.newInstance(context.getResources().getString(R.string.dg_title_bindterminal), 
 					context.getResources().getString(R.string.toast_bindterminal_suc), 
 					context.getResources().getString(R.string.sure));
 			alertDialog.setTitle(context.getResources().getString(R.string.dg_title_bindterminal));
 			alertDialog.setOnClickListener(new BindSuccessDialogListener(this));
 			alertDialog.show(getSupportFragmentManager(), tag);
 			break;
 		case msgBindFailed:
 			if(waitingDialog!=null) waitingDialog.dismiss();
 			// msg.obj must be a String or null (null appends the text "null"); any other type
 			// throws ClassCastException here.
 			this.showToast(context.getResources().getString(R.string.toast_bindterminal_failed)+(String)msg.obj);
 			break;
 		case msgBindError:
 		    if(waitingDialog!=null) waitingDialog.dismiss();
 			this.showToast(context.getResources().getString(R.string.toast_bindterminal_failed)+(String)msg.obj);
 			break;
 		case msgNoSimNum:
 			if(waitingDialog!=null) waitingDialog.dismiss();
 			// Revealing the field makes validateInput require and check a SIM number on the next
 			// bind attempt.
 			simNumEdit.setVisibility(View.VISIBLE);
 			this.showToast(context.getResources().getString(R.string.toast_bindterminal_simnumll));
 			break;
 		default:
 			break;
 		}
 	}
 
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
			     super.onActivityResult(requestCode, resultCode, intent);
			     switch(requestCode){
			     case 0: 
			    	 if (resultCode == RESULT_OK) {
			    			// On RESULT_OK the returned intent and its extras are used without a
			    			// null check.
			    			Bundle bundle = intent.getExtras();
			    			scannedSn = bundle.getString("result");
			    			snEdit.setText(scannedSn);
			    		}
			    	 break;
			     }
	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bindterminal);
		// The login id serves as the user's phone and as the default contact phone; bindViews
		// reads both values, so this must come first.
		this.userTel = userSession.getLoginId();
		this.contactTel = userTel;
		
		bindViews();
	
		setupTitleBar();
		
		setupBase();
		
		readRegisterFlag();
		
		startBindTask();
		
	}
}
