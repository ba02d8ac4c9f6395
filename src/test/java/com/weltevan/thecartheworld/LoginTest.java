/*
 * Robolectric tests of logging in, each against a stub server started before and stopped after.
 * They cover auto-login from the welcome screen, manual login with its checks, concurrent reads of
 * stored credentials, silent renewal of an expired session and the prompt on the back key.
 * autoLogin stores an id, a password and the not-quit flag, launches the welcome screen as the
 * launcher would, and returns the action of the next screen it starts.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.login;
import static com.weltevan.thecartheworld.TestSession.nextAction;
import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.weltevan.thecartheworld.activities.AC_Login;
import com.weltevan.thecartheworld.activities.AC_Welcome;
import com.weltevan.thecartheworld.activities.PrefsHelper;
import com.weltevan.thecartheworld.activities.CarPositionWorker;
import com.weltevan.thecartheworld.activities.PositionResultListener;
import com.weltevan.thecartheworld.mode.CurPositionResponse;
import com.weltevan.thecartheworld.mode.TerminalInfo;
import com.weltevan.thread.ResultHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	StubServer server;
	PrefsHelper prefs;

	@Before
	public void startServer() {
		server = TestSession.startServer();
		prefs = new PrefsHelper(App_Application.getInstance());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	String autoLogin(String pwd) {
		prefs.setLoginId("13800138000");
		prefs.setLoginPwd(pwd);
		prefs.setUserQuitApp(false);
		AC_Welcome welcome = Robolectric.buildActivity(AC_Welcome.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		return nextAction(welcome);
	}

	@Test
	public void autoLoginOpensMainScreenOrLoginWhenRefused() throws Exception {
		// With the same stored id, the right password leads to the main screen and a wrong one to
		// the login screen.
		assertEquals("com.thecartheworld.main", autoLogin("123456"));
		assertEquals("com.thecartheworld.login", autoLogin("654321"));
	}

	@Test
	public void logInSavesTheLoginAndOpensMainScreen() throws Exception {
		assertEquals("com.thecartheworld.main", login("13800138000", "123456"));
		assertEquals("13800138000", prefs.getUserId());
		assertEquals("123456", prefs.getLoginPwd());
		assertTrue(!prefs.isUserQuitApp());
		// A successful login must also record an analytics event naming the account.
		assertTrue(com.baidu.mobstat.StatService.events.contains("login:13800138000 登录成功"));
	}

	@Test
	public void emptyFieldOrRefusedLoginShowsWhyAndStays() throws Exception {
		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		login.findViewById(R.id.btn_login).performClick();
		// Empty fields are rejected on the screen with the string resource's note, before any
		// request is made.
		assertEquals(login.getString(R.string.login_empty_note), ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.et_loginname)).setText("13800138000");
		((EditText) login.findViewById(R.id.et_pwd)).setText("wrong1");
		login.findViewById(R.id.btn_login).performClick();
		// The server's reason appears as a toast. Idling the looper then lets the waiting dialog's
		// dismissal take effect before the checks that the button is enabled again and no screen
		// was started.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper();
		assertTrue(login.getSupportFragmentManager().getFragments().isEmpty()); // waiting dialog closed
		assertTrue(login.findViewById(R.id.btn_login).isEnabled());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void storedLoginReadsTheSameOnTwoThreadsAtOnce() throws Exception {
		prefs.setUserId("13800138000");
		prefs.setLoginPwd("123456");
		boolean[] wrong = {false};
		// Two threads read different keys 2000 times at once, and any mismatch sets the shared
		// flag. join() before the assert makes the worker's writes visible to the test thread.
		Thread worker = new Thread(() -> {
			for (int i = 0; i < 2000; i++) {
				wrong[0] |= !"13800138000".equals(prefs.getUserId());
			}
		});
		worker.start();
		for (int i = 0; i < 2000; i++) {
			wrong[0] |= !"123456".equals(prefs.getLoginPwd());
		}
		worker.join();
		assertTrue(!wrong[0]);
	}

	@Test
	public void lapsedLoginIsRenewedSilentlyAndTheRequestRepeated() throws Exception {
		login("13800138000", "123456");
		// After the sessions are dropped, the worker's request fails on the session. It must then
		// log in again with the stored credentials and repeat the request, so only success reaches
		// the listener.
		server.expireSessions();
		CurPositionResponse[] answer = new CurPositionResponse[1];
		String[] error = new String[1];
		boolean[] ready = {false};
		// onFinished sets ready, and the test waits for it before submitting. The listener records
		// either the response or the error message.
		CarPositionWorker worker = new CarPositionWorker(App_Application.getInstance(), new ResultHandler() {
			protected void onFinished() { ready[0] = true; }
		}, new PositionResultListener() {
			public void onSubmitSuccess(CurPositionResponse resp) { answer[0] = resp; }
			public void onSubmitError(String errMsg) { error[0] = errMsg; }
		});
		// Clearing the log here makes the final check cover only what this request and its renewal
		// logged.
		ShadowLog.reset();
		worker.start();
		waitFor(() -> ready[0]);
		TerminalInfo car = new TerminalInfo();
		car.setSimNum("14700000001");
		worker.submitTerminalInfo(car);
		waitFor(() -> answer[0] != null || error[0] != null);
		// The worker thread is stopped before the assertions, so it does not outlive the test.
		worker.quit();
		assertEquals(null, error[0]);
		assertTrue(answer[0].isSuccess());
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("123456"))); // nor the password logged
	}

	@Test
	public void backOnLoginAsksBeforeLeaving() throws Exception {
		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		// Both the down and the up event are sent, as a real key press would send them.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertTrue(!login.isFinishing());
		// The negative button declines, and the screen must not finish.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 否: stays
		ShadowLooper.idleMainLooper();
		assertTrue(!login.isFinishing());
	}
}
