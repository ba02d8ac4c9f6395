/*
 * Converts density-independent pixels to physical pixels using the default display's density.
 */
package com.symero.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 描述：获取屏幕密度工具类
 */

public class DisplayUtil {

	/** 描述：将dp转换为px
	 * @param context
	 * @param dp
	 */
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the int cast rounds positive results to nearest: 3 dp at density 1.5
		// is 4.5, giving 5.
		return (int) (dp * getDensity(context) + 0.5f);
	}
	
	/**取得当前密度
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
		float density = 1.0f;
		try {
			final DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			density = dm.density;
		} catch (Exception e) {
		}
		return density;
	}

}
