/*
 * Parses the body's "List" array into DriveSegment objects for track queries. Each element is
 * handled in its own try block, so a bad element is skipped while the rest are still collected.
 * Only a missing or non-array "List" key makes parseBody throw.
 */
package com.weltevan.thecartheworld.mode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/** 轨迹查询 反回 */
public class TrackListResponse extends BaseResponse {
    private List<DriveSegment> segments = null;

    public List<DriveSegment> getSegments() {
        return segments;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        // "List" is read before segments is created, so if the key is missing, segments stays null
        // rather than becoming an empty list.
        JSONArray list = body.getJSONArray("List");
        segments = new ArrayList<DriveSegment>();
        for (int i = 0; i < list.length(); i++) {
            try {
                JSONObject obj = list.getJSONObject(i);
                DriveSegment driveSeg = new DriveSegment();
                // Coordinates arrive as strings and go through Double.parseDouble. Text such as ""
                // or "abc" throws NumberFormatException, which is caught below, and that element
                // is dropped. With three elements and a bad second one, for example, segments
                // holds the first and the third.
                driveSeg.setBgnLatitude(Double.parseDouble(obj.getString("BgnLatitude")));
                driveSeg.setBgnLongitude(Double.parseDouble(obj.getString("BgnLongitude")));
                driveSeg.setBgnOffsetLatitude(Double.parseDouble(obj.getString("BgnOffsetLatitude")));
                driveSeg.setBgnOffsetLongitude(Double.parseDouble(obj.getString("BgnOffsetLongitude")));
                driveSeg.setBgnTime(obj.getString("BgnTime"));
                driveSeg.setDistanceDiff(obj.getString("DistanceDiff"));
                driveSeg.setDriveTime(obj.getString("DriveTime"));
                driveSeg.setEndLatitude(Double.parseDouble(obj.getString("EndLatitude")));
                driveSeg.setEndLongitude(Double.parseDouble(obj.getString("EndLongitude")));
                driveSeg.setEndOffsetLatitude(Double.parseDouble(obj.getString("EndOffsetLatitude")));
                driveSeg.setEndOffsetLongitude(Double.parseDouble(obj.getString("EndOffsetLongitude")));
                driveSeg.setEndTime(obj.getString("EndTime"));
                driveSeg.setOilWear(obj.getString("OilWear"));
                segments.add(driveSeg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
