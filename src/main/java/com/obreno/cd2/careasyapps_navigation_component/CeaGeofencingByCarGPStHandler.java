/*
 * Tracks the car's GPS position from the head unit and reports whether it lies within a radius of
 * a chosen center. setGeofencingData sets the center and radius, and init subscribes. Each result
 * decodes scaled latitude and longitude, measures the distance to the center, and yields "true" or
 * "false". Only changes of that answer reach the callback, tracked through lastResult across
 * results.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

class CeaGeofencingByCarGPStHandler {

    private final CeaSmartAppsDevice device;
    private final HandlerCallback callback;
    /**
     * Null until setGeofencingData is called; while it is null, results update the coordinates but
     * report nothing.
     */
    private Location centerLocation;
    private int maxMetersOfDistance;
    private String currentResult = "";
    /**
     * Starts empty, so the first computed answer always differs and is reported.
     */
    private String lastResult = "";

    /**
     * Last decoded coordinates in degrees, overwritten on each result.
     */
    private double longitude;

    private double latitude;

    private static final String TAG = "GPSCurrentHandler";
    /**
     * Raw coordinates are divided by this value; for example, 4812345 becomes 48.12345 degrees.
     */
    private static final int MULTIPLIER = 100000;
    private static final String LATITUDE_PLAIN = "latitude";
    private static final String LONGITUDE_PLAIN = "longitude";

    public CeaGeofencingByCarGPStHandler(CeaSmartAppsDevice device, HandlerCallback callback){
        this.device = device;
        this.callback = callback;
    }

    /**
     * The radius is in meters and is compared with Location.distanceTo. lastResult is not reset
     * here, so a new center only reports when the inside/outside answer changes.
     */
    public void setGeofencingData(CeaNavigationLatLong centerCoordinates, int maxMetersOfDistance) {
        this.maxMetersOfDistance = maxMetersOfDistance;
        this.centerLocation = new Location("");
        centerLocation.setLongitude(centerCoordinates.getLongitude());
        centerLocation.setLatitude(centerCoordinates.getLatitude());
    }

    public void init(){
        device.subscribe(getSignalName(), new ISubscribeCallbackListener() {
            @Override
            public void success(CeaDevice ceaDevice) {
                Log.d(TAG, "success: on subscription");
                callback.onSuccess();
            }

            @Override
            public void error(CeaDevice ceaDevice, CeaError error) {
                callback.onError(error);
            }

            @Override
            public void result(CeaDevice ceaDevice, Map map) {

                Object payload = map.get(getSignalName());
                // A payload that is not a JSONObject, including a missing entry, is ignored
                // without notifying the callback.
                if (!(payload instanceof JSONObject)) {
                    return;
                }
                JSONObject objectCoordinates = (JSONObject) payload;

                Gson gson = new Gson();

                Type mapType = new TypeToken<Map<String, String>>() {
                }.getType();

                // The JSONObject is turned into text so Gson can read every field as a String.
                Map<String, String> mapCoordinates = gson.fromJson(String.valueOf(objectCoordinates), mapType);


                longitude = getAndUpdateCoordinateValue(mapCoordinates, LONGITUDE_PLAIN);
                latitude = getAndUpdateCoordinateValue(mapCoordinates, LATITUDE_PLAIN);

                if (centerLocation != null) {

                    Location lastLocation = new Location("");
                    lastLocation.setLatitude(latitude);
                    lastLocation.setLongitude(longitude);

                    // A distance equal to the radius counts as inside. Example: with a radius of
                    // 500 m, a distance of 320 m gives "true" and 650 m gives "false".
                    if (centerLocation.distanceTo(lastLocation) > maxMetersOfDistance) {
                        currentResult = "false";
                    } else {
                        currentResult = "true";
                    }
                    // The callback fires only on a change, so repeated positions inside the area
                    // produce one notification.
                    if (!lastResult.equals(currentResult)) {
                        callback.onResultValueUpdated(currentResult);
                        lastResult = currentResult;
                    }
                }
            }
        });
    }

    /**
     * Looks up the key passed in and scales its value. A missing key gives the text null, which
     * decodes to 0.
     */
    private double getAndUpdateCoordinateValue(Map<String, String> mapCoordinates, String latitude) {
        String latitudeValue = updateValueWithMultiplier(String.valueOf(mapCoordinates.get(latitude)));
        Log.d(TAG, "getAndUpdateCoordinateValue: " + latitude + " " + latitudeValue);
        return Double.parseDouble(latitudeValue);
    }

    private String updateValueWithMultiplier(String value) {
        // JSON null text maps to "0". Other text is parsed and divided by MULTIPLIER; non-numeric
        // text makes Double.parseDouble throw NumberFormatException out of result.
        return (!value.equals(JSONObject.NULL.toString())) ? Double.valueOf(String.valueOf(Double.valueOf(Double.parseDouble(value)) / MULTIPLIER)).toString() : "0";
    }

    private String getSignalName() {
        return "CEA.Navigation.GPSCurrent";
    }

}
