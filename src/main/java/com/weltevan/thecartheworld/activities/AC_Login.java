/*
 * Runs the login screen. The name and password fields start out filled from userSession, and the
 * password field gets a VirtualKeyboard popup. submitLogin posts handler message 0, which shows a
 * waiting dialog. It then stores the entered name and password back into the session and calls
 * LoginHelper.login with a LoginResultHandler. Message 1 closes the dialog, shows any text it
 * carries and re-enables the login button. The back key closes the popup keyboard first; otherwise
 * it asks before exiting, and the OK button leads to confirmExit.
 */
package com.weltevan.thecartheworld.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.dialog.Dg_Waiting;
import com.weltevan.thecartheworld.view.VirtualKeyboard;

public class AC_Login extends AC_Base {
	// 登陆名
    EditText loginNameEdit;
    // 登陆密码
    EditText pwdEdit;
    // 登陆按钮
    Button loginButton;
    
    /**
     * Created on the first message 0 and set back to null by message 1, so each later login
     * attempt builds a new dialog.
     */
    private Dg_Waiting waitingDialog = null;
    
    /**
     * Bound to pwdEdit in initListeners; onKeyDown checks it, so it must exist before any key
     * press reaches this screen.
     */
    VirtualKeyboard pwdPopup = null;

    // 忘记密码流转按钮
    protected TextView forgetPwdText;
    // 注册用户流转按钮
    protected TextView registerText;

    protected final int stateNone = 0;
    private int stateInit = 1;

    @Override
    protected void onPauseHook() {

    }

    /**
     * 控件绑定
     */
    private void bindViews() {
        loginNameEdit = (EditText) this.findViewById(R.id.et_loginname);
        pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
        loginButton = (Button) this.findViewById(R.id.btn_login);
        forgetPwdText = (TextView) this.findViewById(R.id.txt_forgetpwd);
        registerText = (TextView) this.findViewById(R.id.txt_register);
        
        // submitLogin writes these session values, so the name and password of the last attempt
        // reappear here.
        loginNameEdit.setText(userSession.getLoginId());
        pwdEdit.setText(userSession.getLoginPwd());
    }

    private void initListeners() {
    	pwdPopup = new VirtualKeyboard(this, context, pwdEdit);
    	pwdEdit.setOnTouchListener(new PasswordTouchListener(this));
    	pwdEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
    	loginButton.setOnClickListener(new LoginButtonListener(this));
    	forgetPwdText.setOnClickListener(new ResetPasswordClickListener(this));
    	registerText.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * 输入验证
     */
    final boolean checkInput() {
        // Returns true only when both fields are non-empty; if either is empty, it shows a toast
        // and returns false.
        boolean inputChecked = false;
        if (!TextUtils.isEmpty(loginNameEdit.getText())
                && !TextUtils.isEmpty(pwdEdit.getText())) {
            inputChecked = true;
        } else {
            showToast(context.getResources().getString(R.string.login_empty_note));
        }
        return inputChecked;
    }

    /**
     * 提交登陆
     */
    final void submitLogin() {
    	// The waiting dialog appears through handleMessage case 0, not directly here.
    	Message msg = handler.obtainMessage(0);
		handler.sendMessage(msg);
		
        String loginName = loginNameEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        
        // The credentials are saved before the login result arrives, so they stay in the session
        // even if the login fails.
        userSession.setLoginId(loginName);
        userSession.setLoginPwd(pwd);

        // send login
        LoginHelper.login(loginName, pwd,
                new LoginResultHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	// An existing dialog is reused if one is still held; the user can cancel it, and
    	// LoginDialogCallback receives its dismissal.
    	case 0:
    		if (waitingDialog == null) {
    			waitingDialog = Dg_Waiting.newInstance("登录", "正在登录，请稍候.");
    			waitingDialog.setCancelable(true);
    			waitingDialog.setDismissCallback(new LoginDialogCallback(this));
    		}
    		waitingDialog.show(getSupportFragmentManager(), "");
    		break;
    	// Ends a login attempt. A non-null msg.obj is shown as a toast, and the login button
    	// becomes usable again.
    	case 1:
    		if (waitingDialog != null) {
    			waitingDialog.dismiss();
    			waitingDialog = null;
    		}
    		if (msg.obj != null) {
    			showToast(msg.obj.toString());
    		}
    		loginButton.setEnabled(true);
    		break;
    	default:
    		break;
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        bindViews();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	// While the keyboard is open, back only hides it; returning true stops the key from
        	// going further.
        	if (pwdPopup.isShowing()) {
        		pwdPopup.hide();
        		return true;
        	}
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.exit));
            builder.setMessage(getResources().getString(R.string.confirm_exit));
            builder.setPositiveButton(getResources().getString(R.string.yes),
            		new LoginDialogOkListener(this));
            builder.setNegativeButton(getResources().getString(R.string.no),
                    null);
            // The "no" button has no listener, so it only closes the prompt.
            builder.show();
            // 由退出提示处理，不再交给默认按键处理
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * OK of the exit prompt: leaves the app.
     */
    final void confirmExit() {
        exit();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Resets the shared AppState singleton every time this screen resumes.
    	AppState.getInstance().reset();
    }
    
}
