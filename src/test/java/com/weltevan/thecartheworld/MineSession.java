package com.weltevan.thecartheworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.weltevan.thecartheworld.activities.AC_Login;
import com.weltevan.thecartheworld.activities.PrefsHelper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Shared by MineTest and DrivingStatisticsTest: the server stand-in, logging in, waiting. */
final class MineSession {

	static StubServer startServer() {
		StubServer server = StubServer.start(0);
		new PrefsHelper(App_Application.getInstance()).setServerIp("127.0.0.1:" + server.getPort());
		return server;
	}

	/** Logs in on the login screen and returns once it asks for the main screen. */
	static void login(String user, String password) {
		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		((EditText) login.findViewById(R.id.et_loginname)).setText(user);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	static void waitFor(BooleanSupplier condition) {
		boolean held = condition.getAsBoolean();
		for (int i = 0; i < 400 && !held; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			held = condition.getAsBoolean();
		}
		assertTrue("timed out", held);
	}
}
