/*
 * Keeps one shared instance of session state, created lazily by getInstance, with plain getters
 * and setters over its fields. Terminals live in a map that setTerminals refills in place. reset
 * puts every field that has a setter back to its starting value, including a fresh timestamp for
 * lastUpdateTime.
 */
package com.weltevan.thecartheworld.activities;

import com.amap.api.location.AMapLocation;
import com.weltevan.thecartheworld.mode.CarCurPositionInfo;
import com.weltevan.thecartheworld.mode.TerminalInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder for session data: city code, terminals, car positions, location, paging and
 * connection flags.
 */
public class AppState {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance published
     * by another thread.
     */
    private static volatile AppState instance = null;
    private static Object lock = new Object();

    /**
     * Double-checked: once the instance exists no lock is taken, and the second check inside the
     * lock stops two threads that both saw null from building two instances.
     */
    public static AppState getInstance() {
        if (AppState.instance == null) {
            synchronized (AppState.lock) {
                if (AppState.instance == null) {
                    instance = new AppState();
                }
            }
        }
        return AppState.instance;
    }

    private int  checkScore;

    private int checkItemCount;

    private TerminalInfo terminalInfo = new TerminalInfo();

    private Map<String,CarCurPositionInfo> carPositions = new HashMap<String,CarCurPositionInfo>();

    private Map<String, TerminalInfo> terminals = new HashMap<String, TerminalInfo>();

    private AMapLocation location = null;

    private String cityCode = "";

    /**
     * mapLevel starts at 12 and has no setter in this class, so getMapLevel always returns 12.
     */
    private int mapLevel = 12;

    private long lastUpdateTime = System.currentTimeMillis();

    private boolean connected = false;

    private boolean exitRequested = false;

    private String  checkTime   =  "";

    /**
     * Paging fields start at 0 and the empty string, the same values reset writes back.
     */
    private int pageIndex;
    private int pageCount;
    private String  queryUrl = "";

    public void setCheckScore(int checkScore) {
        this.checkScore = checkScore;
    }

    public void setLastUpdateTime(long lastUpdateTime){
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void setTerminalInfo(TerminalInfo terminalInfo){
        this.terminalInfo = terminalInfo;
    }

    public void setCityCode(String cityCode){
        this.cityCode = cityCode;
    }

    /**
     * Copies the entries into the existing map rather than keeping the argument, so a map returned
     * earlier by getTerminals sees the new contents. Passing getTerminals() itself clears it first
     * and leaves it empty.
     */
    public void setTerminals(Map<String,TerminalInfo> terminals){

        this.terminals.clear();
        this.terminals.putAll(terminals);
    }

    public void setConnected(boolean connected){
        this.connected = connected;
    }

    public String getCityCode(){
        return this.cityCode;
    }

    /**
     * Drops the session: everything goes back to its first value (mapLevel has no setter).
     */
    public void reset() {
        checkScore = 0;
        checkItemCount = 0;
        terminalInfo = new TerminalInfo();
        // Clears the maps in place, so references already handed out by getTerminals stay the same
        // object.
        carPositions.clear();
        terminals.clear();
        location = null;
        cityCode = "";
        // lastUpdateTime goes back to the current time, matching its initial value, rather than to
        // zero.
        lastUpdateTime = System.currentTimeMillis();
        connected = false;
        exitRequested = false;
        checkTime = "";
        pageIndex = 0;
        pageCount = 0;
        queryUrl = "";
    }

    public void setCheckItemCount(int checkItemCount){
        this.checkItemCount = checkItemCount;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setExitRequested(boolean exitRequested){
        this.exitRequested = exitRequested;
    }

    public int getMapLevel() {
        return mapLevel;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }
    public void setQueryUrl(String url) {
        this.queryUrl = url;
    }

    /**
     * Returns the live map, so a caller's put or remove changes the shared state directly.
     */
    public Map<String,TerminalInfo> getTerminals(){
        return terminals;
    }

    public void setPageCount(int pageCount){
        this.pageCount = pageCount;
    }

    public TerminalInfo getTerminalInfo(){
        return this.terminalInfo;
    }

    public AMapLocation getLocation(){
        return this.location;
    }

    public int getCheckScore() {
        return checkScore;
    }

    public int getCheckItemCount() {
        return checkItemCount;
    }

    public String getCheckTime() {
        return this.checkTime;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public boolean isConnected(){
        return connected;
    }

    public boolean isExitRequested(){
        return exitRequested;
    }
}
