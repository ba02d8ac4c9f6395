/*
 * Stand-in for the Baidu map SDK, not the real library: hands a driving route to the Baidu map app
 * (package com.baidu.BaiduMap) through its "baidumap://map/direction" view intent. When the app is
 * missing and web navigation is allowed, the route opens in a browser instead (Baidu's web
 * direction page); when nothing takes the intent, BaiduMapAppNotSupportNaviException is thrown.
 */
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public final class BaiduMapNavigation {

	private static boolean supportWebNavi = true;

	private BaiduMapNavigation() {
	}

	public static void setSupportWebNavi(boolean support) {
		supportWebNavi = support;
	}

	public static void openBaiduMapNavi(NaviParaOption para, Context context)
			throws BaiduMapAppNotSupportNaviException {
		if (para.start == null || para.end == null) {
			throw new BaiduMapAppNotSupportNaviException("start or end point missing");
		}
		Intent app = new Intent(Intent.ACTION_VIEW, route("baidumap://map/direction", para, context).build());
		app.setPackage("com.baidu.BaiduMap");
		if (start(context, app)) {
			return;
		}
		if (supportWebNavi && start(context, new Intent(Intent.ACTION_VIEW,
				route("https://api.map.baidu.com/direction", para, context).appendQueryParameter("output", "html").build()))) {
			return;
		}
		throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
	}

	private static Uri.Builder route(String base, NaviParaOption para, Context context) {
		return Uri.parse(base).buildUpon()
				.appendQueryParameter("origin", latLng(para.start))
				.appendQueryParameter("destination", latLng(para.end))
				.appendQueryParameter("coord_type", "bd09ll")
				.appendQueryParameter("mode", "driving")
				.appendQueryParameter("src", context.getPackageName());
	}

	private static String latLng(LatLng p) {
		return p.latitude + "," + p.longitude;
	}

	/** Starts intent if an installed activity takes it. */
	private static boolean start(Context context, Intent intent) {
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
