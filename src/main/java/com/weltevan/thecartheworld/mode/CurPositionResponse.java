/*
 * Parses a current-position body into a CarCurPositionInfo. parseBody forwards to handleJson,
 * which a subclass may override, and the default handleJson calls parsePosition.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * 当前坐标
 * 
 */
public class CurPositionResponse extends BaseResponse {
    
    private CarCurPositionInfo position = null;
    
    private void parsePosition(JSONObject body){
        try {
            // The object is created before any key is read, and errors are only printed. A bad key
            // therefore leaves a partly filled position rather than null. No address is read, so
            // it keeps its placeholder text.
            position = new CarCurPositionInfo();
            position.setDirect(body.getInt("Direct"));
            position.setGpsTime( body.getString("GpsTime"));
            position.setLatitude( body.getDouble("Latitude"));
            position.setLongitude( body.getDouble("Longitude"));
            position.setSpeed( (float) body.getDouble("Speed"));
            position.setOffsetLatitude( body.getDouble("OffsetLatitude"));
            position.setOffsetLongitude( body.getDouble("OffsetLongitude"));
            position.setReceTime( body.getString("ReceTime"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public CarCurPositionInfo getPosition() {
        return position;
    }

    @Override
    protected void parseBody(JSONObject body) {
        handleJson(body);
    }

    protected void handleJson(JSONObject body) {
        parsePosition(body);
    }
}
