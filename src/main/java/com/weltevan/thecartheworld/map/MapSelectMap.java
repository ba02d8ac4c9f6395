/*
 * Lets the user pick a point on the map and turns positions into addresses. startLocating places
 * an animated location marker and uses the position cached in AppState, or requests a fresh one
 * and caches it. The first fix, when a callback is set, moves the camera and calls onLocated. Map
 * taps are refused until a fix exists; after that, a tap moves the selection marker, stores
 * selectPoint and starts a reverse geocode. The location fix and each tap both call regeocode, and
 * every result, good or bad, ends with callback.onAddressResolved.
 */
package com.weltevan.thecartheworld.map;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.symero.mapnav.AmapLocationManager;
import com.symero.mapnav.LocationCallback;
import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.util.Logger;

import java.util.ArrayList;

public class MapSelectMap extends GpsMap implements OnGeocodeSearchListener {
    /**
     * This is replaced only on a successful lookup, so a failed one reports the previous address,
     * or the initial empty string.
     */
    private String address = "";
    protected GeocodeSearch geocodeSearch; // 逆地址解析，通过经纬度获取地址
    private Marker locationMarker;
    private ArrayList<BitmapDescriptor> markerIcons;
    private MapSelectCallback callback;
    /**
     * Until this is set, onMapClick shows a toast instead of selecting a point.
     */
    boolean located = false;
    /**
     * This is never reset, so the camera moves to the user's position only once for each view,
     * even if startLocating runs again.
     */
    private boolean centered = false;
    /**
     * This is the zoom used for that first move to the user's position; setMapLevel changes it.
     */
    private int zoomLevel = 12;
    private LatLng selectPoint = null;
    public MapSelectMap(Context context) {
        super(context);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public View createInfoView(Marker marker) {
        return null;
    }

    /**
     * This needs locationMarker to be set, which startLocating does before any call reaches here.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            locationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            // With no callback set, the camera is not moved and onLocated is not sent, but the
            // marker and address still update.
            if(callback != null && !centered) {
                animateToLocation(location.getLongitude(), location.getLatitude(), zoomLevel);
                callback.onLocated();
                centered = true;
            }
            regeocode(new LatLonPoint(location.getLatitude(), location.getLongitude()));
        }
    }

    private void updateSelectMarker(LatLng latLng) {
        // selectedMarker is shared with GpsMap.onMarkerClick, so the marker clicked last is the
        // one moved here.
        if(selectedMarker != null) {
            selectedMarker.setPosition(latLng);
        } else {
            MarkerOptions mo = new MarkerOptions();
            mo.anchor(0.5f, 0.5f);
            mo.title("地图上的点");
            mo.setFlat(true);
            mo.draggable(false);
            mo.perspective(true);
            mo.icon(null);
            mo.position(new LatLng(latLng.latitude, latLng.longitude));
            selectedMarker = aMap.addMarker(mo);
        }
    }

    @Override
    public void animateToLocation(double lng, double lat, int level) {
        // 创建一个CameraUpdate对象
        LatLng location = new LatLng(lat, lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, level);
        // 调用aMap对象对地图视图进行更新
        aMap.animateCamera(cameraUpdate, 1000, null);
    }

    /**
     * The lookup searches within 200 m using AMap coordinates and runs asynchronously, so the
     * result arrives in onRegeocodeSearched. If sending the query throws, the error is printed and
     * no callback is sent.
     */
    public void regeocode(LatLonPoint point){
        try {
            RegeocodeQuery query = new RegeocodeQuery(point, 200,
                    GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLocating(){
        // The old marker is removed so repeated calls do not stack location markers.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = addLocationMarker();
        AMapLocation lastLocation = AppState.getInstance().getLocation();
        // A cached position lets this finish at once, with no request and no onLocateStart.
        if(lastLocation != null) {
            located = true;
            updateLocation(lastLocation);
        } else {
            if(callback != null) {
                callback.onLocateStart();
            }
            AmapLocationManager locManager = AmapLocationManager.getInstance(context);
            locManager.setListener(new LocationCallback() {
                @Override
                public void onLocation(AMapLocation amapLoc) {
                    located = true;
                    // The fix is cached in AppState, so later startLocating calls take the cached
                    // path.
                    AppState.getInstance().setLocation(amapLoc);
                    updateLocation(amapLoc);
                }
            });
            locManager.requestLocation();
        }
    }

    /**
     * This is the map's metres-per-pixel at the current zoom.
     */
    public float getCurrentScale() {
        return aMap.getScalePerPixel();
    }

    /**
     * This stays null until the user taps the map after a fix.
     */
    public LatLng getMapSelectPoint() {
        return selectPoint;
    }

    public Marker addLocationMarker(){
        if(markerIcons == null){
            markerIcons = new ArrayList<BitmapDescriptor>();
        }
        // The list is cleared before refilling, so repeat calls do not make it grow.
        markerIcons.clear();
        // 构造一个 BitmapDescriptor 的 ArrayList
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point1));
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point2));
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point3));
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point4));
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point5));
        markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.sr_point6));

        // The marker cycles through the six icons as an animation, and period sets the pace.
        return aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icons(markerIcons)
                .period(50));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        if(!located) {
            showToast("正在定位，请稍后在选择！");
        } else {
            selectPoint = latLng;
            updateSelectMarker(latLng);
            regeocode(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 with a non-null formatted address counts as success. Codes 27 and 32 each
        // show their own toast; any other code shows a toast with the number.
        if (rCode == 0 && result != null) {
            if (result != null
                    && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress()
                    .getFormatAddress() != null) {
                // The formatted address gets a "nearby" suffix; for example, "X" becomes "X附近".
                // The city code is stored in AppState for use elsewhere.
                address = result.getRegeocodeAddress().getFormatAddress()+"附近";
                AppState.getInstance().setCityCode(result.getRegeocodeAddress().getCityCode());
                Logger.info("mapsel", "current citycode:" + result.getRegeocodeAddress().getCityCode());
            } else {
                showToast("没有找到地址");
            }
        } else if (rCode == 27) {
            showToast("请检查网络");
        } else if (rCode == 32) {
            showToast("请检查地图key");
        } else {
            showToast("解析错误，错误码：" + rCode);
        }
        // The callback runs after every result, including failures, and receives whatever address
        // is held at that point.
        if (callback != null) {
            callback.onAddressResolved(address);
        }
    }

    public void setMapSelectCallback(MapSelectCallback callback) {
        this.callback = callback;
    }

    public void setMapLevel(int level) {
        zoomLevel = level;
    }
}
