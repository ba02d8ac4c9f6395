/*
 * Exercises the version check of AC_BaseCheckVersion, which runs when a screen built on it starts.
 * The check asks the local server for its latest version and, when a newer one is offered, shows
 * an AlertDialog with a title, release notes and buttons. Before the screen is built, each test
 * sets on the server the offered version, whether it is required and whether the package can be
 * downloaded. The tests wait for the dialog with updateDialog(), click its buttons, and then check
 * the toast or the install intent that follows.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.weltevan.thecartheworld.activities.AC_BaseCheckVersion;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The update check of the home screen's base, run through a bare home screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * Smallest concrete subclass: it ignores messages, so only the base class's update check acts.
	 */
	public static class Home extends AC_BaseCheckVersion {
		@Override
		public void handleMessage(Message msg) {
		}
	}

	private StubServer server;

	@Before
	public void startServer() {
		server = TestSession.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls until the most recent AlertDialog exists and is showing, then returns it.
	 */
	private static AlertDialog updateDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void noUpdateThenOptionalUpdateDeclined() throws Exception {
		// In its default state the server offers no newer version, so no dialog may appear within
		// 1.5 s.
		Robolectric.buildActivity(Home.class).setup();
		assertFalse(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 1500));

		// Version 1.1 is offered but not required, so the dialog has a decline button that closes
		// it without starting anything.
		server.setLatestVersion("1.1", false);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		AlertDialog dialog = updateDialog();
		assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修复已知问题，提升稳定性", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void necessaryUpdateOfferedAgainAfterFailedDownloadThenInstalled() throws Exception {
		// A required update whose package is missing: the decline button is hidden, and accepting
		// fails with the server's 404 shown in a toast.
		server.setLatestVersion("2.0", true);
		server.setPackageAvailable(false);
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		AlertDialog dialog = updateDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("升级失败：HTTP 404", ShadowToast.getTextOfLatestToast());

		// Once the package is served, the required dialog must be offered again. Accepting then
		// starts ACTION_VIEW with the APK MIME type on the downloaded file.
		server.setPackageAvailable(true);
		dialog = updateDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		byte[] served;
		// The bytes fetched straight from the server must match the file the install intent points
		// at.
		try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/update.apk").openStream()) {
			served = in.readAllBytes();
		}
		assertArrayEquals(served, Files.readAllBytes(Path.of(install.getData().getPath())));
	}
}
