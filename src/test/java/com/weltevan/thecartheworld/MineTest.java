/*
 * Robolectric tests of the account pages, each against a stub server started before and stopped
 * after: the menu and logout, owner info, the about page with its guide, and the violation web
 * page. The prefs field wraps the application's preferences. Tests log in through TestSession
 * where the server needs a session.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.symero.dialog.AudreyDialogWaiting;
import com.weltevan.thecartheworld.activities.AC_About;
import com.weltevan.thecartheworld.activities.AC_Mine;
import com.weltevan.thecartheworld.activities.AC_UserGuide;
import com.weltevan.thecartheworld.activities.AC_UserInfo;
import com.weltevan.thecartheworld.activities.AC_WZQuery;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.activities.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
	private StubServer server;
	private final PrefsHelper prefs = new PrefsHelper(App_Application.getInstance());

	@Before
	public void startServer() {
		server = TestSession.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void menuRowsOpenTheirScreensAndLogOutClearsTheSession() {
		prefs.setUserId("13800138000");
		// getTerminalInfo returns the object held by AppState, so setting its SIM here is what
		// logout has to reset.
		AppState.getInstance().getTerminalInfo().setSimNum("14700000001");
		AC_Mine mine = Robolectric.buildActivity(AC_Mine.class).setup().get();
		RecyclerView menu = (RecyclerView) mine.findViewById(R.id.id_recyclerview);
		// The RecyclerView lays out its rows on the looper, so rows exist for getChildAt only
		// after this idle.
		ShadowLooper.idleMainLooper();
		String[] screens = { "terminalmanager", "userinfo", "about" };
		for (int i = 0; i < screens.length; i++) {
			// Rows 0 to 2 must start the three actions in this order, and each
			// getNextStartedActivity call consumes one started intent.
			menu.getChildAt(i).performClick();
			assertEquals("com.thecartheworld." + screens[i], shadowOf(mine).getNextStartedActivity().getAction());
		}
		mine.findViewById(R.id.tv_exitlogin).performClick();
		assertEquals("com.thecartheworld.login", shadowOf(mine).getNextStartedActivity().getAction());
		assertTrue(mine.isFinishing());
		// Logout resets the user id and the SIM to empty strings, not to null.
		assertEquals("", prefs.getUserId());
		assertEquals("", AppState.getInstance().getTerminalInfo().getSimNum());
	}

	@Test
	public void ownerInfoLoadsAndSavedValuesComeBack() {
		TestSession.login("13800138000", "123456");
		AC_UserInfo info = openUserInfo("张伟");
		assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
		((EditText) info.findViewById(R.id.et_username)).setText("王芳");
		((EditText) info.findViewById(R.id.et_tel)).setText("13700137000");
		info.findViewById(R.id.tv_sex).performClick();
		ShadowLooper.idleMainLooper();
		// The sex picker is the only fragment shown, and its child 1 is the second choice.
		ViewGroup choices = (ViewGroup) info.getSupportFragmentManager().getFragments().get(0).getView();
		choices.getChildAt(1).performClick(); // 女
		info.findViewById(R.id.tv_modify).performClick();
		// Waiting for the toast confirms the server saved the change. A fresh screen is then
		// opened to read the values back.
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		AC_UserInfo again = openUserInfo("王芳");
		assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
		assertEquals("13700137000", ((EditText) again.findViewById(R.id.et_tel)).getText().toString());
	}

	@Test
	public void ownerInfoRefusedShowsTheReason() {
		TestSession.login("13800138000", "123456");
		// The dropped session plus a changed stored password makes the silent re-login fail. The
		// screen shows that failure with the "app:" prefix.
		server.expireSessions();
		prefs.setLoginPwd("changed elsewhere");
		Robolectric.buildActivity(AC_UserInfo.class).setup();
		waitFor(() -> "app:重新登录失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private AC_UserInfo openUserInfo(String expectedName) {
		AC_UserInfo info = Robolectric.buildActivity(AC_UserInfo.class).setup().get();
		EditText name = (EditText) info.findViewById(R.id.et_username);
		// The name field changing to the expected value shows that the server's data has loaded
		// into the screen.
		waitFor(() -> expectedName.equals(name.getText().toString()));
		return info;
	}

	@Test
	public void aboutShowsTheVersionAndTheGuideLeadsBackPastIt() {
		AC_About about = Robolectric.buildActivity(AC_About.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
		about.findViewById(R.id.btnUserGuide).performClick();
		ShadowActivity.IntentForResult started = shadowOf(about).getNextStartedActivityForResult();
		assertEquals("com.thecartheworld.userguide", started.intent.getAction());

		// The guide is built from a copy of the intent the about page started for a result. Its
		// result code is then fed back, and the about page must finish on receiving it.
		AC_UserGuide guide = Robolectric.buildActivity(AC_UserGuide.class, new Intent(started.intent)).setup().get();
		Button start = (Button) guide.findViewById(R.id.btn_startuse);
		assertEquals("开始使用", start.getText().toString());
		start.performClick();
		assertTrue(guide.isFinishing());
		shadowOf(about).receiveResult(started.intent, shadowOf(guide).getResultCode(), null);
		assertTrue(about.isFinishing());
	}

	@Test
	public void violationPageIsShownAndAnUnreachablePageIsNoted() {
		TestSession.login("13800138000", "123456");
		// The page is served by the stub server on the loopback address at its own port, and the
		// screen must load exactly this URL.
		String page = "http://127.0.0.1:" + server.getPort() + "/wz.html";
		AC_WZQuery query = Robolectric.buildActivity(AC_WZQuery.class).setup().get();
		WebView web = (WebView) query.findViewById(R.id.webview);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());

		// A progress of 10 should put up the waiting dialog, found under the empty tag, with an
		// animated spinner image.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
		ShadowLooper.idleMainLooper();
		AudreyDialogWaiting waiting = (AudreyDialogWaiting) query.getSupportFragmentManager().findFragmentByTag("");
		ImageView spinner = (ImageView) waiting.getView().findViewById(com.symero.res.WidgetIds.img_waiting);
		assertTrue(spinner.getDrawable() instanceof AnimationDrawable);

		// Calling the client directly stands for tapping a link, and the screen must then load the
		// new URL itself.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?plate=ZJA12345");
		waitFor(() -> (page + "?plate=ZJA12345").equals(shadowOf(web).getLastLoadedUrl()));
		// The test expects an unreachable page to end in the sync failure toast.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.replace("wz.html", "gone.html"));
		waitFor(() -> "同步失败，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
