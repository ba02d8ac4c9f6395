/*
 * Single-method interface that receives the AMap fixes AmapLocationManager forwards.
 */
package com.symero.mapnav;

import com.amap.api.location.AMapLocation;

/**
 * 类名称：LocationCallback
 * 功能描述：定位回调接口
 */
public interface LocationCallback {
    public void onLocation(AMapLocation aMapLocation);
}
