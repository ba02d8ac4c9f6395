/*
 * Drives user registration from a phone number, an image captcha, an SMS code and a password.
 * onCreate builds the views, pre-fills the phone field from the "TEL" extra, creates and starts
 * the request worker, and only then attaches the listeners. validateInput gates the flow on the
 * loaded captcha text, the phone format and the typed captcha. requestSmsCode, loadCaptcha and
 * submitRegister pass work to the worker with callback objects built around this activity. Results
 * return as handler messages: 111 opens an SMS wait dialog, 115 closes both wait dialogs, and 110
 * moves on to terminal binding and finishes this screen.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.symero.dialog.AudreyImgWaiting;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.view.AppTitleBar;
import com.weltevan.thecartheworld.view.VirtualKeyboard;

import java.util.regex.Pattern;

/**
 * registration screen: phone number, an image captcha checked locally, an SMS code and a password.
 * All network work goes through the one RegisterRequestWorker created in startCaptchaLoad.
 */
public class AC_Register extends AC_Base {
	private AppTitleBar titleBar = null;
	EditText telEdit = null;
	private EditText imgVerifyEdit = null;
	ImageView imgVerifyImage = null;
	AudreyImgWaiting imgVerifyWaiting = null;
	TextView reGetImgVerifyText = null;
	Button getSmsButton = null;
	private EditText smsVerifyEdit = null;
	EditText newPwdEdit = null;
	EditText repeatPwdEdit = null;
	Button sureButton = null;
	private RegisterRequestWorker requestWorker = null;
	private Dg_Waiting registerWaitDialog = null;
	/**
	 * Exactly eleven ASCII digits and nothing else: "12345678901" matches, while ten digits or a
	 * leading "+" fails.
	 */
	private String phonePattern = "^\\d{11}$";
	/**
	 * One or more characters, none of them in the CJK unified ideograph range U+4E00 to U+9FA5; an
	 * empty string does not match.
	 */
	private String noChinesePattern = "^[^\u4e00-\u9fa5]{1,}$";
	/**
	 * Values for Message.what that handleMessage switches on.
	 */
	final int msgSmsWaiting = 111;
	final int msgDismissWaiting = 115;
	final int msgFinish = 110;
	private Dg_Waiting smsWaitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_register);

		initViews();

		titleBar.updateTitleBar(2, "用户注册", null);
		titleBar.setOnTitleActionClickListener(new RegisterTitleBarListener(this));

		// getStringExtra gives null when the extra is absent, and initPhoneField handles that
		// case.
		phoneNumber = getIntent().getStringExtra("TEL");
		initPhoneField(phoneNumber);
		// creates requestWorker. Listeners set after this call requestSmsCode, loadCaptcha and
		// submitRegister, which all dereference requestWorker.
		startCaptchaLoad();
		setListeners();
	}

	private void initViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		telEdit = (EditText) findViewById(R.id.et_tel);
		imgVerifyEdit = (EditText) findViewById(R.id.et_img_verifycode);
		imgVerifyImage = (ImageView) findViewById(R.id.img_imgVerifycode);
		imgVerifyWaiting = (AudreyImgWaiting) findViewById(R.id.img_getimgVerifycode_waiting);
		reGetImgVerifyText = (TextView) findViewById(R.id.tv_regetimgverifycode);
		getSmsButton = (Button) findViewById(R.id.btn_getsmsverifycode);
		smsVerifyEdit = (EditText) findViewById(R.id.et_smsverifycode);
		newPwdEdit = (EditText) findViewById(R.id.et_newpwd);
		repeatPwdEdit = (EditText) findViewById(R.id.et_repeatpwd);
		sureButton = (Button) findViewById(R.id.btn_sure);
	}

	/**
	 * Reads the phoneNumber field, not startText; onCreate passes that same value, so both hold
	 * the same number.
	 */
	private void initPhoneField(String startText) {
		if (telEdit != null && phoneNumber != null) {
			telEdit.setText(phoneNumber);
		}
		// A missing or empty number puts focus on the phone field so the user starts there; a
		// non-empty number changes nothing more.
		if (telEdit != null && (phoneNumber == null || phoneNumber.length() <= 0)) {
			telEdit.requestFocus();
		} else if (imgVerifyEdit != null && phoneNumber != null && phoneNumber.length() > 0) {
		}
	}

	private void setListeners() {
		newPwdEdit.setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
		repeatPwdEdit.setOnFocusChangeListener(new RegisterConfirmPasswordFocusListener(this));
		reGetImgVerifyText.setOnClickListener(new RefreshCaptchaClickListener(this));
		imgVerifyImage.setOnClickListener(new RetryClickListener(this));
		getSmsButton.setOnClickListener(new SendSmsClickListener(this));
		sureButton.setOnClickListener(new SubmitRegisterClickListener(this));
	}

	VirtualKeyboard pwdPopup = null;
	String captchaCode = null;
	/**
	 * Checks run in order and stop at the first failure, which shows a toast and returns false. A
	 * null captchaCode means no captcha text is loaded, for example right after resetCaptcha. As a
	 * side effect, the typed phone text is stored in phoneNumber, which is the value
	 * requestSmsCode later sends.
	 */
	final boolean validateInput() {
		if (captchaCode == null) {
			showToast("请先获取验证码");
			return false;
		}

		phoneNumber = telEdit.getText().toString();
		if (phoneNumber == null || phoneNumber.length() <= 0) {
			showToast("请输入手机号");
			return false;
		} else {
			if (!Pattern.compile(phonePattern).matcher(phoneNumber).matches()) {
				showToast("手机号码无效");
				return false;
			}
		}
		String verifyCode = imgVerifyEdit.getText().toString();
		// Emptiness is tested on the trimmed text, but the comparison uses the untrimmed text: "
		// AB12" passes this test and then fails the match against "AB12".
		if (verifyCode == null || verifyCode.trim().length() <= 0) {
			showToast("请输入验证码");
			return false;
		} else if (!captchaCode.equalsIgnoreCase(verifyCode)) {
			showToast("请按图输入正确验证码");
			return false;
		}

		return true;
	}

	String smsCode = null;
	String phoneNumber = null;
	String password = null;
	
	private void startCaptchaLoad() {
		// The one worker for this screen; addFinishCallback receives it before start so it is tied
		// to the activity before it runs.
		requestWorker = new RegisterRequestWorker(context, new ServerConnectCallback(this));
		addFinishCallback(requestWorker);
		requestWorker.start();
		imgVerifyWaiting.startWaiting();
	}

	final void requestSmsCode() {
		requestWorker.enqueueSmsCode(new RegisterSmsCodeCallback(this), phoneNumber);
	}

	/**
	 * The wait dialog is built on the first call and reused afterwards. It is not cancelable, so
	 * the back key cannot close it; in this file only message 115 dismisses it. The SMS code is
	 * read at submit time, and phoneNumber and password are sent as they stand, with no checks
	 * here.
	 */
	final void submitRegister() {
		if (registerWaitDialog == null) {
			registerWaitDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.register_waitingtitle), context
					.getResources().getString(R.string.register_waitingcontent));
		}
		registerWaitDialog.setCancelable(false);
		registerWaitDialog.show(getSupportFragmentManager(), "");
		smsCode = smsVerifyEdit.getText().toString();
		requestWorker.enqueueRegistration(new RegisterResultCallback(this), phoneNumber, password, smsCode);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Any earlier SMS dialog is dismissed before a new one is made, so repeated 111
			// messages leave only one showing.
			case msgSmsWaiting:
				if (smsWaitDialog != null) {
					smsWaitDialog.dismiss();
				}
				smsWaitDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.register_waitingtitle), context
						.getResources().getString(R.string.register_waitingsms));
				smsWaitDialog.show(getSupportFragmentManager(), "");
				break;
	
			case msgDismissWaiting:
				if (smsWaitDialog != null) {
					smsWaitDialog.dismiss();
				}
				if (registerWaitDialog != null) {
					registerWaitDialog.dismiss();
				}
				break;

			// Only the SMS dialog is dismissed in this branch; registerWaitDialog is left as it
			// is.
			case msgFinish:
				if (smsWaitDialog != null) {
					smsWaitDialog.dismiss();
				}
				// the new user binds a terminal next.
				startActivity(new Intent(this, AC_BindTerminal.class).putExtra("IsRegisterCome", true));
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * captchaCode is cleared first so validateInput rejects input until new captcha text arrives.
	 * The spinner is shown, and the image and retry text are hidden while the next captcha is
	 * requested.
	 */
	final void resetCaptcha() {
		captchaCode = null;
		imgVerifyWaiting.setVisibility(View.VISIBLE);
		imgVerifyWaiting.startWaiting();
		reGetImgVerifyText.setVisibility(View.GONE);
		imgVerifyImage.setVisibility(View.GONE);
		loadCaptcha();
	}
	
	final void loadCaptcha() {
		requestWorker.enqueueCaptcha(new RegisterCaptchaCallback(this));
	}
	
	@Override
	protected void onPauseHook() {
	}
	
	/**
	 * The back key first closes an open password keyboard popup and consumes the event; only when
	 * no popup is showing does it reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pwdPopup != null && pwdPopup.isShowing()) {
				pwdPopup.hide();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
