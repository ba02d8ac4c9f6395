/*
 * Runs a password reset screen in three steps: check a phone number against a picture code,
 * request an SMS code, then submit a new password. onCreate binds the views, fills the number from
 * the TEL intent extra, creates the request worker and only then wires the click and focus
 * listeners. validatePhoneAndImgCode writes the typed number into telNumber, which sendSmsCode and
 * submitReset later send. validateNewPassword writes the accepted password into newPassword, which
 * submitReset sends along with the SMS code as typed. Each validator stops with a toast while its
 * stored code field is still null.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AC_PasswordReset extends AC_Base  {
	private         AppTitleBar    titleBar = null;
	private         EditText        phoneEdit = null;
	private         EditText        imgCodeEdit = null;
	ImageView	imgCodeView = null;
	AudreyImgWaiting			imgCodeWaiting = null;
	
	TextView	refetchImgCodeText = null;
	
	Button			smsCodeButton = null;
	private         EditText        smsCodeEdit = null;
	
	EditText			newPwdEdit = null;
	EditText			repeatPwdEdit = null;
	
	private         Button          sureButton = null;

	private         ResetRequestWorker  requestWorker = null;

	
	Dg_Waiting      resetDialog = null;
	
	/**
	 * Exactly eleven digits and nothing else: 12345678901 passes, while a leading + or an inner
	 * space fails.
	 */
	private         String          phonePattern = "^\\d{11}$";
	
	/**
	 * Matches one or more characters, none of them in the CJK ideograph range U+4E00 to U+9FA5.
	 */
	private         String          noChinesePattern = "^[^\u4e00-\u9fa5]{1,}$";
	
	/**
	 * These are the what codes read by handleMessage. msgUnused has no case there, so a message
	 * with that code does nothing.
	 */
	final int       msgShowWaiting = 111, msgHideWaiting = 115, msgUnused = 110;

	VirtualKeyboard				pwdPopup = null;
	
	String imgCode = null;
	String smsCode = null;
	String telNumber = null;
	
	private         String          newPassword = null;
	
	private Dg_Waiting loadingDialog;
	
	/**
	 * Reads the telNumber field, not its argument; from onCreate the two hold the same value. A
	 * non-empty number goes into the phone field and focus moves on to the picture code. With a
	 * null or empty number (for example no TEL extra), the phone field gets focus instead.
	 */
	private void fillPhoneAndFocus(String number) {
		 if(phoneEdit != null && telNumber != null) {
			phoneEdit.setText(telNumber);
		 }
		
		 if(phoneEdit != null && (telNumber == null || telNumber.length() <= 0)) {
				phoneEdit.requestFocus();
		 } else if(imgCodeEdit != null && telNumber != null && telNumber.length() > 0) {
			 imgCodeEdit.requestFocus();
		 }
	}
	
	private void findViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		phoneEdit = (EditText) findViewById(R.id.et_tel);
		imgCodeEdit = (EditText) findViewById(R.id.et_img_verifycode);
		imgCodeView = (ImageView) findViewById(R.id.img_imgVerifycode);
		imgCodeWaiting = (AudreyImgWaiting) findViewById(R.id.img_getimgVerifycode_waiting);
		refetchImgCodeText = (TextView) findViewById(R.id.tv_regetimgverifycode);
		
		smsCodeButton = (Button) findViewById(R.id.btn_getsmsverifycode);
		smsCodeEdit = (EditText) findViewById(R.id.et_smsverifycode);
		
		newPwdEdit = (EditText) findViewById(R.id.et_newpwd);
		repeatPwdEdit = (EditText) findViewById(R.id.et_repeatpwd);
		
		sureButton = (Button) findViewById(R.id.btn_sure);
	}
	
	private void bindListeners() {
		newPwdEdit.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		repeatPwdEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
		
		refetchImgCodeText.setOnClickListener(new RefetchImgCodeClickListener(this));
		imgCodeView.setOnClickListener(new ImgCodeClickListener(this));
		smsCodeButton.setOnClickListener(new SendCodeClickListener(this));
		sureButton.setOnClickListener(new VerifyClickListener(this));
	}
	
	/**
	 * Stops at the first failed check with a toast and returns false. A stored picture code must
	 * exist, the phone text must match phonePattern, and the typed code must be non-blank and
	 * equal the stored one ignoring case (stored AbC accepts abc). telNumber is overwritten with
	 * the field text even when the code check later fails.
	 */
	final boolean validatePhoneAndImgCode() {
		boolean valid = false;
		
		if(imgCode == null) {
			showToast("请先获取验证码");
		} else {
			telNumber = phoneEdit.getText().toString();
			if(telNumber != null && telNumber.length() > 0) {
				Pattern pattern = Pattern.compile(phonePattern);
				Matcher matcher = pattern.matcher(telNumber);
				if(!matcher.matches()) {
					showToast("手机号码无效");
				} else {
					String codeInputed = imgCodeEdit.getText().toString();
					if(codeInputed != null && codeInputed.trim().length() > 0) {
						if(!imgCode.equalsIgnoreCase(codeInputed)) {
							showToast("请按图输入正确验证码");
						} else {
							valid = true;
						}
					} else {
						showToast("请输入验证码");
					}
				}
			} else {
				showToast("请输入手机号");
			}
		}
		
		return valid;
	}
	
	/**
	 * Same first-failure style as the phone check. It needs a stored SMS code and non-blank typed
	 * text, then a password of at least 6 characters with no Chinese, no space and at least two
	 * character classes. Only then is the repeat field compared, and newPassword is set only on
	 * full success.
	 */
	final boolean validateNewPassword() {
		boolean valid = false;
		
		if(smsCode == null) {
			showToast("请先获取验证短信");
		} else {
			String smsCodeInputed = smsCodeEdit.getText().toString();
			if(smsCodeInputed != null && smsCodeInputed.trim().length() > 0) {
				// The typed code is sent with the reset and checked by the server.
				String strNewPassword = newPwdEdit.getText().toString();
				if(strNewPassword != null && strNewPassword.trim().length() > 0) {
					if(strNewPassword.length() < 6) {
						showToast("密码强度太弱，请输入6~32位密码");
					} else {
						Pattern pattern = Pattern.compile(noChinesePattern);
						Matcher matcher = pattern.matcher(strNewPassword);
						if(!matcher.matches()) {
							showToast("新密码输入有误，密码不能包含有中文");
						} else {
							// A single space already fails the last test, so every password
							// containing a space stops here.
							if(strNewPassword.contains("-- ") || strNewPassword.contains("% ") || strNewPassword.contains(" ")) {
								showToast("新密码输入有误，密码不能包含-- 或者%  或者空格字符，请输入有效的新密码");
							} else {
								// Scans left to right and remembers the class of the previous
								// character; mixedTypes turns true at the first class change and
								// the loop stops. For abc1: a sets LETTER, b and c keep it, and 1
								// flips it. For 123456 nothing flips, so the too-weak toast
								// follows.
								InputCharType   lastCharType = InputCharType.UNKNOWN;
								Character lastChar = null;
								boolean mixedTypes = false;
								for(int idx = 0, len = strNewPassword.length();idx < len; idx++) {
									lastChar = strNewPassword.charAt(idx);
									
									if(lastChar != null) {
										// Meeting one of these characters during the scan ends
										// validation at once with false.
										switch(lastChar.charValue()) {
											case ':':
											case '\'':
											case '\"':
											case '\\':
												showToast("新密码输入有误，密码不能包含 \"\\:' 字符，请输入有效的新密码");
												return false;
										}
										
										switch(lastCharType) {
											case UNKNOWN:
												if(Character.isLetter(lastChar.charValue())) {
													lastCharType = InputCharType.LETTER;
												} else if( Character.isDigit(lastChar.charValue())) {
													lastCharType = InputCharType.NUMBER;
												} else {
													lastCharType = InputCharType.OTHER;
												}
												break;
											case LETTER:
												mixedTypes = !Character.isLetter(lastChar.charValue());
												if(mixedTypes) {
													if( Character.isDigit(lastChar.charValue())) {
														lastCharType = InputCharType.NUMBER;
													} else {
														lastCharType = InputCharType.OTHER;
													}
												}
												break;
											case NUMBER:
												mixedTypes = Character.isLetter(lastChar.charValue());
												if(mixedTypes) {
													lastCharType = InputCharType.LETTER;
												} else {
													mixedTypes = !Character.isDigit(lastChar.charValue());
													if(mixedTypes) {
														lastCharType = InputCharType.OTHER;
													}
												}
												break;
											case OTHER:
												mixedTypes = Character.isLetter(lastChar.charValue());
												if(mixedTypes) {
													lastCharType = InputCharType.LETTER;
												} else {
													mixedTypes = Character.isDigit(lastChar.charValue());
													if(mixedTypes) {
														lastCharType = InputCharType.NUMBER;
													}
												}
												break;
										}
										
										// 出现两种字符类型即可停止
										if(mixedTypes) {
											break;
										}
									}
								}
								
								if(mixedTypes) {
									String repeatPwd = repeatPwdEdit.getText().toString();
									if (TextUtils.isEmpty(repeatPwdEdit.getText())) {
										showToast("请再次输入新密码");
									} else if (!repeatPwd.equals(strNewPassword)) {
										showToast("两次密码输入不一致，请一致输入您的新密码");
									} else {
										newPassword = strNewPassword;
										valid = true;
									}
								} else {
									showToast("密码强度太弱，应至少包含字母、数字及其它字符中的两种");
								}
							}
						}
					}
				} else {
					showToast("请输入新密码");
				}
			} else {
				showToast("请输入您通过短信获取的验证码");
			}
		}
		
		return valid;
	}
	
	/**
	 * Creates the one worker every later request goes through, registers it with
	 * addFinishCallback, starts it and starts the picture-code spinner. sendSmsCode, fetchImgCode
	 * and submitReset dereference requestWorker, so this must run first.
	 */
	private void requestImgCode() {
		 requestWorker = new ResetRequestWorker(context, new PasswordResetServerCallback(this));
		 addFinishCallback(requestWorker);
		 requestWorker.start();
		 imgCodeWaiting.startWaiting();
	}
	
	final void sendSmsCode() {
		 // Sends telNumber as last written by validatePhoneAndImgCode, or the TEL extra if that
		 // check has not run yet.
		 requestWorker.requestSmsCode(new SmsCodeCallback(this),telNumber);
	}
	
	/**
	 * One dialog is reused across attempts, with its text reset each time. It is made
	 * non-cancelable so it stays up during the request, which sends telNumber, the validated
	 * newPassword and the SMS field as typed now.
	 */
	final void submitReset() {
		 if(resetDialog == null) {
			 resetDialog = Dg_Waiting.newInstance("信息提示", "正在修改中,请稍候");
		 }
		 resetDialog.setTitle("信息提示");
		 resetDialog.setContent("正在修改中,请稍候");
		 
		 resetDialog.setCancelable(false);
		 resetDialog.show(getSupportFragmentManager(), "");
		 requestWorker.submitPasswordReset(new PasswordResetSubmitCallback(this),telNumber, newPassword, smsCodeEdit.getText().toString());
	}
	
	/**
	 * Clearing imgCode first makes validatePhoneAndImgCode refuse until a new code is stored. The
	 * spinner replaces the image and the retry text while fetchImgCode asks for the next picture.
	 */
	final void refreshImgCode() {
		imgCode = null;
		imgCodeWaiting.setVisibility(View.VISIBLE);
		imgCodeWaiting.startWaiting();
		refetchImgCodeText.setVisibility(View.GONE);
		imgCodeView.setVisibility(View.GONE);
		fetchImgCode();
	}
	
	final void fetchImgCode() {
		 requestWorker.requestCaptcha(new CaptchaLoadCallback(this));
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case msgShowWaiting:
				// Any earlier loading dialog is dismissed before a new one replaces the reference,
				// so it does not stay on screen.
				if(loadingDialog != null) {
					loadingDialog.dismiss();
				}
				loadingDialog = Dg_Waiting.newInstance(context.getResources().getString(R.string.resetpwd_waitingtile), context.getResources().getString(R.string.resetpwd_waitingcontent));
				loadingDialog.show(getSupportFragmentManager(), "");
				break;
			case msgHideWaiting:
				if(loadingDialog != null) {
					loadingDialog.dismiss();
				}
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_passwordreset);
		
		findViews();
		titleBar.updateTitleBar(2, "忘记密码", null);
		titleBar.setOnTitleActionClickListener(new PasswordResetActionListener(this));

        // 设置输入提醒的手机号码
		telNumber = getIntent().getStringExtra("TEL");
		fillPhoneAndFocus(telNumber);
		
		// 获取图片验证码
		requestImgCode();
		
		// Bound after requestImgCode, so no click can reach requestWorker while it is still null.
		bindListeners();
	}

	@Override
	protected void onPauseHook() {
		// NOOP
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// While the password popup is showing, Back only closes it and the event is consumed;
			// otherwise the base class handles Back.
			if(pwdPopup != null && pwdPopup.isShowing()) {
				pwdPopup.hide();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
