/*
 * Map marker data: a coordinate pair plus an arbitrary tag object. title stays null unless a
 * caller assigns it, because the constructor does not take one.
 */
package com.weltevan.thecartheworld.mode;

/**
 * 标记点信息
 * 
 */
public class PointInfo {
    /** 纬度 */
    public double latitude;
    /** 经度 */
    public double longitude;
    /** 附加信息对象或说明 */
    public Object tag;
    /** 图标说明 */
    public String title = null;

    public PointInfo(double latitude, double longitude, Object tag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.tag = tag;
    }
}
