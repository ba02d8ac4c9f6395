/*
 * Builds a UserInfo holding the owner's name, gender and contact phone from the response body.
 * userName is not read here and keeps UserInfo's default of "".
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * 车主信息
 * 
 */
public class OwnerInfoResponse extends BaseResponse {
    
    private UserInfo userInfo = null;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        userInfo = new UserInfo();
        userInfo.setOwnerName(body.getString("CarOwnerName"));
        // Gender code "0" becomes 男, "1" becomes 女 and any other value becomes 未知; for example "2"
        // yields 未知.
        userInfo.setGender(body.getString("CarOwnerGender").equals("0") ? "男" : (body.getString("CarOwnerGender").equals("1") ? "女" : "未知"));
        userInfo.setContactPhone(body.getString("ContactPhone"));
    }
}
