/*
 * Holds one vehicle's basic record (SIM number, name, id and serial number), each read as a string
 * from the response body and each starting as "".
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

public class CarInfoResponse extends BaseResponse {
    private String simNum = "";
    private String carName = "";
    private String carId = "";
    private String sn = "";

    public String getSimNum() {
        return simNum;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarId() {
        return carId;
    }

    public String getSn() {
        return sn;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        // Each getString throws JSONException when its key is missing. A failure on an earlier key
        // therefore leaves the later fields, such as sn, at "".
        simNum = body.getString("SimNum");
        carName = body.getString("CarName");
        carId = body.getString("CarId");
        sn = body.getString("SN");
    }
}
