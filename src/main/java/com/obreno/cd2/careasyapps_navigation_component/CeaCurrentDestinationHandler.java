/*
 * Subscribes to the head unit's GPS destination signal and reports the destination to a callback
 * as a flat key=value string. Subscription success and errors go straight to the callback. A
 * result whose signal is absent or JSON null yields an empty string. Otherwise
 * parseDestinationJson normalises it, accepting both key:value,... and key=value;... text and
 * keeping only entries with a non-blank value.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import android.util.Log;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

import java.util.Map;

import org.json.JSONObject;

class CeaCurrentDestinationHandler {

    private static final String TAG = "CurrDestHandler";
    static final String HEADUNIT_GPS_DESTINATION = "CEA.Navigation.GPSDestination";
    static final String IVI_DESTINATION_API = "navigation.destinationCoordinates";

    private final CeaSmartAppsDevice device;
    private final HandlerCallback callback;


    CeaCurrentDestinationHandler(CeaSmartAppsDevice device, HandlerCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    /**
     * Starts the subscription; nothing reaches the callback until this is called.
     */
    public void init(){
        device.subscribe(HEADUNIT_GPS_DESTINATION, new ISubscribeCallbackListener() {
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
                // An absent key and a JSON null value both report an empty string, so the callback
                // receives empty text when there is no destination.
                if( map.containsKey(HEADUNIT_GPS_DESTINATION) && map.get(HEADUNIT_GPS_DESTINATION)!=JSONObject.NULL ){
                    String jsonDestination = map.get(HEADUNIT_GPS_DESTINATION).toString();
                    String destinationMapString = parseDestinationJson(jsonDestination);
                    callback.onResultValueUpdated(destinationMapString);
                }else{
                    callback.onResultValueUpdated("");
                }


            }
        });
    }

    /**
     * Normalises raw destination text into "key=value;key=value". For example,
     * {"latitude_destination":"48.1","longitude_destination":"2.3"} is cleaned to
     * latitude_destination:48.1,longitude_destination:2.3. It is then returned as
     * latitude_destination=48.1;longitude_destination=2.3.
     */
    private String parseDestinationJson(String jsonDestination) {

        String destinationString = "";
        // This runs on the raw text, before quotes and braces are stripped. A match means both
        // coordinates are empty and returns an empty string.
        if(jsonDestination.contains("longitude_destination:,latitude_destination:,")){
            return destinationString;
        }

        Log.d(TAG, "parse Destination Json: " + jsonDestination);

        // Stripping quotes and braces turns JSON into plain pairs. Lowercasing applies to keys and
        // values alike. Removing <null> leaves those values blank, so they are dropped below.
        String jsonDestinationCleaned =  jsonDestination.replace("\"", "").replace("{", "");
        jsonDestinationCleaned = jsonDestinationCleaned .replace("}", "");
        jsonDestinationCleaned = jsonDestinationCleaned.toLowerCase();
        jsonDestinationCleaned = jsonDestinationCleaned.replace("<null>", "");

        StringBuilder result = new StringBuilder();

        // A semicolon selects the key=value;... form; otherwise pairs are split on commas and
        // colons. Example: "Latitude = 48.1; Longitude = <null>" becomes latitude=48.1, since the
        // blank longitude value is skipped.
        if (jsonDestinationCleaned.contains(";")) {
            String[] array_final = jsonDestinationCleaned.split(";");

            for (String s : array_final) {
                String[] array_linea = s.split("=");

                // An entry with no separator, or with more than one, is dropped, so a value that
                // itself contains the separator is lost.
                if (array_linea.length == 2) {

                    if (!array_linea[1].trim().isEmpty()) {
                        if (!result.toString().isEmpty()) {
                            result.append(";");
                        }
                        result.append(array_linea[0].trim()).append("=").append(array_linea[1].trim());
                    }
                }
            }

        } else {
            String[] array_final = jsonDestinationCleaned.split(",");
            for (String s : array_final) {
                String[] array_linea = s.split(":");

                // The same rule applies to the key:value form. The output always uses = and ;
                // whichever form came in.
                if (array_linea.length == 2) {

                    if (!array_linea[1].trim().isEmpty()) {
                        if (!result.toString().isEmpty()) {
                            result.append(";");
                        }
                        result.append(array_linea[0].trim()).append("=").append(array_linea[1].trim());
                    }
                }
            }
        }
        destinationString = result.toString();
        Log.d(TAG, "result: " + destinationString);
        return destinationString;
    }

}
