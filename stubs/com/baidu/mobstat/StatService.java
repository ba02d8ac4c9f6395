package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's analytics SDK (an analytics service, not rebuilt): events are kept in
 * memory in the order they were sent, instead of being uploaded.
 */
public class StatService {

	public static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static synchronized void onEvent(Context context, String eventId, String label) {
		events.add(eventId + ":" + label);
	}
}
