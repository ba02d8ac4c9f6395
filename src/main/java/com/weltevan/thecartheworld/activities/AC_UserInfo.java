/*
 * Shows and edits the logged-in user's profile: owner name, gender and contact phone. onCreate
 * seeds one UserInfo with the session user id and starts a UserInfoLoader whose callbacks report
 * back through the handler. requestUserInfo and saveUserInfo each post a start message that opens
 * a wait dialog, then call the loader. msgLoadDone copies whatever userInfo holds at that moment
 * into the fields. validateForm writes the fields back into that same object before an update is
 * sent.
 */
package com.weltevan.thecartheworld.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_SexSelect;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.mode.UserInfo;
import com.weltevan.thecartheworld.view.AppTitleBar;

public class AC_UserInfo extends AC_BaseLogined {
	private AppTitleBar titleBar = null;
	private TextView modifyButton = null;
	private EditText usernameEdit = null;
	TextView sexText = null;
	private EditText telEdit = null;
	UserInfo userInfo = null;
	private UserInfoLoader userInfoLoader = null;
	private UserInfoListener userInfoListener = null;

	private Dg_Waiting waitDialog = null;
	Dg_SexSelect sexDialog = null;

	private final int msgLoadStart = 0;
	final int msgLoadDone = 1;
	final int msgLoadFailed = 2;
	private final int msgSaveStart = 3;
	final int msgSaveDone = 4;
	final int msgSaveFailed = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_userinfo);

		bindViews();
		setupTitleBar();

		userInfo = new UserInfo();
		// The session user id becomes the user name that the loader works with.
		userInfo.setUserName(userSession.getUserId());

		createLoaders();
	}

	private void bindViews() {
		titleBar = (AppTitleBar) findViewById(R.id.title_bar);
		modifyButton = (TextView) findViewById(R.id.tv_modify);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		sexText = (TextView) findViewById(R.id.tv_sex);
		telEdit = (EditText) findViewById(R.id.et_tel);
		sexText.setOnClickListener(new SexSelectClickListener(this));
	}

	private void fillUserInfo(UserInfo userInfo) {
		usernameEdit.setText(userInfo.getOwnerName());
		sexText.setText(userInfo.getGender());
		telEdit.setText(userInfo.getContactPhone());
	}

	private void setupTitleBar() {
		titleBar.updateTitleBar(2, "用户信息", null);
		titleBar.setOnTitleActionClickListener(new UserInfoBackListener(this));
		modifyButton.setOnClickListener(new ConfirmUserInfoClickListener(this));
	}

	private void createLoaders() {
		userInfoLoader = new UserInfoLoader(context, new UserInfoCallback(this));
		userInfoListener = new UserInfoResultListener(this);
		userInfoLoader.setUserInfoListener(userInfoListener);
		userInfoLoader.start();
	}

	final void requestUserInfo() {
		handler.sendEmptyMessage(msgLoadStart);
		userInfoLoader.loadUserInfo();
	}

	final void saveUserInfo() {
		if (validateForm()) {
			handler.sendEmptyMessage(msgSaveStart);
			userInfoLoader.updateUserInfo(userInfo);
		}
	}

	/**
	 * Fields are checked in screen order, and each value is written into userInfo as soon as it
	 * passes. A failure on a later field therefore leaves the earlier ones already updated.
	 */
	private boolean validateForm() {
		if (TextUtils.isEmpty(usernameEdit.getText())) {
			showToast("请输入用户名");
			return false;
		}
		userInfo.setOwnerName(usernameEdit.getText().toString());

		if (TextUtils.isEmpty(sexText.getText())) {
			showToast("请输入性别");
			return false;
		}
		// "女" maps to "1" and "男" maps to "0"; any other non-empty text maps to "".
		userInfo.setGender(sexText.getText().toString().equals("女") ? "1" : sexText.getText().toString().equals("男") ? "0" : "");

		if (TextUtils.isEmpty(telEdit.getText())) {
			showToast("请输入电话号码");
			return false;
		}
		userInfo.setContactPhone(telEdit.getText().toString());

		return true;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case msgLoadStart:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			waitDialog = Dg_Waiting.newInstance("用户信息", "正在获取用户信息");
			// Loading can be cancelled with the back key; saving, below, cannot.
			waitDialog.setCancelable(true);
			waitDialog.show(getSupportFragmentManager(), className);
			break;

		case msgLoadDone:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			fillUserInfo(userInfo);
			break;

		case msgLoadFailed:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast((String) msg.obj);
			break;

		case msgSaveStart:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			waitDialog = Dg_Waiting.newInstance("用户信息", "正在修改用户信息...");
			waitDialog.setCancelable(false);
			waitDialog.show(getSupportFragmentManager(), className);
			break;

		case msgSaveDone:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			// msg.obj, which must be a String, is shown as the toast text for both save outcomes
			// and for a load failure.
			showToast((String) msg.obj);
			break;

		case msgSaveFailed:
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			showToast((String) msg.obj);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is quit once the screen is destroyed.
		userInfoLoader.quit();
	}

	@Override
	protected void onPauseHook() {
	}
}
