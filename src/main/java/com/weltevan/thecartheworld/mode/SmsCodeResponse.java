/*
 * Holds the SMS code string read from the body's "Code" key; getCode returns "" until that key has
 * been parsed.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * SMS 返回
 * 
 */
public class SmsCodeResponse extends BaseResponse {

    /** SMS 返回 */
    private String code = "";

    public String getCode() {
        return code;
    }

    @Override
    protected void parseBody(JSONObject bodyJo) throws JSONException {
        // A missing key throws JSONException, and code keeps its previous value.
        code = bodyJo.getString("Code");
    }

}
