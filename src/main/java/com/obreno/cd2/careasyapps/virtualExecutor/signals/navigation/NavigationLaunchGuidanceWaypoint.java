package com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NAME(iviName = "navigation.launchGuidance", name = "CEA.Navigation.LaunchGuidanceWaypoint")
public class NavigationLaunchGuidanceWaypoint extends CeaApi {

    /**
     * Built on first use and then reused, without synchronization.
     */
    private DecimalFormat numberFormatter;

    public NavigationLaunchGuidanceWaypoint(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    protected JSONObject changeToIviFormat(JSONObject objToConvert) {
        if (objToConvert == null) {
            return null;
        }
        try {
            // The value under the signal name may be an object holding "stages", that object as
            // JSON text, or the stages themselves. If reading fails, the stages are looked up
            // directly under the name.
            Object stagesObject = objToConvert.get(getName());
            if (stagesObject instanceof JSONObject) {
                return changeToIvi(objToConvert.getJSONObject(getName()), "stages");
            } else if (stagesObject instanceof String) {
                return changeToIvi(new JSONObject(objToConvert.getString(getName())), "stages");
            } else {
                return changeToIvi(objToConvert, getName());
            }
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeToIviFormat: Exception");
        }
        return changeToIvi(objToConvert, getName());
    }

    private JSONObject changeToIvi(JSONObject objToConvert, String completeName) {
        if (objToConvert == null) {
            return null;
        }
        JSONObject appObj = new JSONObject();
        try {
            // Stages may be a String[], a JSONArray or JSON array text. Anything else throws and
            // leaves the returned object empty.
            Object stagesObject = objToConvert.get(completeName);
            List<String> waypointList;
            if (stagesObject instanceof String[]) {
                waypointList = Arrays.asList((String[]) objToConvert.get(completeName));
            } else if (stagesObject instanceof JSONArray ){
                waypointList = toStringList(objToConvert.getJSONArray(completeName));
            } else {
                waypointList = toStringList(new JSONArray(objToConvert.getString(completeName)));
            }
            //navigation.launchGuidance object definition
            JSONObject iviObj = new JSONObject();
            iviObj.put("action", "startGuidance");
            iviObj.put("navRequestId", 42);

            JSONArray waypointsArray = new JSONArray();
            // Stages are sent in reverse order, so [A, B, C] becomes waypoints [C, B, A].
            for (int i = waypointList.size() - 1; i >= 0; i--) {
                String waypointStr = waypointList.get(i);
                waypointsArray.put(stringToWaypoint(waypointStr));
            }
            iviObj.put("waypoints", waypointsArray);
            return appObj.put(getIviName(), iviObj);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeToIviFormat: Exception");
        }
        return appObj;
    }

    private List<String> toStringList(final JSONArray jsonArray) {
        List<String> parsedStringList = new ArrayList<>();
        try {
            // On a JSONException the entries read so far are kept and returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                String stage = jsonArray.getString(i);
                parsedStringList.add(stage);
            }
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v("toStringList: Exception");
        }
        return parsedStringList;
    }

    private JSONObject stringToWaypoint(String waypointStr) {
        String[] coordinates = waypointStr.split(",");
        JSONObject waypointJson = null;
        if (coordinates.length == 2) {
            try {
                waypointJson = new JSONObject();
                waypointJson.put("locationType", "coordinates");
                for (String coordinate : coordinates) {
                    String[] parts = coordinate.split(":");
                    if (parts.length == 2) {
                        // Any key other than "latitude_position" is taken as longitude. A
                        // NumberFormatException from parseDouble is not caught here.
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

    @Override
    protected JSONObject changeFromIviFormat(JSONObject objToConvert) {
        if (objToConvert == null) {
            return null;
        }
        // NAC devices answer under the GPS destination signal instead of this one.
        if (ceaDeviceType == CeaDeviceType.NAC_DEVICE || ceaDeviceType == CeaDeviceType.NAC_DEVICE_WAVE_31) {
            finalSignal = "CEA.Navigation.GPSDestination";
        }
        JSONObject appObj = new JSONObject();
        try {
            Object vehicleObject = objToConvert.get(getIviName());
            JSONObject vinObj = new JSONObject();

            // Any other type leaves vinObj empty, so getJSONArray throws and an empty object is
            // returned.
            if (vehicleObject instanceof JSONObject) {
                vinObj = objToConvert.getJSONObject(getIviName());
            } else if (vehicleObject instanceof String) {
                vinObj = new JSONObject(objToConvert.getString(getIviName()));
            }
            JSONArray waypointsIviArray = vinObj.getJSONArray("waypoints");
            return appObj.put(getFinalSignal(), waypointsToObject(waypointsIviArray));
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeFromIviFormat: Exception");
        }
        return appObj;
    }

    /**
     * Converts an IVI array of waypoint objects to the format expected for the current device type:
     * a string array for NAC wave 4 and 4.2, an object with "displaypopup" and "stages" for NAC wave 4.2.2 and 4.2.3,
     * and a single waypoint string otherwise.<br>
     * Returns a null value if a null array is provided.
     *
     * @param waypointsIviArray waypoints array
     * @return converted waypoints
     */
    private Object waypointsToObject(JSONArray waypointsIviArray) {
        if (waypointsIviArray == null) {
            return null;
        }
        switch (ceaDeviceType) {
            case NAC_DEVICE_WAVE_4:
            case NAC_DEVICE_WAVE_4_2:
                return waypointsToArray(waypointsIviArray);
            case NAC_DEVICE_WAVE_4_2_2:
            case NAC_DEVICE_WAVE_4_2_3:
                JSONObject stages = new JSONObject();
                try {
                    // displaypopup is always true for these waves.
                    stages.put("displaypopup", true);
                    stages.put("stages", waypointsToArray(waypointsIviArray));
                } catch (Exception e) {
                    PIMSLogger.INSTANCE.v("waypointsToObject: Exception");
                }
                return stages;
            default:
                return waypointsToString(waypointsIviArray);
        }
    }

    /**
     * Receives an IVI array of waypoint objects and returns the first one as a String.<br>
     * Returns a null value in case of a null or empty waypointsIviArray input parameter or an invalid waypoint.
     * Valid input example: [{"latitude":12.12345,"longitude":23.123456}]. The returned string follows this structure:<br>
     * "latitude_position:" + valid_float_latitude + "," + "longitude_position:" + valid_float_longitude
     *
     * @param waypointsIviArray waypoints array
     * @return waypoint as a string object
     */
    private String waypointsToString(JSONArray waypointsIviArray) {
        if (waypointsIviArray == null) {
            return null;
        }
        if (waypointsIviArray.length() > 0) {
            try {
                JSONObject waypoint = waypointsIviArray.getJSONObject(0);
                return String.format(Locale.ROOT, "latitude_position:%s,longitude_position:%s", jsonDoubleToString(waypoint, "latitude"),
                    jsonDoubleToString(waypoint, "longitude"));
            } catch (JSONException e) {
                PIMSLogger.INSTANCE.v("waypointsToString: Exception");
            }
        }
        return null;
    }

    /**
     * Receives an IVI array of waypoint objects and parses all of them as a String Array, with the last parsed
     * entry moved to the front.<br>
     * Returns null value if a null value is provided and an empty array if the waypoints cannot be parsed.<br>
     * Valid input example: [{"latitude":12.12345,"longitude":23.123456}]. Each parsed entry follows this structure:<br>
     * "latitude_position:" + valid_float_latitude + "," + "longitude_position:" + valid_float_longitude
     *
     * @param waypointsIviArray waypoints array
     * @return waypoints as a string array object
     */
    private JSONArray waypointsToArray(JSONArray waypointsIviArray) {
        if (waypointsIviArray == null) {
            return null;
        }
        List<String> stagesList = new ArrayList<>();
        JSONArray stagesArray = new JSONArray();

        try {
            if (waypointsIviArray.length() > 0) {
                // Every IVI waypoint is formatted. With [A, B, C, D] the stages are A, B, C, D,
                // and the move below turns them into [D, A, B, C].
                for (int i = 0; i < waypointsIviArray.length(); i++) {
                    JSONObject waypoint = waypointsIviArray.getJSONObject(i);
                    String waypointStr = String.format(Locale.ROOT, "latitude_position:%s,longitude_position:%s",
                        jsonDoubleToString(waypoint, "latitude"),
                        jsonDoubleToString(waypoint, "longitude"));
                    stagesList.add(waypointStr);
                }
                // Last element is the waypoint
                int lastElement = stagesList.size() - 1;
                // Any failure discards entries already formatted.
                String finalDestination = stagesList.get(lastElement);
                stagesList.remove(lastElement);
                stagesList.add(0, finalDestination);
            }
            stagesArray = new JSONArray(stagesList);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("waypointsToString: Exception");
        }
        return stagesArray;
    }

    private void initNumberFormatter() {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        // A '.' separator keeps the output readable by Double.parseDouble whatever the default
        // locale, and turning grouping off keeps separators out of values.
        symbols.setDecimalSeparator('.');
        // Prints one to six decimals with half-even rounding: 23.0 prints "23.0" and 12.1234567
        // prints "12.123457".
        numberFormatter = new DecimalFormat("0.0#####", symbols);
        numberFormatter.setGroupingUsed(false);    //disable grouping separator for thousands
    }

    private String jsonDoubleToString(JSONObject jsonObject, String key) throws JSONException {
        if (numberFormatter == null) {
            initNumberFormatter();
        }
        // getDouble throws JSONException for a missing or non-numeric key, and the callers catch
        // it.
        double value = jsonObject.getDouble(key);
        return numberFormatter.format(value);
    }

}
