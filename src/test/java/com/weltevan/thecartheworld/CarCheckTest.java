/*
 * Robolectric tests of the car check screen, each run against its own stub server. open() stores a
 * login in preferences, confirms the screen's intent resolves to AC_CarCheck and builds the
 * screen. close() finishes that screen and stops the server after every test, so each test has to
 * call open() first. The helpers read the status line, find a dialog once it is shown, click views
 * by their text and list running CarCheckWorker threads. Together they drive a full check, an exit
 * during diagnosis and a check the server refuses.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevan.thecartheworld.activities.AC_CarCheck;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.activities.CarCheckWorker;
import com.weltevan.thecartheworld.activities.PrefsHelper;
import com.weltevan.thecartheworld.dialog.Dg_Alert;
import com.weltevan.thecartheworld.dialog.Dg_OptionSelect;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CarCheckTest {

	private StubServer server;
	private AC_CarCheck check;

	/** Opens the car check screen as the home screen's button does, logged in as this user. */
	private AC_CarCheck open(String user, String password) {
		server = TestSession.startServer();
		PrefsHelper prefs = new PrefsHelper(App_Application.getInstance());
		prefs.setUserId(user);
		prefs.setLoginPwd(password);
		Intent intent = new Intent("com.thecartheworld.carcheck").addCategory(Intent.CATEGORY_DEFAULT);
		// Resolving the intent through the package manager checks the manifest's filter for this
		// action and the default category, so the screen opens the way the home button's intent
		// does.
		assertEquals(AC_CarCheck.class.getName(),
				App_Application.getInstance().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		// The field is set here so close() can finish the screen; setup() takes the activity
		// through create, start and resume.
		return check = Robolectric.buildActivity(AC_CarCheck.class, intent).setup().get();
	}

	@After
	public void close() {
		check.finish();
		server.stop();
	}

	private String status() {
		return ((TextView) check.findViewById(R.id.tv_checkstatus)).getText().toString();
	}

	private <T extends Fragment> T dialog(Class<T> type) {
		// Dialogs opened by a click are committed on the main looper, so it is drained before the
		// lookup. The method returns null when no added fragment of the type exists, and the
		// server error test depends on that.
		ShadowLooper.idleMainLooper();
		for (Fragment f : check.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f) && f.isAdded()) {
				return type.cast(f);
			}
		}
		return null;
	}

	private static void click(View root, String text) {
		// The walk is depth-first and does not stop at the first match, so every TextView with
		// exactly this text gets clicked.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				click(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	private static Set<Thread> liveWorkers() {
		// Every thread in the JVM is listed and only live CarCheckWorker instances are kept. The
		// exit test compares this set with one taken before opening, so workers from earlier tests
		// are not counted.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CarCheckWorker && t.isAlive())
				.collect(Collectors.toSet());
	}

	@Test
	public void fullCheckShowsTheServersResultFromZeroTotals() throws Exception {
		// A score left in AppState must not carry into the new check. The result must read 100
		// from the server alone.
		AppState.getInstance().setCheckScore(55); // left by an earlier check
		open("13800138000", "123456");
		View resultButton = check.findViewById(R.id.btn_checkresult);
		assertTrue(waitFor(() -> resultButton.getVisibility() == View.VISIBLE, 20000)); // the check sleeps 12 s in all
		// The 20 s limit above leaves room for the check's 12 s of sleeps.
		assertEquals("体检完成，得分 100", status());

		resultButton.performClick();
		String shown = dialog(Dg_Alert.class).getArguments().getString("message");
		assertTrue(shown, shown.startsWith("得分 100，共检测 9 项，异常 0 项"));
		assertTrue(shown, shown.contains("电瓶电压 12.6V 正常") && shown.contains("危险警示灯 正常"));
	}

	@Test
	public void exitAsksWhileDiagnosingCancelKeepsRunningConfirmStops() throws Exception {
		Set<Thread> before = liveWorkers();
		open("13800138000", "123456");
		waitFor(() -> status().startsWith("正在检测"));
		check.findViewById(R.id.btn_exitcheck).performClick();
		click(dialog(Dg_OptionSelect.class).getView(), "取消");
		// Cancelling must leave the check running, which shows as progress reaching the first of
		// four items.
		waitFor(() -> status().equals("正在检测，已完成 1/4 项"));

		check.findViewById(R.id.btn_exitcheck).performClick();
		click(dialog(Dg_OptionSelect.class).getView(), "确定");
		// The status reads stopped as soon as the confirm click returns, before any worker has
		// ended.
		assertEquals("检测已停止", status());
		// This waits until no worker started by this test is alive. Idling the looper then
		// delivers any update posted late, and the status must still read stopped.
		waitFor(() -> before.containsAll(liveWorkers()));
		ShadowLooper.idleMainLooper();
		assertEquals("检测已停止", status());
	}

	@Test
	public void serverErrorInAPhaseEndsTheCheck() throws Exception {
		open("13900139000", "abc123"); // no car bound: the server refuses the check
		waitFor(() -> status().equals("检测失败，请稍后重试"));
		check.findViewById(R.id.btn_exitcheck).performClick();
		// Once the check has failed, exit no longer asks for confirmation, so no option dialog
		// appears.
		assertEquals(null, dialog(Dg_OptionSelect.class));
	}
}
