/*
 * Translates a single GPS destination between the application's string form and the head-unit
 * navigation.launchGuidance request. changeToIviFormat reads the string under getName(), turns it
 * into one coordinate waypoint through stringToWaypoint and wraps it with action startGuidance and
 * a fixed navRequestId. changeFromIviFormat hands the reply to a NavigationLaunchGuidanceWaypoint
 * built from the same request and adopts that object's finalSignal.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NAME(iviName = "navigation.launchGuidance", name = "CEA.Navigation.GPSDestination")
public class NavigationGPSDestination extends CeaApi {

    public NavigationGPSDestination(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    protected JSONObject changeToIviFormat(JSONObject objToConvert) {
        if (objToConvert == null) {
            return null;
        }
        JSONObject appObj = new JSONObject();
        try {
            // Any failure in this block lands in the catch and returns an empty object. That
            // includes a missing key and a NumberFormatException from stringToWaypoint, which its
            // own JSONException catch does not stop.
            String gpsDestination = objToConvert.getString(getName());
            //navigation.launchGuidance object definition
            JSONObject iviObj = new JSONObject();
            iviObj.put("action", "startGuidance");
            iviObj.put("navRequestId", 42);
            JSONArray waypointsArray = new JSONArray();
            waypointsArray.put(stringToWaypoint(gpsDestination));
            iviObj.put("waypoints", waypointsArray);
            return appObj.put(getIviName(), iviObj);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeToIviFormat: Exception");
        }
        return appObj;
    }

    @Override
    protected JSONObject changeFromIviFormat(JSONObject ivi) {
        NavigationLaunchGuidanceWaypoint navGuidanceWaypoint = new NavigationLaunchGuidanceWaypoint(requestedSignal, requestedParams, ceaDeviceType);
        finalSignal = navGuidanceWaypoint.getFinalSignal();
        return navGuidanceWaypoint.changeFromIviFormat(ivi);
    }

    private JSONObject stringToWaypoint(String waypointStr) {
        String[] coordinates = waypointStr.split(",");
        JSONObject waypointJson = null;
        // Exactly one comma is required: "latitude_position:48.85,longitude_position:2.35" gives
        // latitude 48.85 and longitude 2.35, and any other count returns null.
        if (coordinates.length == 2) {
            try {
                waypointJson = new JSONObject();
                waypointJson.put("locationType", "coordinates");
                for (String coordinate : coordinates) {
                    String[] parts = coordinate.split(":");
                    if (parts.length == 2) {
                        // Any label other than latitude_position is stored as longitude. A part
                        // without exactly one colon is skipped, so that coordinate is left out.
                        if (parts[0].trim().equals("latitude_position")) {
                            waypointJson.put("latitude", Double.parseDouble(parts[1]));
                        } else {
                            waypointJson.put("longitude", Double.parseDouble(parts[1]));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return waypointJson;
    }
}
