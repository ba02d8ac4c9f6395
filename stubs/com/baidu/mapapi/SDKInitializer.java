/*
 * Stand-in for the Baidu map SDK, not the real library: the SDK's start-up call. The stand-in
 * loads no native library and checks no key, so there is nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
