/*
 * Translates a signal request between two naming schemes, a CEA name and an iviName that
 * subclasses declare through the NAME annotation, and translates the reply back. The constructor
 * fixes finalSignal and finalParams once, from the requested name and the device type. The
 * parseResult family then reads the reply under finalSignal and re-keys it under requestedSignal,
 * coercing strings to int, double or boolean for some device types, after checking for an
 * ApplicativeErrorCode at top level or nested inside the signal's value. Two trip parsers flatten
 * a trip JSON, one from flat dotted keys and one from nested objects, into CEA keys, send it
 * through CeaSignalsManagerIVI as the StoredTrip signal and add extra keys to its result. Most
 * helpers log and absorb lookup failures, returning null, zero, an empty string or the raw value
 * instead.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerIVI;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each concrete subclass must carry the NAME annotation: the constructor reads name and iviName
 * from it, and without it getAnnotation returns null and construction throws NullPointerException.
 * The translated signal and params are fixed at construction and read by every parse method
 * afterwards.
 */
public abstract class CeaApi {

    /**
     * Signal name in the CEA scheme, from NAME.name(); changeFromIviFormat writes values under
     * this key.
     */
    String name;
    /**
     * Signal name in the ivi scheme, from NAME.iviName(); changeToIviFormat writes values under
     * this key.
     */
    String iviName;

    /**
     * Output layout for trip times: milliseconds and a literal trailing Z, formatted in UTC.
     */
    private static final String TIMESTAMP_PATTERN_FORMATED = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Input layout getTime expects: seconds, then a numeric zone offset parsed by Z, then a
     * literal Z character.
     */
    private static final String TIMESTAMP_PATTERN_FROM_IVI = "yyyy-MM-dd'T'HH:mm:ssZ'Z'";

    /**
     * The signal name exactly as the caller asked for it; every parse method re-keys its result
     * under this name so the caller gets back the key it used.
     */
    protected String requestedSignal;
    /**
     * Caller's parameters before translation; may be null, in which case both format converters
     * return null.
     */
    protected JSONObject requestedParams;
    /**
     * Chooses the direction of translation in the constructor and which reply values get
     * type-coerced in the parseResultIviTo methods.
     */
    protected CeaDeviceType ceaDeviceType;

    /**
     * Signal name actually sent: iviName, name, or the requested name unchanged; the parse methods
     * look the reply up under this key.
     */
    protected String finalSignal;
    /**
     * Parameters matching finalSignal: a one-key object re-keyed by a converter, or
     * requestedParams itself when no translation applies.
     */
    protected JSONObject finalParams;

    /**
     * Throws NullPointerException if requestedSignal is null, since equals is called on it.
     */
    public CeaApi(String requestedSignal, JSONObject requestedParams, CeaDeviceType ceaDeviceType) {
        this.name = this.getClass().getAnnotation(NAME.class).name();
        this.iviName = this.getClass().getAnnotation(NAME.class).iviName();
        this.requestedSignal = requestedSignal;
        this.requestedParams = requestedParams;
        this.ceaDeviceType = ceaDeviceType;

        // A CEA-named request to one of the six listed device types is sent under iviName. For a
        // subclass with name A and iviName B, a request for A with {A: 5} on one of these types
        // goes out as B with {B: 5}.
        if (requestedSignal.equals(name) &&
                (ceaDeviceType == CeaDeviceType.HARMAN_DEVICE ||
                        ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 ||
                        ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 ||
                        ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 ||
                        ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2 ||
                        ceaDeviceType == CeaDeviceType.SPS)) {
            this.finalSignal = iviName;
            this.finalParams = changeToIviFormat(requestedParams);
        } else if (requestedSignal.equals(iviName) && ceaDeviceType != CeaDeviceType.HARMAN_DEVICE &&
                ceaDeviceType != CeaDeviceType.HARMAN_DEVICE_N2_1 &&
                ceaDeviceType != CeaDeviceType.HARMAN_DEVICE_N3_0 &&
                ceaDeviceType != CeaDeviceType.HARMAN_DEVICE_R2 &&
                ceaDeviceType != CeaDeviceType.HARMAN_DEVICE_R2_2 &&
                ceaDeviceType != CeaDeviceType.SPS) {
            // Reverse case: an ivi-named request to any device type outside that list is sent
            // under the CEA name, with params re-keyed from iviName to name.
            this.finalSignal = name;
            this.finalParams = changeFromIviFormat(requestedParams);
        } else {
            // No translation: the name matches neither rule, or already uses the scheme that fits
            // the device type, so signal and params pass through as given.
            this.finalSignal = requestedSignal;
            this.finalParams = requestedParams;
        }

        PIMSLogger.INSTANCE.v(String.format("CeaApi: ReqSignal: %s, ReqParams: %s, FSignal: %s, FParams: %s",
                requestedSignal, requestedParams, finalSignal, finalParams));
    }

    @Deprecated
    public boolean isSignal(String signal) {
        // True for either naming of this signal, regardless of device type.
        return signal.equals(this.name) || signal.equals(this.iviName);
    }

    public String getFinalSignal() {
        return finalSignal;
    }

    public JSONObject getFinalParams() {
        return finalParams;
    }

    public String getName() {
        return name;
    }

    public String getIviName() {
        return iviName;
    }

    /**
     * Builds a fresh object holding only the value of key name, re-keyed as iviName; every other
     * key of json is dropped. If name is absent, JSONObject.get throws, the exception is logged
     * and an empty object is returned, so the request goes out with no parameters rather than
     * failing.
     */
    protected JSONObject changeToIviFormat(JSONObject json) {
        if (json == null)
            return null;
        JSONObject iviParams = new JSONObject();
        try {
            iviParams.put(iviName, json.get(name));
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeToIviFormat: Exception");
        }
        return iviParams;
    }

    /**
     * Mirror of changeToIviFormat: copies the value under iviName into a new object keyed by name,
     * giving an empty object when iviName is absent and null for null input.
     */
    protected JSONObject changeFromIviFormat(JSONObject json) {
        if (json == null)
            return null;
        JSONObject ceaParams = new JSONObject();
        try {
            ceaParams.put(name, json.get(iviName));
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeFromIviFormat: Exception");
        }
        return ceaParams;
    }

    /**
     * Returns the reply untouched when it carries a top-level ApplicativeErrorCode, a fixed error
     * map when the code is nested inside the signal's value, and otherwise a new one-entry map
     * keyed by requestedSignal. No type coercion happens here, unlike in the parseResultIviTo
     * methods.
     */
    public Map parseResult(Map resultMap) {
        PIMSLogger.INSTANCE.v("parseResult: MapFromHU: " + resultMap);

        if (isApplicativeErrorCode(resultMap)) {
            return resultMap;
        } else if (isWrongApplicativeErrorCodeFormat(resultMap)) {
            return returnInvalidFormat();
        }

        Map retMap = null;
        // The reply is keyed by the name actually sent, so a translated request is found under
        // finalSignal and returned under requestedSignal: {B: 5} becomes {A: 5}.
        Object retParam = resultMap.get(finalSignal);
        if (retParam != null) {
            retMap = new HashMap();
            retMap.put(requestedSignal, retParam);
            PIMSLogger.INSTANCE.v("parseResult: ParsedMap: " + retMap);
        } else {
            // When the sent name is missing or maps to null, the whole reply is passed on as it
            // came instead of an empty map.
            retMap = resultMap;
            PIMSLogger.INSTANCE.v("parseResult: result: " + resultMap);
        }
        return retMap;
    }

    public boolean isApplicativeErrorCode(Map httpResponseBody) {
        // Only the presence of the key matters; its value is not inspected.
        return httpResponseBody.get("ApplicativeErrorCode") != null;
    }

    /**
     * Detects an error code wrapped inside the signal's own value. Returns false when that value
     * is missing, is neither a JSONObject nor a String, is a String that is not valid JSON, or is
     * JSON without an ApplicativeErrorCode key, because JSONObject.get throws for a missing key
     * and objAux stays null.
     */
    public boolean isWrongApplicativeErrorCodeFormat(Map httpResponseBody) {
        Object signal = httpResponseBody.get(finalSignal);
        boolean invalidFormat = false;

        if (signal instanceof String) {     // ApplicativeErrorCode is inside a String
            try {
                // On a parse failure signal stays a String, so the instanceof check below fails
                // and false is returned.
                signal = new JSONObject(signal.toString());
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v("Error converting to JSONObject");
            }
        }

        if (signal instanceof JSONObject) {
            Object objAux = null;
            try {
                objAux = ((JSONObject) signal).get("ApplicativeErrorCode");
            } catch (JSONException e) {
                PIMSLogger.INSTANCE.v("Error casting to JSONObject");
            }
            if (objAux != null) {
                invalidFormat = true;
            }
        }
        return invalidFormat;
    }
    /**
     * Fixed error map each parse method returns when the error code arrives nested, so callers see
     * it in the same top-level shape as a direct error.
     */
    public Map returnInvalidFormat(){
        Map retMap = new HashMap();
            retMap.put("ApplicativeErrorCode", "0007");
        return retMap;
    }

    /**
     * Like parseResult, except that a reply with nothing under finalSignal comes back as
     * {requestedSignal: null} rather than being passed through.
     */
    protected Map parseResultIviToInt(Map resultMap) {
        PIMSLogger.INSTANCE.v("parseResultIviToInt: MapFromHU: " + resultMap);
        if (isApplicativeErrorCode(resultMap)) {
            return resultMap;
        } else if (isWrongApplicativeErrorCodeFormat(resultMap)) {
            return returnInvalidFormat();
        }
        Map retMap = new HashMap();
        int param = 0;

        Object paramObj = null;

        // Only these four device types get string-to-int coercion; for the rest, including the two
        // further types translated in the constructor, the value keeps its original type.
        if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 ||
                ceaDeviceType == CeaDeviceType.SPS) {
            paramObj = resultMap.get(finalSignal);
            if(paramObj instanceof String){
                try {
                    // Parsed as a double and rounded half up so decimal strings are accepted:
                    // "3.6" gives 4 and "2.5" gives 3. A non-numeric string is logged and left as
                    // the original string.
                    param = (int) Math.round(Double.parseDouble(paramObj.toString()));
                    paramObj = param;
                }catch (Exception e){
                    PIMSLogger.INSTANCE.v("parseResultIviToInt: Number format exception");
                }
            }
        } else {
              paramObj = resultMap.get(finalSignal);
        }

            retMap.put(requestedSignal, paramObj);
            PIMSLogger.INSTANCE.v("parseResultIviToInt: ParsedMap: " + retMap);
        return retMap;
    }

    /**
     * Same flow as parseResultIviToInt, with double coercion and a missing reply value returned as
     * {requestedSignal: null}.
     */
    protected Map parseResultIviToDouble(Map resultMap) {
        PIMSLogger.INSTANCE.v("parseResultIviToDouble: MapFromHU: " + resultMap);

        if (isApplicativeErrorCode(resultMap)) {
            return resultMap;
        } else if (isWrongApplicativeErrorCodeFormat(resultMap)) {
            return returnInvalidFormat();
        }
        Map retMap = new HashMap();
        double param = 0;

        Object paramObj = null;

        // This list has three types, one fewer than the int and boolean parsers, so replies for
        // the fourth type keep their raw value here.
        if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0) {
            paramObj = resultMap.get(finalSignal);
            if(paramObj instanceof String){
                try {
                    // For example "12.50" becomes 12.5; values that are already numbers, or
                    // non-numeric strings, are kept as they came.
                    param = Double.parseDouble(paramObj.toString());
                    paramObj = param;
                } catch (NumberFormatException e){
                    PIMSLogger.INSTANCE.v("parseResultIviToDouble: Number format exception");
                }
            }
        } else {
               paramObj = resultMap.get(finalSignal);
        }

            retMap.put(requestedSignal, paramObj);
            PIMSLogger.INSTANCE.v("parseResultIviToDouble: ParsedMap: " + retMap);
        return retMap;
    }

    /**
     * Same flow as the other parsers, mapping the value to a Boolean for four device types.
     */
    protected Map parseResultIviToBoolean(Map resultMap) {
        PIMSLogger.INSTANCE.v("parseResultIviToBoolean: MapFromHU: " + resultMap);

        if (isApplicativeErrorCode(resultMap)) {
            return resultMap;
        } else if (isWrongApplicativeErrorCodeFormat(resultMap)) {
            return returnInvalidFormat();
        }
        Map retMap = new HashMap();
        boolean param = false;

         Object paramObj = null;
        // Coercion rules: the strings "true" or "1" in any case give true and any other string
        // false; Integer 1 gives true and any other Integer false; a Boolean is kept; a missing
        // value (null) also ends as false. Other device types keep the raw value.
        if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 ||
                ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 ||
                ceaDeviceType == CeaDeviceType.SPS) {
            paramObj = resultMap.get(finalSignal);
            if(paramObj instanceof String){
                if(paramObj.toString().equalsIgnoreCase("true") || paramObj.toString().equalsIgnoreCase("1"))
                    param = true;
                paramObj = param;
            }else if(paramObj instanceof Integer){
                if((int)paramObj == 1)
                    param = true;
                paramObj = param;
            }else if(!(paramObj instanceof Boolean)){
                // Anything that is not a recognised boolean value is treated as false
                paramObj = false;
            }
        }else {
            paramObj = resultMap.get(finalSignal);
        }

            retMap.put(requestedSignal, paramObj);
            PIMSLogger.INSTANCE.v("parseResultIviToBoolean: ParsedMap: " + retMap);
        return retMap;
    }

    /**
     * Builds a StoredTrip request from a reply whose keys are flat dotted strings such as
     * smartApps.tripNumber, looked up literally rather than as paths. Values are copied under CEA
     * keys; JSONObject.put with a null value removes the key, so missing fields are absent from
     * tripJson. Returns the signals manager's map with extra keys added, its error map unchanged,
     * or null if the call itself fails.
     */
    protected HashMap parseTrip(JSONObject jsonObj){
        HashMap resultMap = null;
        try {
            JSONObject tripObj = new JSONObject();
            tripObj.put("CEA.SmartApps.TripNumber", getValue(jsonObj, "smartApps.tripNumber"));
            tripObj.put("CEA.SmartApps.Privacy", getValue(jsonObj, "smartApps.privacy"));
            tripObj.put("CEA.SmartApps.TripFuelConsumption", getValue(jsonObj, "smartApps.tripFuelConsumption"));
            tripObj.put("CEA.SmartApps.TripStart.Time", getTime(jsonObj, "smartApps.tripStart.Time"));
            tripObj.put("CEA.SmartApps.TripStart.Mileage", getValue(jsonObj, "smartApps.tripStart.Mileage"));
            tripObj.put("CEA.SmartApps.TripEnd.Time", getTime(jsonObj, "smartApps.tripEnd.Time"));
            tripObj.put("CEA.SmartApps.TripEnd.Mileage", getValue(jsonObj, "smartApps.tripEnd.Mileage"));
            tripObj.put("CEA.VehicleData.Maintenance.DaysForNextMaintenance", getValue(jsonObj, "smartApps.daysForNextMaintenance"));
            tripObj.put("CEA.VehicleData.Maintenance.KMBeforeNextMaintenance", getValue(jsonObj, "smartApps.kmBeforeNextMaintenance"));
            tripObj.put("CEA.VehicleData.Maintenance.MaintenanceExceed", getValue(jsonObj, "smartApps.maintenanceDaysExceed"));
            tripObj.put("CEA.VehicleData.Maintenance.FuelLevel", getValue(jsonObj, "smartApps.engine.FuelLevel"));
            tripObj.put("CEA.VehicleData.Maintenance.MiscAlerts", getValue(jsonObj, "smartApps.miscAlerts"));
            tripObj.put("CEA.VehicleData.Engine.FuelAutonomy", getValue(jsonObj, "smartApps.fuelAutonomy"));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyAutonomy", getValue(jsonObj, "smartApps.otherEnergyAutonomy"));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyLevel", getValue(jsonObj, "engine.batteryLevel"));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyDistance", getValue(jsonObj, "engine.batteryTripMileage"));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyConsumption", getValue(jsonObj, "engine.tripBatteryConsumption"));
            // getOtherEnergyType returns a primitive 0 or 1, so this key is always present in
            // tripJson.
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyType", getOtherEnergyType(getValue(jsonObj, "engine.energyType")));
            // Start and end positions carry only coordinates, while the end address carries only
            // address fields; each formatter leaves the other fields empty.
            tripObj.put("CEA.SmartApps.TripStart.GPS.Current", getGPSCurrentAddress(getValue(jsonObj, "smartApps.tripStart.GPS.Current")));
            tripObj.put("CEA.SmartApps.TripEnd.GPS.Current", getGPSCurrentAddress(getValue(jsonObj, "smartApps.tripEnd.GPS.Current")));
            tripObj.put("CEA.SmartApps.TripEnd.Address", getGPSAddress(getValue(jsonObj, "smartApps.tripEnd.GPS.Address")));
            // Both GPS qualities are the constant "ff" in this parser, whereas parseTripIviR2
            // reads a signalQuality from each position.
            tripObj.put("CEA.SmartApps.TripStart.GPS.Quality", "ff");
            tripObj.put("CEA.SmartApps.TripEnd.GPS.Quality", "ff");

            CeaSignalsManagerIVI signalsManager = new CeaSignalsManagerIVI();
            String tripJson = tripObj.toString();
            // The flattened trip is sent as the parameter of the StoredTrip signal and the
            // returned map becomes the result; the cast expects a HashMap back, and a failing call
            // leaves resultMap null.
            resultMap = (HashMap)signalsManager.getSignalValue("CEA.SmartApps.StoredTrip", tripJson);
            if(resultMap.get("ApplicativeErrorCode") != null){
                return resultMap;
            }else{
                // A start mileage that is missing or empty is derived from the end mileage: end
                // 1200 gives start 1199, while an end of 1 or less is copied as is. The cast needs
                // an Integer end mileage; anything else throws, is logged, and the map is returned
                // without the three extra keys below.
                if(resultMap.get("CEA.SmartApps.TripStart.Mileage") == null || resultMap.get("CEA.SmartApps.TripStart.Mileage").toString().equals("")){
                    if(((int)resultMap.get("CEA.SmartApps.TripEnd.Mileage")) > 1) {
                        resultMap.put("CEA.SmartApps.TripStart.Mileage", ((int) resultMap.get("CEA.SmartApps.TripEnd.Mileage")) - 1);
                    }else{
                        resultMap.put("CEA.SmartApps.TripStart.Mileage", resultMap.get("CEA.SmartApps.TripEnd.Mileage"));
                    }
                }
                // These three keys keep their raw reply names, not CEA names, and are added after
                // the manager call so they never pass through it. getIntegerValue and
                // getBooleanValue accept only string values.
                resultMap.put("engine.batteryAutonomy", getIntegerValue(jsonObj, "engine.batteryAutonomy"));
                resultMap.put("smartApps.maintenanceKMExceed", getBooleanValue(jsonObj, "smartApps.maintenanceKMExceed"));
                resultMap.put("technical.userID", getValue(jsonObj, "technical.userID"));
            }
        } catch (Exception e){
            PIMSLogger.INSTANCE.v("parseTrip: Exception");
        }
        return resultMap;
    }
    /**
     * Literal key lookup; a missing key gives null instead of JSONException. A null jsonObj is not
     * absorbed here, since only JSONException is caught.
     */
    private Object getValue(JSONObject jsonObj, String key){
        Object value = null;
        try{
            value = jsonObj.get(key);
        }catch (JSONException e){
            PIMSLogger.INSTANCE.v("getValue exception: key: " + key);
        }
        return value;
    }

    /**
     * Parses a string value as int, e.g. "42" to 42. A missing key, a non-string value (the cast
     * throws ClassCastException) or an unparsable string all give null.
     */
    private Object getIntegerValue(JSONObject jsonObj, String key){
        Object value = null;
        try{
            value = Integer.parseInt((String)jsonObj.get(key));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getIntegerValue exception: key: " + key);
        }
        return value;
    }

    /**
     * Float counterpart of getIntegerValue with the same null-on-failure rules.
     */
    private Object getFloatValue(JSONObject jsonObj, String key){
        Object value = null;
        try{
            value = Float.parseFloat((String)jsonObj.get(key));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getFloatValue exception: key: " + key);
        }
        return value;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case; any other string, such as "1"
     * or "yes", gives false, while a missing key or non-string value gives null.
     */
    private Object getBooleanValue(JSONObject jsonObj, String key){
        Object value = null;
        try{
            value = Boolean.parseBoolean((String)jsonObj.get(key));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getBooleanValue exception: key: " + key);
        }
        return value;
    }
    /**
     * Accepts the energy type as a JSON string or a JSONObject and returns 1 when its
     * electricalEngine flag is true, else 0; a null, unparsable or flagless value also gives 0.
     */
    private int getOtherEnergyType(Object propertyObj){
        JSONObject jsonObj;
        int energyType = 0;

        try {
            if(propertyObj instanceof  String)
                jsonObj = new JSONObject(propertyObj.toString());
            else
                jsonObj = (JSONObject)propertyObj;

                if(jsonObj.getBoolean("electricalEngine")){
                    energyType = 1;
                }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getOtherEnergyType: Exception");
        }
        return energyType;
    }

    /**
     * Fills only longitude and latitude into the fixed nine-field layout, leaving the address
     * fields empty: longitude 1.5 and latitude 2.5 give
     * "longitude_position:1.5,latitude_position:2.5,altitude_position:,country:,..." with the
     * remaining fields empty. Returns an empty string if the value is null, not JSON, or lacks
     * either coordinate.
     */
    private String getGPSCurrentAddress(Object valueObj) {
        JSONObject jsonObj;
        String GPSCurrentAddress = "";
        try {
            if(valueObj instanceof String)
                jsonObj = new JSONObject(valueObj.toString());
            else
                jsonObj = (JSONObject) valueObj;
            String GPSCurrentAddressFormat = "longitude_position:%s,latitude_position:%s,altitude_position:,country:,postal_code:," +
                    "city:,street:,number:,intersection:";
            GPSCurrentAddress = String.format(Locale.getDefault(), GPSCurrentAddressFormat,
                    jsonObj.get("longitude"), jsonObj.get("latitude"));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getGPSCurrentAddress: Exception");
        }
        return GPSCurrentAddress;
    }

    /**
     * Counterpart of getGPSCurrentAddress that fills the six address fields and leaves the three
     * position fields empty; any one missing field makes the whole result an empty string, since
     * JSONObject.get throws.
     */
    private String getGPSAddress(Object valueObj) {
        JSONObject jsonObj;
        String GPSAddress = "";
        try {
            if(valueObj instanceof String)
                jsonObj = new JSONObject(valueObj.toString());
            else
                jsonObj = (JSONObject) valueObj;
            String GPSAddressFormat = "longitude_position:,latitude_position:,altitude_position:,country:%s,postal_code:%s," +
                    "city:%s,street:%s,number:%s,intersection:%s";
            GPSAddress = String.format(Locale.getDefault(), GPSAddressFormat,
                    jsonObj.get("countryName"), jsonObj.get("postalCode"), jsonObj.get("cityName"),
                    jsonObj.get("street"), jsonObj.get("number"), jsonObj.get("crossingStreet"));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getGPSCurrentAddress: Exception");
        }
        return GPSAddress;
    }


    /**
     * Reformats a timestamp from the ivi layout to the CEA layout, both in UTC and with
     * Locale.ROOT so the device locale cannot change parsing or digits. On any failure, such as a
     * missing key, a non-string value or a string in another layout, the raw value is returned
     * unchanged, possibly null.
     */
    private Object getTime(JSONObject jsonObj, String key) {
        try {
            String tripTimestamp = (String)getValue(jsonObj, key);
            SimpleDateFormat input = new SimpleDateFormat(TIMESTAMP_PATTERN_FROM_IVI, Locale.ROOT);
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat output = new SimpleDateFormat(TIMESTAMP_PATTERN_FORMATED, Locale.ROOT);
            output.setTimeZone(TimeZone.getTimeZone("UTC"));

            // The parsed offset is applied and the output is always UTC, so a time stamped with
            // offset +0200 comes out two hours earlier.
            Date d = input.parse(tripTimestamp);
            return output.format(d);
        }catch (ParseException e) {
            PIMSLogger.INSTANCE.v("getTime: Excetion parsing string with date");
        }
        catch (Exception e){
            PIMSLogger.INSTANCE.v("getTime: Exception getting trip time from IVI");
        }
        return getValue(jsonObj, key);
    }

    ///////////////////////////////////////////////////////////
    ///////////// R2 TRIPS ///////////////////////
    ///////////////////////////////////////////////////////////
    protected HashMap parseTripIviR2(JSONObject jsonObj){
        // Same role as parseTrip for a nested reply with trip, status, alerts and maintenance
        // objects. Each value is reached through chained getJson calls and typed getters that give
        // null at the first missing level, so one absent branch drops only its own keys. Start
        // mileage, fuel and electric distances, fuel consumption and the maintenance flags are
        // derived. Returns the manager's map with extra keys, its error map unchanged, or null if
        // the manager call fails.
        HashMap resultMap = null;
        try {
            JSONObject tripObj = new JSONObject();
            tripObj.put("CEA.SmartApps.Privacy", getTripPrivacy(jsonObj));
            // The end address comes from the trip destination and is formatted with getGpsData
            // like the positions.
            tripObj.put("CEA.SmartApps.TripEnd.Address", getGpsData(getJson(getJson(jsonObj, "trip"),"destination")));
            // Without a trip end position, fall back to the last known position:
            if (getJson(getJson(jsonObj, "trip"), "endPosition") != null)
                tripObj.put("CEA.SmartApps.TripEnd.GPS.Current", getGpsData(getJson(getJson(jsonObj, "trip"),"endPosition")));
            else
                tripObj.put("CEA.SmartApps.TripEnd.GPS.Current", getGpsData(getJson(getJson(jsonObj, "status"),"lastPosition")));


            // End mileage is the current odometer reading; start mileage is derived from it and
            // the trip distance.
            tripObj.put("CEA.SmartApps.TripEnd.Mileage", getDouble(getJson(getJson(jsonObj, "status"),"odometer"), "mileage"));
            tripObj.put("CEA.SmartApps.TripStart.GPS.Current", getGpsData(getJson(getJson(jsonObj, "trip"), "startPosition")));
            tripObj.put("CEA.SmartApps.TripStart.Mileage", calculateTripStartMileage(jsonObj));
            tripObj.put("CEA.SmartApps.TripEnd.Time", getTime(getJson(jsonObj, "trip"), "stoppedAt"));

            // Fuel consumption and fuel distance both derive from trip.distance, so a missing
            // percentInElectricMode leaves both null and drops them from tripJson.
            tripObj.put("CEA.SmartApps.TripFuelConsumption", calculateFuelConsumption(jsonObj));
            tripObj.put("CEA.SmartApps.TripFuelDistance", calculateTripFuelDistance(jsonObj));
            tripObj.put("CEA.SmartApps.TripStart.Time", getTime(getJson(jsonObj, "trip"), "startedAt"));
            tripObj.put("CEA.VehicleData.Engine.FuelAutonomy", calculateFuelAutonomy(jsonObj));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyAutonomy", calculateOtherEnergyAutonomy(jsonObj));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyConsumption", calculateOtherEnergyConsumption(jsonObj));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyDistance", calculateOtherEnergyDistance(jsonObj));
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyLevel", calculateOtherEnergyLevel(jsonObj));
            tripObj.put("CEA.VehicleData.Maintenance.DaysForNextMaintenance", getDaysBeforeMaintenance(jsonObj));
            tripObj.put("CEA.VehicleData.Maintenance.FuelLevel", calculateFuelLevel(jsonObj));
            tripObj.put("CEA.VehicleData.Maintenance.KMBeforeNextMaintenance", getMileageBeforeMaintenance(jsonObj));
            tripObj.put("CEA.VehicleData.Maintenance.MiscAlerts", getString(getJson(jsonObj, "alerts"),"JDA"));
            tripObj.put("CEA.SmartApps.TripNumber", getInt(getJson(jsonObj, "trip"),"id"));
            tripObj.put("CEA.VehicleData.Maintenance.MaintenanceExceed", calculateMaintenanceExceeded(jsonObj));
            // Unlike the other derived values this is a primitive 0 or 1, so this key is always
            // sent.
            tripObj.put("CEA.VehicleData.Engine.OtherEnergyType", calculateOtherEnergyType(jsonObj));

            CeaSignalsManagerIVI signalsManager = new CeaSignalsManagerIVI();
            String tripJson = tripObj.toString();
            // Same StoredTrip call as in parseTrip; no start-mileage fallback follows here,
            // because start mileage is computed before the call.
            resultMap = (HashMap)signalsManager.getSignalValue("CEA.SmartApps.StoredTrip", tripJson);
            if(resultMap.get("ApplicativeErrorCode") != null){
                return resultMap;
            }else{
                // engine.batteryAutonomy repeats the electric autonomy already sent as
                // OtherEnergyAutonomy, under its raw reply name.
                resultMap.put("engine.batteryAutonomy", calculateOtherEnergyAutonomy(jsonObj));
                resultMap.put("technical.userID", getUserId(jsonObj));
                // GPS qualities come from each position's properties.signalQuality. The end
                // quality reads trip.endPosition only, so it is null when the end position fell
                // back to the last known position.
                resultMap.put("CEA.SmartApps.TripStart.GPS.Quality", getInt(
                        getJson(getJson(getJson(jsonObj, "trip"), "startPosition"), "properties"),"signalQuality"));
                resultMap.put("CEA.SmartApps.TripEnd.GPS.Quality", getInt(
                        getJson(getJson(getJson(jsonObj, "trip"), "endPosition"), "properties"),"signalQuality"));

                resultMap.put("smartApps.maintenanceKMExceed", calculateMaintenanceKmExceeded(jsonObj));
            }
        } catch (Exception e){
            PIMSLogger.INSTANCE.v("parseTrip: Exception");
        }
        return resultMap;
    }

    /**
     * Returns the nested object or null. Because every Exception is caught, a null jsonObj also
     * gives null, which lets callers chain getJson calls through missing levels without a guard.
     */
    private JSONObject getJson(JSONObject jsonObj, String key){
        JSONObject subJsonObj = null;
        try{
            subJsonObj = jsonObj.getJSONObject(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getJson exception: key: " + key);
        }
        return subJsonObj;
    }

    /**
     * Array counterpart of getJson: null for a missing key, a non-array value or a null parent.
     */
    private JSONArray getJsonArray(JSONObject jsonObj, String key){
        JSONArray jsonArray = null;
        try{
            jsonArray = jsonObj.getJSONArray(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getJsonArray exception: key: " + key);
        }
        return jsonArray;
    }
    /**
     * Returns the coordinate as text, e.g. 1.5 as "1.5", or null when the array is null or too
     * short; getGpsData then prints that null as the text null.
     */
    private String getCoordinate(JSONArray jsonArray, int index){
        try{
            return String.valueOf(jsonArray.getDouble(index));
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getCoordinate exception. index: " + index);
        }
        return null;
    }
    /**
     * Null-tolerant typed getter: a missing key, a null parent or a value JSONObject cannot coerce
     * to int gives null.
     */
    private Integer getInt(JSONObject jsonObj, String key){
        Integer intValue = null;
        try{
            intValue = jsonObj.getInt(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getInt exception: key: " + key);
        }
        return intValue;
    }
    /**
     * String counterpart of getInt with the same null-on-failure rules.
     */
    private String getString(JSONObject jsonObj, String key){
        String strValue = null;
        try{
            strValue = jsonObj.getString(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getString exception: key: " + key);
        }
        return strValue;
    }
    /**
     * Double counterpart of getInt with the same null-on-failure rules.
     */
    private Double getDouble(JSONObject jsonObj, String key){
        Double doubleValue = null;
        try{
            doubleValue = jsonObj.getDouble(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getDouble exception: key: " + key);
        }
        return doubleValue;
    }

    /**
     * Fills all nine fields from geometry.coordinates (indexes 0, 1 and 2 for longitude, latitude
     * and altitude) and the address sub-objects. Each lookup returns null on a missing part and
     * String.format prints null as "null", so a position with no altitude yields
     * "altitude_position:null" rather than an empty field.
     */
    private String getGpsData(JSONObject jsonObj) {
        String gpsData = "";
        try {
            String gpsDataFormat = "longitude_position:%s,latitude_position:%s,altitude_position:%s," +
                    "country:%s,postal_code:%s,city:%s,street:%s,number:%s,intersection:%s";

            gpsData = String.format(java.util.Locale.getDefault(), gpsDataFormat,
                    getCoordinate(getJsonArray(getJson(jsonObj, "geometry"), "coordinates"), 0),
                    getCoordinate(getJsonArray(getJson(jsonObj, "geometry"), "coordinates"), 1),
                    getCoordinate(getJsonArray(getJson(jsonObj, "geometry"), "coordinates"), 2),
                    getString(getJson(getJson(jsonObj, "address"), "country"), "name"),
                    getInt(getJson(getJson(jsonObj, "address"), "postal"), "code"),
                    getString(getJson(getJson(jsonObj, "address"), "city"), "name"),
                    getString(getJson(getJson(jsonObj, "address"), "street"), "current"),
                    getString(getJson(getJson(jsonObj, "address"), "street"), "number"),
                    getString(getJson(getJson(jsonObj, "address"), "street"), "crossing"));
        }catch (Exception e){
            // jsonObj may be null here, so it is checked before toString.
            String errorData = jsonObj != null ? jsonObj.toString() : "null";
            PIMSLogger.INSTANCE.v("getGpsData exception from : " + errorData);
        }
        return gpsData;
    }

    /**
     * End odometer minus total trip distance, e.g. 1500.0 minus 42.5 gives 1457.5. If either value
     * is null, unboxing throws NullPointerException, which is logged and null is returned.
     */
    private Double calculateTripStartMileage(JSONObject jsonObj){
        Double mileage = null;
        try {
            Double endMileage = getDouble(getJson(getJson(jsonObj, "status"),"odometer"), "mileage");
            Double distance = getDouble(getJson(getJson(jsonObj, "trip"),"distance"), "total");
            mileage = endMileage - distance;
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateTripStartMileage exception ");
        }
        return mileage;
    }

    /**
     * Uses the first energies entry typed "Fuel": its consumption times the fuel-only distance
     * times 10000, truncated to int. Consumption 0.05 and fuel distance 70.0 give 35000. A missing
     * fuel distance, no Fuel entry, or an earlier entry without a type all give null.
     */
    private Integer calculateFuelConsumption(JSONObject jsonObj){
        Integer fuelConsumption = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Fuel")) {
                        fuelConsumption = (int)(jsonArray.getJSONObject(i).getDouble("consumption") * calculateTripFuelDistance(jsonObj) * 10000);
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateFuelConsumption exception ");
        }
        return fuelConsumption;
    }

    /**
     * Distance driven outside electric mode: total minus its electric percentage, e.g. total 100.0
     * at 30 percent gives 100.0 minus 30.0, which is 70.0. Dividing by 100.0 keeps the step in
     * double; either value missing gives null.
     */
    private Double calculateTripFuelDistance(JSONObject jsonObj){
        Double fuelDistance = null;
        try {
            Double distanceTotal = getDouble(getJson(getJson(jsonObj, "trip"),"distance"), "total");
            Integer distanceElectricModePercent = getInt(getJson(getJson(jsonObj, "trip"),"distance"), "percentInElectricMode");
            fuelDistance = distanceTotal - ((distanceTotal * distanceElectricModePercent) / 100.0);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateTripFuelDistance exception ");
        }
        return fuelDistance;
    }

    /**
     * First "Fuel" entry's autonomy as int; null when there are no energies, no Fuel entry, or an
     * entry before it lacks a type.
     */
    private Integer calculateFuelAutonomy(JSONObject jsonObj){
        Integer fuelAutonomy = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Fuel")) {
                        fuelAutonomy = jsonArray.getJSONObject(i).getInt("autonomy");
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateFuelAutonomy exception ");
        }
        return fuelAutonomy;
    }

    /**
     * Electric counterpart of calculateFuelAutonomy; parseTripIviR2 also uses it for
     * engine.batteryAutonomy.
     */
    private Integer calculateOtherEnergyAutonomy(JSONObject jsonObj){
        Integer otherEnergyAutonomy = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Electric")) {
                        otherEnergyAutonomy = jsonArray.getJSONObject(i).getInt("autonomy");
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateOtherEnergyAutonomy exception ");
        }
        return otherEnergyAutonomy;
    }

    /**
     * Electric consumption is taken as reported, unscaled, unlike fuel consumption, which is
     * multiplied by distance and 10000.
     */
    private Double calculateOtherEnergyConsumption(JSONObject jsonObj){
        Double otherEnergyConsumption = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Electric")) {
                        otherEnergyConsumption = jsonArray.getJSONObject(i).getDouble("consumption");
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateOtherEnergyConsumption exception ");
        }
        return otherEnergyConsumption;
    }

    /**
     * Electric share of the total distance, e.g. 100.0 at 30 percent gives 30.0; with
     * calculateTripFuelDistance the two add up to the total.
     */
    private Double calculateOtherEnergyDistance(JSONObject jsonObj){
        Double otherEnergyDistance = null;
        try {
            Double distanceTotal = getDouble(getJson(getJson(jsonObj, "trip"),"distance"), "total");
            Integer distanceElectricModePercent = getInt(getJson(getJson(jsonObj, "trip"),"distance"), "percentInElectricMode");
            otherEnergyDistance = (distanceTotal * distanceElectricModePercent) / 100.0;
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateOtherEnergyDistance exception ");
        }
        return otherEnergyDistance;
    }

    /**
     * Level of the first Electric entry as int, or null if there is none.
     */
    private Integer calculateOtherEnergyLevel(JSONObject jsonObj){
        Integer otherEnergyLevel = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Electric")) {
                        otherEnergyLevel = jsonArray.getJSONObject(i).getInt("level");
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateOtherEnergyLevel exception ");
        }
        return otherEnergyLevel;
    }

    /**
     * Level of the first Fuel entry as int, or null if there is none.
     */
    private Integer calculateFuelLevel(JSONObject jsonObj){
        Integer fuelLevel = null;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Fuel")) {
                        fuelLevel = jsonArray.getJSONObject(i).getInt("level");
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateFuelLevel exception ");
        }
        return fuelLevel;
    }

    /**
     * 1 as soon as an Electric entry is found, else 0; a missing array, no Electric entry, or an
     * entry without a type before it all give 0.
     */
    private int calculateOtherEnergyType (JSONObject jsonObj){
        int otherEnergyType = 0;
        try {
            JSONArray jsonArray = getJsonArray(getJson(jsonObj, "trip"), "energies");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.getJSONObject(i).getString("type").equals("Electric")) {
                        otherEnergyType = 1;
                        break;
                    }
                }
            }
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateOtherEnergyLevel exception ");

        }

        return otherEnergyType;
    }

    /**
     * True when either days or mileage before maintenance is zero or negative. The ||
     * short-circuits, so days -3 with no mileage still gives true, while days 10 with no mileage
     * throws on unboxing and gives null.
     */
    private Boolean calculateMaintenanceExceeded(JSONObject jsonObjMaintenance){
        Boolean maintenanceExceed = null;
        try {
            Integer daysBeforeMaintenance = getInt(getJson(jsonObjMaintenance, "maintenance"),"daysBeforeMaintenance");
            Integer mileageBeforeMaintenance = getInt(getJson(jsonObjMaintenance, "maintenance"),"mileageBeforeMaintenance");

            maintenanceExceed = (daysBeforeMaintenance <= 0 || mileageBeforeMaintenance <= 0);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateMaintenanceExceeded exception ");
        }
        return maintenanceExceed;
    }

    /**
     * True when mileage before maintenance is zero or negative, e.g. -250 gives true; null if the
     * value is missing.
     */
    private Boolean calculateMaintenanceKmExceeded(JSONObject jsonObjMaintenance){
        Boolean maintenanceKMExceed = null;
        try {
            Integer mileageBeforeMaintenance = getInt(getJson(jsonObjMaintenance, "maintenance"),"mileageBeforeMaintenance");
            maintenanceKMExceed = (mileageBeforeMaintenance <= 0);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateMaintenanceExceeded exception ");
        }
        return maintenanceKMExceed;
    }
    /**
     * Returns the distance magnitude, e.g. -250 becomes 250, so an overrun is sent as a positive
     * distance and only the exceed flags keep its sign. A missing value makes Math.abs throw on
     * unboxing, and the null already assigned is returned.
     */
    private Integer getMileageBeforeMaintenance(JSONObject jsonObjMaintenance){
        Integer MileageBeforeMaintenanceAux = null;
        try {
            MileageBeforeMaintenanceAux = getInt(getJson(jsonObjMaintenance, "maintenance"),"mileageBeforeMaintenance");
            MileageBeforeMaintenanceAux = Math.abs(MileageBeforeMaintenanceAux);

        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateMaintenanceExceeded exception ");
        }
        return MileageBeforeMaintenanceAux;
    }
    /**
     * Day counterpart of getMileageBeforeMaintenance: absolute value, sign carried only by the
     * exceed flag, null when missing.
     */
    private Integer getDaysBeforeMaintenance(JSONObject jsonObjMaintenance){
        Integer DaysBeforeMaintenanceAux = null;
        try {
            DaysBeforeMaintenanceAux = getInt(getJson(jsonObjMaintenance, "maintenance"),"daysBeforeMaintenance");
            DaysBeforeMaintenanceAux = Math.abs(DaysBeforeMaintenanceAux);

        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateMaintenanceExceeded exception ");
        }
        return DaysBeforeMaintenanceAux;
    }
    /**
     * Maps trip.privacy.state to the code of the Privacy constant with that exact name. A missing
     * state makes valueOf throw NullPointerException and an unknown name IllegalArgumentException;
     * both give null.
     */
    private Integer getTripPrivacy(JSONObject jsonObjMaintenance){
        Integer tripPrivacy = null;
        try {
            String privacyString = getString(getJson(getJson(jsonObjMaintenance, "trip"), "privacy"),"state");
            tripPrivacy = Privacy.valueOf(privacyString).getCode();
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("calculateMaintenanceExceeded exception ");
        }
        return tripPrivacy;
    }

    /**
     * Takes the first userID found in trip, status, alerts, then maintenance. getString returns
     * null rather than throwing, so the explicit throws are what move the search on to the next
     * object; if the last lookup is also null, null is returned.
     */
    private String getUserId(JSONObject jsonObj){
        String userId = null;
        try{
            userId = getString(getJson(jsonObj, "trip"), "userID");
            if (userId == null) throw new JSONException("trip.userID missing");
        }catch (Exception e){
            PIMSLogger.INSTANCE.v("getUserId \"trip.userID\" exception ");
            try{
                userId = getString(getJson(jsonObj, "status"), "userID");
                if (userId == null) throw new JSONException("status.userID missing");
            }catch (Exception e2){
                PIMSLogger.INSTANCE.v("getUserId \"status.userID\" exception ");
                try{
                    userId = getString(getJson(jsonObj, "alerts"), "userID");
                    if (userId == null) throw new JSONException("alerts.userID missing");
                }catch (Exception e3){
                    PIMSLogger.INSTANCE.v("getUserId \"alerts.userID\" exception ");
                    try{
                        userId = getString(getJson(jsonObj, "maintenance"), "userID");
                    }catch (Exception e4){
                        PIMSLogger.INSTANCE.v("getUserId \"maintenance.userID\" exception ");
                    }
                }
            }
        }

        return userId;
    }

}
