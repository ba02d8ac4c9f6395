/*
 * Holds user status from the body: a user name, a mobile-membership flag, the CarIllegalUrl link
 * and an app type number, read in that order.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

//用户状态
public class UserStatusResponse extends BaseResponse {
    private String userName = "";
    private boolean isMemberMobile = false;
    private String carIllegalUrl = "";
    private int appType = 0;

    public String getUserName() {
        return userName;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        userName = body.getString("UserName");
        // getBoolean and getInt throw JSONException for a missing or unconvertible key. This field
        // and the ones after it then keep their defaults (false, "" and 0).
        isMemberMobile = body.getBoolean("IsMemberMobile");
        carIllegalUrl = body.getString("CarIllegalUrl");
        appType = body.getInt("AppType");
    }

    public String getCarIllegalUrl() {
        return carIllegalUrl;
    }

    public int getAppType() {
        return appType;
    }

    public boolean isMemberMobile() {
        return isMemberMobile;
    }

}
