/*
 * Holds a captcha response: a code string and an image supplied as Base64 text, both read from the
 * body.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * 验证码返回
 * 
 */
public class CaptchaResponse extends BaseResponse {

    /** 验证码返回 */
    private String code = "";

    /**
     * Unlike code, this starts as null, so getImgBase64 returns null until parseBody has read
     * "ImgBase64".
     */
    private String imgBase64;

    public String getCode() {
        return code;
    }

    @Override
    protected void parseBody(JSONObject bodyJo) throws JSONException {
        code = bodyJo.getString("Code");
        imgBase64 = bodyJo.getString("ImgBase64");
    }

    public String getImgBase64() {
        return imgBase64;
    }

}
