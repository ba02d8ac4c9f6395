package com.weltevan.thecartheworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.weltevan.thecartheworld.activities.AC_Login;
import com.weltevan.thecartheworld.activities.PrefsHelper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Shared by the tests: the server stand-in, logging in, waiting. */
public final class TestSession {

	public static StubServer startServer() {
		StubServer server = StubServer.start(0);
		new PrefsHelper(App_Application.getInstance()).setServerIp("127.0.0.1:" + server.getPort());
		return server;
	}

	/** Logs in on the login screen and returns the action it starts next. */
	public static String login(String user, String password) {
		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		((EditText) login.findViewById(R.id.et_loginname)).setText(user);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return nextAction(login);
	}

	/** The action of the next screen the activity starts, once it starts one. */
	public static String nextAction(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0].getAction();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		assertTrue("timed out", waitFor(condition, 10_000));
	}

	/** Runs the main looper until the condition holds or the time is up; tells whether it holds. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return true;
	}
}
