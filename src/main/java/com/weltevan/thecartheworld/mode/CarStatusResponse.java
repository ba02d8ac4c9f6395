/*
 * Turns a status body into a CarStatus by reading each known key and passing it to the matching
 * setter. The CarStatus is created before any key is read, so getStatus returns null only if
 * parseBody has not run. After a run it returns an object even if parsing stopped partway.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

public class CarStatusResponse extends BaseResponse {
    private CarStatus status = null;

    public CarStatus getStatus() {
        return status;
    }

    @Override
    protected void parseBody(JSONObject body) {
        status = new CarStatus();
        // All reads share one try block, so the first missing or unconvertible key ends the run
        // and the error is only printed. Later setters never run: a missing "FogLamp", for
        // example, leaves fogLamp and every field set after it at their defaults.
        try {
            status.setSpeed((float) body.getDouble("Speed"));
            status.setTurnSpeed(body.getInt("TurnSpeed"));
            status.setVoltage((float) body.getDouble("Voltage"));
            status.setAirConditioner(body.getInt("AirConditioner"));
            status.setDangerLight(body.getInt("DangerLight"));
            status.setFarLight(body.getInt("FarLight"));
            status.setFaultLight(body.getInt("FaultLight"));
            status.setFogLamp(body.getInt("FogLamp"));
            status.setThrottle(body.getInt("Throttle"));
            status.setLeftBackDoor(body.getInt("LBDoor"));
            status.setLeftFrontDoor(body.getInt("LFDoor"));
            status.setLock(body.getInt("Lock"));
            status.setNearLight(body.getInt("NearLight"));
            status.setParking(body.getInt("Parking"));
            status.setRightBackDoor(body.getInt("RBDoor"));
            status.setRightFrontDoor(body.getInt("RFDoor"));
            status.setSafetyBelt(body.getInt("SafetyBelt"));
            status.setStall(body.getInt("Stall"));
            status.setLeftSteeringLight(body.getInt("SteeringLightL"));
            status.setRightSteeringLight(body.getInt("SteeringLightR"));
            status.setStopLight(body.getInt("StopLight"));
            status.setSurplusOil(body.getString("SurplusOil"));
            status.setMileage((float) body.getDouble("Mileage"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
