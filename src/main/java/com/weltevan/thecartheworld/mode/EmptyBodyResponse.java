/*
 * Response type whose body is ignored: parseBody reads nothing and keeps no state.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

public class EmptyBodyResponse extends BaseResponse {
    @Override
    protected void parseBody(JSONObject body) {
    }
}
