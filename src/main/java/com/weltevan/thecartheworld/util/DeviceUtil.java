/*
 * Static device helpers: display metrics cached by initDisplayMetrics, keyboard suppression for an
 * EditText, a blank-string test, and the installed version name. The metric getters return the
 * defaults 160 dpi and density 1, and the screen sizes are 0, until initDisplayMetrics has run
 * with an activity.
 */
package com.weltevan.thecartheworld.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltevan.thecartheworld.App_Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceUtil {

	private static int densityDpi = 160;
	private static float density = 1;
	public static float screenWidth;
	public static float screenHeight;


	public static int getDensityDpi()
	{
		return DeviceUtil.densityDpi;
	}
	


	/**
	 * 获取手机系统参数
	 *
	 * @param activity
	 */
	public static void initDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay() // 为了获取屏幕宽、高
				.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		densityDpi = metrics.densityDpi;
		Logger.info("====", "mDensity:" + density + "::mDensityDPI:" + densityDpi);
	}

	/**
	 * 禁止android原装键盘弹出
	 *
	 */
	@SuppressLint("NewApi")
	public static void disableSoftInput(Activity activity ,EditText editText)
	{
		InputMethodManager imm;
		// The keyboard is hidden now and the window is asked to keep it hidden, before the
		// EditText itself is told not to show it on focus.
		imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 根据sdk版本选择禁止软键盘弹出的方法
		int sdkInt = android.os.Build.VERSION.SDK_INT;
		String methodName = null;
		// The focus setter's name depends on the SDK level: for example SDK 15 picks
		// setSoftInputShownOnFocus, and SDK 13 gets no name and falls back to TYPE_NULL.
		if (sdkInt >= 16) {
			methodName = "setShowSoftInputOnFocus"; // API 16 及以上
		} else if (sdkInt >= 14) {
			methodName = "setSoftInputShownOnFocus"; // API 14 - 15
		}

		if (methodName == null) {
			editText.setInputType(InputType.TYPE_NULL); // API 14 以下

		} else {
			try {
				Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class); // 根据版本处理方法名
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (NoSuchMethodException e) {
				// Only a missing method falls back to TYPE_NULL; the other reflection errors are
				// just printed, leaving the window-level hiding as the only effect.
				editText.setInputType(InputType.TYPE_NULL); // 异常捕获
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * True for null, empty or whitespace-only text, for example "  "; any other character makes it
     * false.
     */
    public static boolean isEmpty(String text)
    {
        if(text==null)
        {
            return true;
        }
        
        if(text.length()==0)
        {
            return true;
        }
        
        if(text.trim().length()==0)
        {
            return true;
        }
        
        return false;
    }
    
    public static float getDensity()
    {
        return density;
    }
    
    /**
     * 获取本应用程序的版本号
     */
    public static String getVersionName() {
        // Returns an empty string if the package lookup fails; the message goes to Logger.debug,
        // which prints nothing.
        String packageName = App_Application.getInstance().getPackageName();
        String versionName = "";

        try {
            PackageInfo pi = App_Application.getInstance()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            String msg = e.getMessage();
            if(msg == null){
                msg = "无法获取版本信息";
            }
            Logger.debug("ConstantTool", msg);
        }
        return versionName;
    }
}
