/*
 * Base for API requests. The constructor gathers the app and device details, the push registration
 * id and the server URLs once, and subclasses add their own fields through addParams. buildParams
 * puts RegisterId first and then lets the subclass append its fields. newRequest gives a client
 * pointed at serviceUrl to send them.
 */
package com.weltevan.thecartheworld.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.weltevan.thecartheworld.App_Application;
import com.weltevan.thecartheworld.activities.PrefsHelper;
import com.weltevan.thecartheworld.util.DeviceUtil;
import com.weltevan.thecartheworld.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequest {
	private	PrefsHelper userPrefs = null;
	protected String logTag=this.getClass().getSimpleName();
	private String packageName="";
	protected List<NameValuePair> params=null;
	protected final int apiVersion=1;	//当前请求的接口版本号
	protected String appVersionName;
	protected String deviceId;
	protected int appVersionCode;
	protected String protocolVersion;
	protected String registerId;
	protected String serviceUrl;
	protected String photoUrl;
	private JsonRequest request=null;
	protected String requestKey;
	
	public BaseRequest(){
		Context context = App_Application.getInstance();
		// packageName must be set before the two version loaders, because both look it up.
		packageName=context.getPackageName();
		userPrefs = new PrefsHelper(context);
		appVersionName=loadVersionName(context);
		deviceId=readDeviceId(context);
		appVersionCode=loadVersionCode(context);
		protocolVersion=String.valueOf(apiVersion);
		registerId=userPrefs.getJPushRegisterId();
		Logger.info(logTag,"RegisterId:"+registerId);
		// The registration id is cached in preferences; only when it is empty is it fetched from
		// JPush and stored back.
		if(DeviceUtil.isEmpty(registerId)){
			registerId = JPushInterface.getRegistrationID(context);
			userPrefs.setJPushRegisterId(registerId);
			Logger.info(logTag,"get RegisterId:"+registerId);
		}
		String serverIP= new PrefsHelper(context).getServerIp();
		// Both URLs use plain HTTP to the server IP read from preferences, and serviceUrl ends
		// with "?".
		serviceUrl ="http://" + serverIP + "/CaringUService/GetData.ashx?";
		photoUrl="http://" + serverIP + "/CaringUService/SmartBraceletPhoto/";
		Logger.info(logTag,"ServiceUrl:"+serviceUrl);
	}
	public List<NameValuePair> buildParams(){
		// A fresh list is built on each call and also kept in params.
		params=new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("RegisterId", registerId));
		
		
		
		return addParams(params);
	}
	protected abstract List<NameValuePair> addParams(List<NameValuePair> params);
	
	private String loadVersionName(Context context) {
		// Returns an empty string when the package is not found.
		String versionName="";
		try {
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			String errMsg = e.getMessage();
			Logger.debug("ConstantTool", (null != errMsg) ? errMsg : "无法获取版本信息");
		}
		return versionName;
	}
	
	private int loadVersionCode(Context context){
		// Falls back to 0 on any exception.
		int versionCode=0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			String errMsg = e.getMessage();
			Logger.debug("ConstantTool", (null!=errMsg)?errMsg:"无法获取版本信息");
		}
		return versionCode;
	}
	private String readDeviceId(Context context) {
		// getDeviceId needs the READ_PHONE_STATE permission; without it Android throws
		// SecurityException.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    manager.getSubscriberId();
	    String deviceId = manager.getDeviceId();
	    manager.getPhoneType();
	    manager.getSimSerialNumber();
		return deviceId;
	}

	public String getAppVersionName() {
		return appVersionName;
	}
	public JsonRequest newRequest(){
		// Each call makes a new client with 10000 for both the connect and the socket timeout, and
		// replaces the stored one.
		request = new JsonRequest(serviceUrl, 10000, 10000);
		return request;
	}
}
