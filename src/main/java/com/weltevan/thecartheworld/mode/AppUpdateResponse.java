/*
 * Holds update information read from a response body. There is an Android-specific group
 * (forced-update flag, version, notes, download URL), a general group with the same four kinds of
 * values, and a message. parseBody fills all nine fields in sequence, and only some of them have
 * getters.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * 升级信息
 * 
 */
public class AppUpdateResponse extends BaseResponse {
    private boolean isAndroidMustUpdate = false;

    private String newAndroidVersion = "";

    private String androidUpdateInfo = "";

    private String androidUrl = "";

    private String message = "";

    private boolean isMustUpdate = false;

    private String newVersion = "";

    private String updateInfo = "";

    private String url = "";

    public String getAndroidUrl() {
        return androidUrl;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        // Keys are read one at a time, and a missing key throws JSONException at that point.
        // Fields after it keep their defaults: a missing "Message", for example, leaves message,
        // isMustUpdate, newVersion, updateInfo and url unchanged while the Android fields are
        // already set.
        isAndroidMustUpdate = body.getBoolean("IsAndroidMustUpdate");
        androidUrl = body.getString("AndroidUrl");
        newAndroidVersion = body.getString("NewAndroidVersion");
        androidUpdateInfo = body.getString("AndroidUpdateInfo");
        message = body.getString("Message");
        isMustUpdate = body.getBoolean("IsMustUpdate");
        newVersion = body.getString("NewVersion");
        updateInfo = body.getString("UpdateInfo");
        url = body.getString("Url");
    }

    public String getNewAndroidVersion() {
        return newAndroidVersion;
    }

    /**
     * Returns the general IsMustUpdate flag, not the Android-specific one.
     */
    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getMessage() {
        return message;
    }
}
