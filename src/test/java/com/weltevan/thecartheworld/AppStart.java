/*
 * Walks the app from launch through at most five screens, each started from the intent the
 * previous one fired, and prints the visible texts of each. The walk ends early when a screen
 * starts nothing within its wait.
 */
package com.weltevan.thecartheworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The app's start (README): starts the server stand-in, points the ServerIP preference at it,
 * launches the launcher activity and prints each screen that follows (activity, visible texts).
 * Not part of the test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = TestSession.startServer();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(App_Application.getInstance().getPackageName());
		for (int screens = 0; intent != null && screens < 5; screens++) {
			// The intent is resolved to an activity class by name, which covers both the launcher
			// intent and intents the app starts itself.
			String name = App_Application.getInstance().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
			StringBuilder texts = new StringBuilder();
			collectTexts(activity.getWindow().getDecorView(), texts);
			System.out.println("screen: " + name + "\n  texts:" + texts);
			// Waits up to 50 rounds, each advancing the main looper by 100 ms and sleeping 20 ms
			// for background work. If no activity is started, intent stays null and the walk ends.
			for (int i = 0; i < 50 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Thread.sleep(20);
			}
		}
		server.stop();
	}

	private static void collectTexts(View view, StringBuilder out) {
		// An invisible view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// An empty text falls back to its hint. For example, an empty input with hint Phone
			// prints [Phone].
			out.append(" [").append(text.length() > 0 || hint == null ? text : hint).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
