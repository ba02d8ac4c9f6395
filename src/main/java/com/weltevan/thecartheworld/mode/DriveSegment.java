/*
 * Describes one driving segment: start and end times, start and end coordinates in raw and offset
 * form, and distance, fuel use and driving time kept as text. TrackListResponse builds one per
 * list entry through the setters. Two extra strings hold status and loading messages, which start
 * as a please-wait text until set.
 */
package com.weltevan.thecartheworld.mode;

/**
 * 行车记录段
 * 
 */
public class DriveSegment {
    private String reservedText = null;
    /** 始时间 */
    private String bgnTime = null;
    /** 止时间 */
    private String endTime = null;
    /** 始坐标 */
    private double bgnLongitude = 0;
    /**
     * Coordinates default to 0.0. TrackListResponse adds a segment only after all its coordinates
     * have parsed, so listed segments never carry these defaults because of a failed parse.
     */
    private double bgnLatitude = 0;
    /**
     * The offset pair is stored separately from the raw pair, and each comes from its own JSON
     * keys.
     */
    private double bgnOffsetLongitude = 0;
    private double bgnOffsetLatitude = 0;
    /** 止坐标 */
    private double endLongitude = 0;
    private double endLatitude = 0;
    private double endOffsetLongitude = 0;
    private double endOffsetLatitude = 0;
    /** 里程 */
    private String distanceDiff = null;
    /** 油耗 */
    private String oilWear = null;
    /** 驾驶时长 */
    private String driveTime = null;

    /**
     * getStatusText returns this please-wait message until setStatusText replaces it.
     */
    private String statusText = "正在查询，请稍后...";

    /**
     * Independent of statusText: changing one does not change the other, even though both start
     * with the same message.
     */
    private String loadingText = "正在查询，请稍后...";

    public String getStatusText() {
        return statusText;
    }

    public void setBgnLongitude(double bgnLongitude) {
        this.bgnLongitude = bgnLongitude;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public void setBgnLatitude(double bgnLatitude) {
        this.bgnLatitude = bgnLatitude;
    }


    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public double getBgnOffsetLongitude() {
        return bgnOffsetLongitude;
    }

    public void setBgnOffsetLongitude(double bgnOffsetLongitude) {
        this.bgnOffsetLongitude = bgnOffsetLongitude;
    }

    /** 始时间 */
    public void setBgnTime(String bgnTime) {
        this.bgnTime = bgnTime;
    }

    public double getBgnOffsetLatitude() {
        return bgnOffsetLatitude;
    }

    public void setBgnOffsetLatitude(double bgnOffsetLatitude) {
        this.bgnOffsetLatitude = bgnOffsetLatitude;
    }

    /** 止时间 */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getEndOffsetLongitude() {
        return endOffsetLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    /** 里程 */
    public void setDistanceDiff(String distanceDiff) {
        this.distanceDiff = distanceDiff;
    }

    public double getEndOffsetLatitude() {
        return endOffsetLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    /** 油耗 */
    public void setOilWear(String oilWear) {
        this.oilWear = oilWear;
    }

    /** 里程 */
    public String getDistanceDiff() {
        return distanceDiff;
    }

    public void setEndOffsetLongitude(double endOffsetLongitude) {
        this.endOffsetLongitude = endOffsetLongitude;
    }

    /** 驾驶时长 */
    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }

    /** 油耗 */
    public String getOilWear() {
        return oilWear;
    }

    public void setEndOffsetLatitude(double endOffsetLatitude) {
        this.endOffsetLatitude = endOffsetLatitude;
    }

    /** 驾驶时长 */
    public String getDriveTime() {
        return driveTime;
    }
}
