/*
 * Stand-in for the scanner's inactivity helper, not the real code: finishes the activity after five
 * minutes without scanning activity (counted from creation or the last onActivity), until shutdown.
 */
package com.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

	private static final long TIMEOUT_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, TIMEOUT_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
