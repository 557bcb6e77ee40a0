/*
 * Turns a comma-separated list of key:value pairs describing a trip end into a JSON object. Each
 * pair is split, its key checked against a fixed whitelist and its value checked against that
 * key's type and coordinate range. Accepted values are parsed through the signal manager into the
 * type found at the same index in valuesFormat, and bad pairs are dropped silently. Missing text
 * fields are filled with JSON null, coordinates that convert are scaled to integers under plain
 * longitude and latitude keys, altitude is renamed, and the three plain keys are always present in
 * the result.
 */
package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.cd2.careasyapps.signals.signalManagers.ICeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a "key:value,key:value" trip end address into a JSON object.
 */
public class FormatterTripEndAddress implements ICeaSignalFormatter {

    private static final String LONGITUDE_POSITION = "longitude_position";
    private static final String LATITUDE_POSITION = "latitude_position";
    private static final String LATITUDE_DESTINATION = "latitude_destination";
    private static final String LONGITUDE_DESTINATION = "longitude_destination";
    private static final String ALTITUDE_POSITION = "altitude_position";
    private static final String ALTITUDE_DESTINATION = "altitude_destination";

    private static final String LONGITUDE_PLAIN="longitude";
    private static final String LATITUDE_PLAIN="latitude";
    private static final String ALTITUDE_PLAIN="altitude";

    private static final String LONGITUDE_FIELD = "longitude_position";
    private static final String LATITUDE_FIELD = "latitude_position";
    private static final String LONGITUDE_DESTINATION_FIELD = "longitude_destination";
    private static final String LATITUDE_DESTINATION_FIELD = "latitude_destination";

    private static final double MAX_LATITUDE=90;
    private static final double MAX_LONGITUDE=180;



    /**
     * Keys accepted in the input; a key's index here selects its type in valuesFormat, so both
     * arrays must keep the same length and order.
     */
    private String[] validKeys={LONGITUDE_DESTINATION,LATITUDE_DESTINATION,LONGITUDE_POSITION,LATITUDE_POSITION,ALTITUDE_POSITION,ALTITUDE_DESTINATION, "country","postal_code","city",
            "street","number","intersection"};
    /**
     * Text keys that get JSON null when absent from the input, so the output always carries them.
     */
    private String[] addEmptyStringFields={"country","postal_code","city",
            "street","number","intersection"};
    /**
     * Type codes parallel to validKeys: the four coordinates are NUMERIC, the two altitudes
     * INTEGER and the six address parts STRING.
     */
    private int[] valuesFormat={CeaSignalType.NUMERIC.getCode(),CeaSignalType.NUMERIC.getCode(),CeaSignalType.NUMERIC.getCode(),CeaSignalType.NUMERIC.getCode(),CeaSignalType.INTEGER.getCode(),CeaSignalType.INTEGER.getCode(),CeaSignalType.STRING.getCode(),
            CeaSignalType.STRING.getCode(),CeaSignalType.STRING.getCode(),CeaSignalType.STRING.getCode(),CeaSignalType.STRING.getCode(),CeaSignalType.STRING.getCode()};
    /**
     * The largest scaled coordinate, 180 × 100000 = 18,000,000, fits easily in an int.
     */
    private static final int MULTIPLIER=100000; // 5 decimals
    private ICeaSignalsManager signalManager;




    public FormatterTripEndAddress(ICeaSignalsManager signalManager){
        this.signalManager=signalManager;
    }

    /**
     * Returns false for an unknown key, and true for a null value or for any value of a STRING
     * key, empty included. Numeric keys need a non-empty value that parses as a double. Latitudes
     * must lie within ±90 and longitudes within ±180, so latitude_position:91 is rejected, while
     * altitude keys accept any number.
     */
    private boolean isValidValue(String key,String value){
        int i=getKeyIndex(key);
        if (i==-1){
            return false; // key invalid
        }
        if (value==null){
            return true;
        }
        if (valuesFormat[i]==CeaSignalType.STRING.getCode()){
            return true; // all text values are ok
        }
        if (value.length()==0){
            return false;
        }
        try {
            Double d = Double.parseDouble(value);
            boolean ok=true;
            if (d==null){
                ok=false;
            }
            if (key.equals(LATITUDE_POSITION) && (Math.abs(d)>MAX_LATITUDE)) {
                ok=false;
            }
            if (key.equals(LATITUDE_DESTINATION) && (Math.abs(d)>MAX_LATITUDE)){
                ok=false;
            }
            if (key.equals(LONGITUDE_POSITION) && (Math.abs(d)>MAX_LONGITUDE)){
                ok=false;
            }
            if (key.equals(LONGITUDE_DESTINATION) && (Math.abs(d)>MAX_LONGITUDE)) {
                ok=false;
            }
            return ok;
        }
        catch (Exception e){
            PIMSLogger.INSTANCE.v(String.format("Error on validation %s",key));
            return false;
        }

    }

    private int getKeyIndex(String key){
        for (int i=0;i<validKeys.length;i++){
            if (validKeys[i].equals(key)){
                return i;
            }
        }
        return -1;
    }

    private boolean isValidKey(String key){
        if (key==null){
            return false;
        }
        for (String k:validKeys){
            if (k.equals(key)){
                return true;
            }
        }
        return false;
    }




    @Override
    public boolean validateSignalFormat(String value) throws Exception {
        return true;
    }

    @Override
    public Object processSignalValue(String value) throws Exception {

        // A null input is mapped to the JSON null text and, like that exact text, skips parsing,
        // so the result holds only the filled-in null fields.
        if (value==null){
            value= JSONObject.NULL.toString();
        }

        JSONObject map = new JSONObject();
        if (!value.equals(JSONObject.NULL.toString())) {
            // A later pair with the same key overwrites an earlier one, since put replaces the
            // existing entry.
            String[] pairs = value.split(",");
            for (int i = 0; i < pairs.length; i++) {
                String kp[] = pairs[i].split(":");
                // Pairs without exactly one colon become the key with an empty value, which text
                // keys accept and numeric keys reject; for example "street:a:b" keeps street but
                // loses its value.
                kp = normalizeKeyPair(kp);
                kp[0] = kp[0].trim();
                // invalid pairs are ignored
                if (isValuesInPairValid(kp)) {
                    int formatType = valuesFormat[getKeyIndex(kp[0])];
                    Object finalValue = signalManager.parseValue(kp[1].trim(), formatType);
                    map.put(kp[0], finalValue);

                }
            }
        }
        // complete the missing fields
        completeMapWithEmptyFields(map);

        // convert values to integers
        map=convertAndStore(map,LONGITUDE_POSITION,LONGITUDE_PLAIN);
        map=convertAndStore(map,LATITUDE_POSITION,LATITUDE_PLAIN);
        // Destination coordinates are converted after the position ones and write to the same
        // plain keys, so when both are present the destination values win.
        map=convertAndStore(map,LONGITUDE_DESTINATION,LONGITUDE_PLAIN);
        map=convertAndStore(map,LATITUDE_DESTINATION,LATITUDE_PLAIN);

        // org.json get throws when the key is absent, so a missing altitude ends in the catch and
        // is only logged.
        try {
            // Merge altitude (in integer format)
            Object altitude = map.get(ALTITUDE_POSITION);
            if (altitude != null) {
                map.put(ALTITUDE_PLAIN, altitude);
                map.remove(ALTITUDE_POSITION);
            }
        }
        catch (Exception e){
            PIMSLogger.INSTANCE.v("Invalid Value during Operation " + "ALTITUDE_POSITION");
        }

        try {
            // Handled after the position altitude, so a destination altitude replaces it under the
            // plain altitude key.
            Object altitude = map.get(ALTITUDE_DESTINATION);
            if (altitude != null) {
                map.put(ALTITUDE_PLAIN, altitude);
                map.remove(ALTITUDE_DESTINATION);
            }
        }
        catch (Exception e){
            PIMSLogger.INSTANCE.v("Invalid Value during Operation " + "ALTITUDE_DESTINATION");
        }


        // The plain keys get JSON null only when no coordinate of that kind was converted.
        if (!map.has(LONGITUDE_PLAIN)){
            map.put(LONGITUDE_PLAIN,JSONObject.NULL);
        }
        if (!map.has(LATITUDE_PLAIN)){
            map.put(LATITUDE_PLAIN,JSONObject.NULL);
        }
        if (!map.has(ALTITUDE_PLAIN)){
            map.put(ALTITUDE_PLAIN,JSONObject.NULL);
        }


        return map;
    }

    /**
     * Adds JSON null for each address text field not set by the input, leaving the ones already
     * set untouched.
     */
    private void completeMapWithEmptyFields(JSONObject map) throws JSONException {
        for (int i = 0; i < addEmptyStringFields.length; i++) {
            if (!map.has(addEmptyStringFields[i])) {
                // insert null value
                map.put(addEmptyStringFields[i], JSONObject.NULL);
            }
        }


    }


    private String[] normalizeKeyPair(String[] kp){

        if (kp.length==2){
            return kp;
        }
        // keep only the key, with an empty value
        String[] finalPair={kp[0],""};


        return finalPair;

    }

    private boolean isValuesInPairValid(String[] kp){

        if (kp.length != 2) {
            return false;
        }
        if (kp[1]==null){
            return false;
        }
        if (!isValidKey(kp[0])) {
            return false;
        }
        return isValidValue(kp[0].trim(), kp[1].trim());
    }

    /**
     * Reads the value as a string, parses it as a double, multiplies it by 100000 and truncates
     * toward zero, then stores the int under newKey and removes the old key: 45.5 becomes 4550000.
     * Any failure, such as a missing key, is logged and leaves the map unchanged.
     */
    private JSONObject convertAndStore(JSONObject map,String key,String newKey){
        try{
            double d= Double.valueOf(map.getString(key));
            int v=(int)(d*MULTIPLIER);
            map.put(newKey, Integer.valueOf(v));
            map.remove(key);
        }catch (Exception e){
            PIMSLogger.INSTANCE.v(String.format("Invalid Value during Operation %s",key));
        }
        return map;
    }
}
