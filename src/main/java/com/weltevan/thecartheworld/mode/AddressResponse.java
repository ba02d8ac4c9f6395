/*
 * Carries one address string read from the response body's "Address" key; getAddress returns ""
 * until that key has been parsed.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/** 地址 */
public class AddressResponse extends BaseResponse {

    /** 地址 */
    private String address = "";

    public String getAddress() {
        return address;
    }

    @Override
    protected void parseBody(JSONObject bodyJo) throws JSONException {
        // A missing key throws JSONException before the assignment, so address keeps its old
        // value.
        address = bodyJo.getString("Address");
    }

}
