/*
 * Stand-in for the AMap map SDK, not the real library: hands a navigation target to the AMap app
 * (package com.autonavi.minimap) through its "androidamap://navi" view intent.
 */
package com.amap.api.maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

public final class AMapUtils {

	private AMapUtils() {
	}

	/** Throws AMapException when the target is missing or no installed activity takes the intent. */
	public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
		LatLng target = para.getTargetPoint();
		if (target == null) {
			throw new AMapException("no target point");
		}
		Uri uri = Uri.parse("androidamap://navi").buildUpon()
				.appendQueryParameter("sourceApplication", context.getPackageName())
				.appendQueryParameter("lat", String.valueOf(target.latitude))
				.appendQueryParameter("lon", String.valueOf(target.longitude))
				.appendQueryParameter("dev", "0")
				.appendQueryParameter("style", String.valueOf(para.getNaviStyle()))
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setPackage("com.autonavi.minimap");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
			throw new AMapException("AMap app not installed");
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			throw new AMapException("AMap app not installed");
		}
	}
}
