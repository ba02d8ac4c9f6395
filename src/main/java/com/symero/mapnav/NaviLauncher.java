/*
 * Hands a destination POI to an external navigation app, either AMap or the Baidu map app, and
 * returns a boolean saying whether the launch call went through. Both launch methods read latitude
 * and longitude from Navi_PoiInfoMode. The AMap path passes only the target. The Baidu path also
 * takes the current fix from AppState as its start point and converts both points before building
 * its options. The launcher is a lazily created singleton holding the first context it was given.
 */
package com.symero.mapnav;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.weltevan.thecartheworld.App_Application;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.mode.Navi_PoiInfoMode;

public class NaviLauncher {

    private Context context;
    private static NaviLauncher instance;
    private static Object lock = new Object();

    private NaviLauncher(Context context) {
        this.context = context;
    }

    public static NaviLauncher getInstance(Context context){
        if(instance == null ){
            synchronized(lock){
                instance = new NaviLauncher(context);
            }
        }
        return instance;
    }


    /**
     * 启动高德导航
     */
    public boolean startAmapNavi(Navi_PoiInfoMode poi){
        boolean ret = false;
        //启动高德导航
        NaviPara naviPara = new NaviPara(); //导航参数
        naviPara.setTargetPoint(new LatLng(poi.getLatitude(), poi.getLongitude()));
        naviPara.setNaviStyle(4);//设置导航方式
        try {
            AMapUtils.openAMapNavi(naviPara, context.getApplicationContext());//启用高德地图导航
            // true means only that openAMapNavi returned without throwing an AMapException.
            ret = true;
        } catch (AMapException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 启动百度导航
     */
    public boolean startBaiduNavi(Navi_PoiInfoMode poi){
        // The Baidu SDK is initialized with the application object on every call, before any Baidu
        // type is built.
        boolean ret = false;
        //初始化百度地图sdk
        SDKInitializer.initialize(App_Application.getInstance());
        //构建导航参数
        com.baidu.mapapi.model.LatLng startPt = new com.baidu.mapapi.model.LatLng(
            AppState.getInstance().getLocation().getLatitude(),
            AppState.getInstance().getLocation().getLongitude());
        com.baidu.mapapi.model.LatLng endPt = new com.baidu.mapapi.model.LatLng(poi.getLatitude(), poi.getLongitude());
        // One converter set to COMMON input is reused: coord then convert runs once for the start
        // and once for the end, so each coord must be followed by its convert before the next
        // coord.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordType.COMMON);
        converter.coord(startPt);
        com.baidu.mapapi.model.LatLng desStart = converter.convert();
        converter.coord(endPt);
        com.baidu.mapapi.model.LatLng desEnd = converter.convert();
        NaviParaOption para = new NaviParaOption().startPoint(desStart).endPoint(desEnd);
        //启动百度导航
        try {
            // Web navigation is switched off, and only BaiduMapAppNotSupportNaviException is
            // caught, which gives false; any other exception leaves the method.
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, context);
            ret = true;
        } catch (BaiduMapAppNotSupportNaviException e) {
            ret = false;
        }
        return ret;
    }
}
