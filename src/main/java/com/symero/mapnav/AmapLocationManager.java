/*
 * Keeps one shared AMap location client and relays its fixes to a single LocationCallback.
 * getInstance creates the manager on its first call. requestLocation then builds a
 * LocationManagerProxy and registers this object for updates. The AMap fix callback hands each
 * AMapLocation to the listener stored by setListener. The listener and the proxy both live on the
 * singleton, so a later setListener redirects all following fixes; the platform Location overload
 * and the provider callbacks do nothing.
 */
package com.symero.mapnav;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 类名称：AmapLocationManager
 * 功能描述：高德定位管理
 */
public class AmapLocationManager implements AMapLocationListener{

    private LocationManagerProxy locationProxy; // 定位请求代理
    private String tag = "MyLocationApi";
    private static AmapLocationManager instance;
    private static Object lock = new Object();
    private Context context;

    private AmapLocationManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept; later calls return the existing instance
     * and ignore their argument.
     */
    public static AmapLocationManager getInstance(Context context){
        if(instance == null ){
            synchronized(lock){
                instance = new AmapLocationManager(context);
            }
        }
        return instance;
    }

     //有回调的请求
    public void requestLocation(){
        // A repeated request first releases the previous one, so only one set of updates runs.
        if (locationProxy != null) {
            locationProxy.removeUpdates(this);
            locationProxy.destroy();
        }
        locationProxy = LocationManagerProxy.getInstance(context);//定位实例
        // 开启GPS，网络定位，间隔2000毫秒，最小距离15米
        locationProxy.setGpsEnable(true);
        locationProxy.requestLocationData("lbs", 2000, 15, this);
    }

    private LocationCallback listener;
    /**
     * Fixes that arrive before a listener is set are dropped.
     */
    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (listener != null) {
            listener.onLocation(amapLocation);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
