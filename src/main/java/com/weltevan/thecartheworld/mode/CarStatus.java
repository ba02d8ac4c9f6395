/*
 * Plain holder for a vehicle's live readings and body state. It has numeric values (speed, engine
 * revolutions, voltage, mileage), remaining fuel as text, and integer indicators for lamps, doors,
 * lock, ignition and similar switches. CarStatusResponse creates one and fills it through the
 * setters, and consumers read it back through the getters. Nothing is validated, so whatever
 * values are passed in are stored.
 */
package com.weltevan.thecartheworld.mode;

public class CarStatus {
    /**
     * Speed, voltage and mileage are floats. CarStatusResponse narrows JSON doubles into them, so
     * 123456.789 is stored as roughly 123456.79.
     */
    private float speed = 0; // 速度
    private int turnSpeed = 0; // 转速
    private float voltage = 0; // 电压
    /**
     * Kept as a String rather than a number, so the fuel value is stored exactly as the server
     * text gives it; it is "" until set.
     */
    private String surplusOil = ""; // 剩余油量
    private float mileage = 0; // 里程

    /**
     * Indicator fields are plain ints initialised to 0. Nothing in this class limits them to 0 or
     * 1, so any integer a caller passes is kept as is.
     */
    private int leftSteeringLight = 0; // 左方向灯、
    private int rightSteeringLight = 0; // 右方向灯、
    private int fogLamp = 0; // 雾灯、
    private int nearLight = 0; // 近光灯、
    private int farLight = 0; // 远光灯、

    private int reservedLight = 0; // reserved
    /**
     * Door states follow the same int convention. The JSON keys LFDoor, RFDoor, LBDoor and RBDoor
     * map to the left/right front/back fields.
     */
    private int leftFrontDoor = 0; // 左前门

    private int rightFrontDoor = 0; // 右前门

    private int leftBackDoor = 0; // 左后门

    private int rightBackDoor = 0; // 右后门

    private int reservedDoor = 0; // reserved
    private int reservedFlag = 0; // reserved
    /**
     * State ints such as stall or lock share the default of 0 with the lamp and door fields, so an
     * unset flag cannot be told apart from a received 0.
     */
    private int airConditioner = 0; // 空调、

    private int stall = 0; // 熄火、

    private int lock = 0; // 锁车、

    private int parking = 0; // 停车、

    private int dangerLight = 0; // 危险灯、

    private int stopLight = 0; // 刹车灯、

    private int faultLight = 0; // 故障灯、

    private int safetyBelt = 0; // 系好安全带、

    private int throttle = 0; // 踩油门、

    /**
     * Each getter returns the last value set, or the field default (0, 0.0 or "") if no setter has
     * run.
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTurnSpeed(int turnSpeed) {
        this.turnSpeed = turnSpeed;
    }

    /**
     * Accepts null without a check; getSurplusOil would then return null instead of the ""
     * default.
     */
    public void setSurplusOil(String surplusOil) {
        this.surplusOil = surplusOil;
    }

    public int getTurnSpeed() {
        return turnSpeed;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public void setLeftSteeringLight(int leftSteeringLight) {
        this.leftSteeringLight = leftSteeringLight;
    }

    public String getSurplusOil() {
        return surplusOil;
    }

    public void setRightSteeringLight(int rightSteeringLight) {
        this.rightSteeringLight = rightSteeringLight;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setFogLamp(int fogLamp) {
        this.fogLamp = fogLamp;
    }

    public float getMileage() {
        return mileage;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public void setNearLight(int nearLight) {
        this.nearLight = nearLight;
    }

    public void setFarLight(int farLight) {
        this.farLight = farLight;
    }


    public void setLeftFrontDoor(int leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public void setRightFrontDoor(int rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public void setLeftBackDoor(int leftBackDoor) {
        this.leftBackDoor = leftBackDoor;
    }

    public void setRightBackDoor(int rightBackDoor) {
        this.rightBackDoor = rightBackDoor;
    }

    public void setAirConditioner(int airConditioner) {
        this.airConditioner = airConditioner;
    }

    public void setStall(int stall) {
        this.stall = stall;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setParking(int parking) {
        this.parking = parking;
    }

    public void setDangerLight(int dangerLight) {
        this.dangerLight = dangerLight;
    }

    public void setStopLight(int stopLight) {
        this.stopLight = stopLight;
    }

    public void setFaultLight(int faultLight) {
        this.faultLight = faultLight;
    }

    public void setSafetyBelt(int safetyBelt) {
        this.safetyBelt = safetyBelt;
    }

    public void setThrottle(int throttle) {
        this.throttle = throttle;
    }

    // Read by AC_RealMonitor through "get" + the property named in R.array.monitorinfo / monitorfunc.

    public int getLeftSteeringLight() {
        return leftSteeringLight;
    }

    public int getRightSteeringLight() {
        return rightSteeringLight;
    }

    public int getFogLamp() {
        return fogLamp;
    }

    public int getNearLight() {
        return nearLight;
    }

    public int getFarLight() {
        return farLight;
    }

    public int getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public int getRightFrontDoor() {
        return rightFrontDoor;
    }

    public int getLeftBackDoor() {
        return leftBackDoor;
    }

    public int getRightBackDoor() {
        return rightBackDoor;
    }

    public int getAirConditioner() {
        return airConditioner;
    }

    public int getStall() {
        return stall;
    }

    public int getLock() {
        return lock;
    }

    public int getDangerLight() {
        return dangerLight;
    }

    public int getStopLight() {
        return stopLight;
    }

    public int getFaultLight() {
        return faultLight;
    }

    public int getSafetyBelt() {
        return safetyBelt;
    }
}
