package com.dralelix.sdk.core;

import android.util.Log;

import com.dralelix.sdk.utils.DQLog;
import com.dralelix.sdk.utils.JSONUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn the v1 configuration JSON into SDK objects. Failures are logged and
 * returned as null or false, never thrown, so callers must null-check every result.
 */
class ConfigurationJSONV1ParsingUtilities {

    private static final String TAG = "ConfigurationJSONV1ParsingU";

    private static final String confIDkey="identifier";
    private static final String confPLkey="payloadLen";
    private static final String confDTkey="dataType";

    private static final String propRCkey="propertyReadConf";
    private static final String propWCkey="propertyWriteConf";
    private static final String propConvFormKey="conversionFormulas";
    private static final String propUMkey="propertyUm";
    private static final String propNAMEkey="propertyName";
    private static final String propVISIBkey="propertyVisibility";

    private static final String objLocationKey="location";
    private static final String objLocationCoordinatesKey="coordinates";
    private static final String objPictureKey="picture";
    private static final String objPictureIDKey="pictureId";
    private static final String objPictureDominantColorKey="backgroundColor";
    private static final String objPictureWKey="w";
    private static final String objPictureHKey="h";
    private static final String objCreatedByKey="createdBy";
    private static final String objNameKey="objectName";
    private static final String objVisibilityKey="visibility";

    private static final String convFormOPkey="operator";
    private static final String convFormRKkey="resultKey";
    private static final String convFormFOkey="firstOperand";
    private static final String convFormSOkey="secondOperand";

    private static final String operTYPEkey="type";
    private static final String operVALUEkey="value";

    private static final String objPropKey="objectProperties";
    private static final String unitSerialKey="serialNumber";

    private static final String channelKey="channel";

    private static final String errKey = "error";
    private static final String errStatusCodeKey = "statusCode";
    private static final String errDescriptionKey = "message";



    /**
     * Returns a FormulaV1Operand representation of an operand of a DraleLix Formula v1
     * @param formulaV1 JSONObject which Formula V1 operand representation should be returned
     * @param operandKey Constant which indicates which operand of the Formula should be returned
     * @return a FormulaV1Operand representation of the specified operand of the provided Formula v1
     */
    static FormulaV1Operand getFormulaV1OperandFromFormulaV1JSON(JSONObject formulaV1,String operandKey){
        //check that the arguments comply
        if(formulaV1.getClass()!=JSONObject.class){
            DQLog.e(TAG,"getFormulaV1OperandFromFormulaV1JSON: wrong input parameter received (not a JSONObject), returning null..");
            return null;
        }

        //get operand content (operandKey is "firstOperand" or "secondOperand")
        JSONObject objOperand=null;
        // A missing or non-object operand returns null, and the enclosing formula is still built
        // without it.
        try {
            objOperand = formulaV1.getJSONObject(operandKey);
        }
        catch(JSONException jex){
            DQLog.i(TAG,"Error analizing JSON: No '"+operandKey+"' field found inside conversion formula, skipping operand.. ");//$NON-NLS$
            return null;
        }

        //read the operand type
        int type;
        try{
            type = objOperand.getInt(operTYPEkey);
        }
        catch(JSONException jsone){
            DQLog.i(TAG,"Error analizing JSON: No '"+operTYPEkey+"' field found inside '"+operandKey+"' of conversion formula, skipping operand.. ");//$NON-NLS$
            return null;
        }

        //read the operand value
        String value = JSONUtils.getStringFromJSONNullIfNotPresent(objOperand, operVALUEkey);
        // An empty value counts as missing, so an operand always carries a non-empty value string.
        if(value==null || value.equals("")){//$NON-NLS$
            DQLog.i(TAG,"Error analizing JSON: No (or empty) '"+operVALUEkey+"' field found inside '"+operandKey+"' of conversion formula, skipping operand.. ");//$NON-NLS$
            return null;
        }
        return new FormulaV1Operand(type,value);
    }

    /**
     * Returns a FormulaV1 representation of a DraleLix Formula v1
     * @param formulaJSON JSONObject which FormulaV1 representation should be returned
     * @return a FormulaV1 representation of the provided Formula v1
     */
    static FormulaV1 getFormulaV1FromFormulaV1JSON(JSONObject formulaJSON){
        //check that the arguments comply
        if(formulaJSON.getClass()!=JSONObject.class){
            DQLog.e(TAG,"getFormulaV1FromFormulaV1JSON: wrong input parameter received (not a JSONObject), returning null..");
            return null;
        }

        // Only the operator and resultKey are required. If either is missing, the whole formula is
        // discarded.
        int operator = -1;
        try{
            operator =formulaJSON.getInt(convFormOPkey);
        }
        catch(JSONException jsone){
            DQLog.i(TAG,"Error analizing JSON: No '"+convFormOPkey+"' field found inside conversion formula, skipping conversion formula ");//$NON-NLS$
            return null;
        }

        String resultKey = JSONUtils.getStringFromJSONNullIfNotPresent(formulaJSON, convFormRKkey);
        if(resultKey==null || resultKey.equals("")){//$NON-NLS$
            DQLog.i(TAG,"Error analizing JSON: No (or empty) '"+convFormRKkey+"' field found inside conversion formula, skipping conversion formula ");//$NON-NLS$
            return null;
        }

        //read and add operands only if all previous conditions have been met
        FormulaV1Operand firstOperand=getFormulaV1OperandFromFormulaV1JSON(formulaJSON,convFormFOkey);
        FormulaV1Operand secondOperand=getFormulaV1OperandFromFormulaV1JSON(formulaJSON,convFormSOkey);

        //create the formula
        return new FormulaV1(firstOperand,secondOperand,operator,resultKey);
    }

    /**
     * Returns a list of FormulaV1 objects representing a Formula in DraleLix API v1 format
     * @param formulasV1JSON JSONObject array which should be parsed into a list of FormulaV1 objects
     * @return FormulaV1 representation of the Formula
     */
    static List<FormulaV1> getFormulasV1ArrayFromFormulaV1JSONArray(JSONArray formulasV1JSON){
        //check that the arguments comply
        if(formulasV1JSON.getClass()!=JSONArray.class){
            DQLog.e(TAG,"getFormulasV1ArrayFromConversionFormulasJSON: wrong input parameter received (not a JSONArray), returning null..");
            return null;
        }

        ArrayList<FormulaV1> formulasV1Array = new ArrayList<FormulaV1>();

        //read and parse conversion formulas
        int i=0;
        // The loop stops at the first index that has no value, keeping the formulas parsed so far.
        // Formulas that fail to parse are skipped.
        while(i<formulasV1JSON.length()){
            JSONObject conversionFormulaJSON;
            try {
                //retrieve formulaV1 object
                conversionFormulaJSON = (JSONObject)formulasV1JSON.get(i);
            } catch (JSONException e1) {
               break;
            } catch (ClassCastException cce) {
                i++;
                continue;
            }
            FormulaV1 cf = getFormulaV1FromFormulaV1JSON(conversionFormulaJSON);
            if (cf != null){
                formulasV1Array.add(cf);
            }
            //increase index
            i++;
        }
        return formulasV1Array;
    }

    /**
     * Returns null on bad input and "" for an empty list; otherwise returns the formula string
     * built by FormulaV1Utils.
     */
    static String getFormulaFromFormulaV1JSONArray(JSONArray formulaJSON){
        // Get the list of DraleLix parsed FormulaV1 objects from the JSON array object
        List<FormulaV1> formulaList = getFormulasV1ArrayFromFormulaV1JSONArray(formulaJSON);
        if (formulaList == null) {
            // Error case
            return null;
        }else if (formulaList.size()<=0) {
            // No formula case
            return "";
        }

        // Get the DraleLix formula string
        FormulaV1Utils utils = new FormulaV1Utils(formulaList);
        return utils.getDraleLixFormula();
    }


    /**
     * confType names the sub-object to read, either the read or the write configuration. Returns
     * null if it is absent or lacks identifier, payloadLen or dataType.
     */
    static DraleLixPropertyConfiguration getConfigurationFromPropertyJSON(JSONObject property,String confType){
        //check that the arguments comply
        DQLog.e(TAG,"getConfigurationFromPropertyJSON: "+confType);
        if(property.getClass()!=JSONObject.class){
            DQLog.e(TAG,"getConfigurationFromPropertyJSON: wrong input parameter received (not a JSONObject), returning null..");
            return null;
        }

        DraleLixPropertyConfiguration dpc = null;
        try {
            // Throws if confType is absent or not an object, which the outer catch turns into a
            // null result.
            JSONObject confJSON = property.getJSONObject(confType);

            //extract information regarding the configuration summary..
            int identifier;
            try{
                identifier =confJSON.getInt(confIDkey);
            }
            catch(JSONException jsone){
                DQLog.e(TAG,"Error analizing JSON: No '"+confIDkey+"' field found inside property, discarding '"+confType+"'.. ");//$NON-NLS$
                return null;
            }
            int payloadLen;
            try{
                payloadLen = confJSON.getInt(confPLkey);
            }
            catch(JSONException jsone){
                DQLog.e(TAG,"Error analizing JSON: No 'paylodLen' field found inside property, discarding '"+confType+"'.. ");//$NON-NLS$
                return null;
            }
            int dataType;
            try{
                dataType = confJSON.getInt(confDTkey);
            }
            catch(JSONException jsone){
                DQLog.e(TAG,"Error analizing JSON: No '"+confDTkey+"' field found inside property, discarding '"+confType+"'.. ");//$NON-NLS$
                return null;
            }

            // Visibility defaults to empty rather than null.
            String visib = JSONUtils.getStringFromJSONEmptyIfNotPresent(confJSON, propVISIBkey);
            dpc = new DraleLixPropertyConfiguration(identifier,payloadLen,dataType);
            dpc.setVisibility(visib);

            //retrieve conversion formulas (if any)
            JSONArray disassemblyConversionJSONArray = JSONUtils.obtainJSONArrayFromJSONObject(confJSON,propConvFormKey);
            DQLog.e(TAG,"getConfigurationFromPropertyJSON: "+disassemblyConversionJSONArray);
            // Conversion formulas are optional. A null or empty formula string leaves the
            // configuration without one.
            if(disassemblyConversionJSONArray!=null){
                //read and parse formula into a string..
                String disassemblyConversionString;
                disassemblyConversionString = getFormulaFromFormulaV1JSONArray(disassemblyConversionJSONArray);
                if((disassemblyConversionString != null) && (!disassemblyConversionString.equalsIgnoreCase(""))){
                    // add conversion formula to the property configuration object
                    dpc.setConversionFormula(disassemblyConversionString);
                }
            }
            //done

        }
        catch(JSONException exce){
            DQLog.i(TAG,"No '"+confType+"' element, skipping it..");//$NON-NLS$
            return null;
        }

        return dpc;
    }


    /**
     * Returns a DraleLixProperty object that represents the properties parsed from an input JSON object
     * @param dq DQUnit object the retrieved property will be related to.
     * @param property JSONObject to be parsed
     * @return DraleLixProperty object that represents the result of parsing
     */
    static DraleLixProperty getDraleLixPropertyFromPropertyJSON(JSONObject property, DQUnit dq) {
        //check that the arguments comply
        if(property.getClass()!=JSONObject.class){
            DQLog.e(TAG, "getDraleLixPropertyFromJSON: wrong input parameter received (not a JSONObject), returning null..");
            return null;
        }

        // get the name of the property
        String propertyName = JSONUtils.getStringFromJSONNullIfNotPresent(property, propNAMEkey);
        if(propertyName==null || propertyName.equals("")){
            DQLog.e(TAG, "http://youtu.be/zSAJ0l4OBHM");
            DQLog.e(TAG, "Analizing JSON: Property with no name (or == null) found into json, discarding it..");
            return null;
        }

        // Property is correctly named, so create it and start reading its structure
        DraleLixProperty resultProp = new DraleLixProperty(dq, propertyName);

        // Fill in the unit of measure
        String um = JSONUtils.getStringFromJSONEmptyIfNotPresent(property, propUMkey);
        resultProp.um = um;

        //read and parse read and write configurations
        DraleLixPropertyConfiguration readDqpc = getConfigurationFromPropertyJSON(property, propRCkey);
        DraleLixPropertyConfiguration writeDqpc = getConfigurationFromPropertyJSON(property, propWCkey);
        if(readDqpc!=null){
            //setup read and write property configs in the property itself
            resultProp.setReadPropConf(readDqpc);
        }
        if(writeDqpc!=null){
            resultProp.setWritePropConf(writeDqpc);
        }

        // Get channel info, if any
        JSONObject channelJSON = null;
        // getJSONObject throws when the channel is absent, which leaves channelJSON null and skips
        // the channel.
        try {
            channelJSON = property.getJSONObject(channelKey);
        } catch (JSONException e) {
            // A missing channel is not an error case
            DQLog.e(TAG, e.getMessage());
        }
        if (channelJSON != null) {
            DQV2PropertyChannel channel = DQV2PropertyChannel.createPropertyChannel(channelJSON);
            resultProp.setChannelProperty(channel);
        }
        return resultProp;
    }

    /**
     * Returns the status code from the DraleLix JSON middleware
     * @param jsonData Data to be analyzed
     * @return HTTP status code (integer), -1 if no JSON is found or -2 if the status code is not an integer
     */
    static int getStatusCode(String jsonData) {
        JSONObject dq = null;
        try {
            dq = new JSONObject(jsonData);
        } catch (JSONException e1) {
            // This is an irrecoverable error case
            DQLog.e(TAG, "Error Creating JSON erro object from configuration.");
            return -1;
        }

        int responseCode = HttpURLConnection.HTTP_OK;
        String httpStatusStr = JSONUtils.getStringFromJSONNullIfNotPresent(dq, errStatusCodeKey);
        if(httpStatusStr != null){
            try {
                // parseInt rejects an empty string, so by the charAt(0) below the code has at
                // least one character.
                responseCode = Integer.parseInt(httpStatusStr);
            } catch (NumberFormatException e) {
                // Could not read returned status, fail with -2
                Log.wtf(TAG, "Server returned a non-integer statusCode!");
                return -2;
            }

            String errorKey = JSONUtils.getStringFromJSONNullIfNotPresent(dq, errKey);
            String errorDesc = JSONUtils.getStringFromJSONNullIfNotPresent(dq, errDescriptionKey);

            // Creates the complete error message
            String errorMessage = httpStatusStr + " - " + ((errorKey == null) ? "<no info>" : errorKey) +
                    " (" + ((errorDesc == null) ? "<no detailed info>" : errorDesc) +")";
            // 2xx codes and 404 are logged at debug level, all others at error level. For example,
            // statusCode "404" with error "x" and no message logs "404 - x (<no detailed info>)"
            // at debug and returns 404.
            if(httpStatusStr.charAt(0)=='2' || responseCode == HttpURLConnection.HTTP_NOT_FOUND){
                DQLog.d(TAG, errorMessage);
            } else {
                DQLog.e(TAG, errorMessage);
            }
        }
        return responseCode;
    }

    /**
     * Returns a list of parsed DraleLixProperty objects from a configuration in JSON format
     * @param dq DQUnit object the configuration was requested for
     * @param jsonData JSON object that contains the properties and its configuration
     * @return List<DraleLixProperty> object list that represents the parsed properties from the configuration
     */
    static List<DraleLixProperty> getDraleLixPropertyListFromJSON(DQUnit dq, String jsonData) {
        // Returns null when the body is not JSON, the status is not 200, the serial is missing,
        // empty or different from dq.serial, or the properties array is absent. An empty list
        // means only that no entry parsed.
        DQLog.e(TAG, "getDraleLixPropertyListFromJSON: " + dq );
        JSONObject unit = null;
        try {
            unit = new JSONObject(jsonData);
        } catch (JSONException e1) {
            // This is an irrecoverable error case
            DQLog.e(TAG, "Error Creating JSON object from configuration.");
            return null;
        }

        // getStatusCode parses jsonData again on its own. It runs only after the body is known to
        // be valid JSON.
        int responseCode = getStatusCode(jsonData);
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // Invalid status code returned, exit with no properties found
            return null;
        }

        String serial=JSONUtils.getStringFromJSONNullIfNotPresent(unit, unitSerialKey);
        if(serial==null){
            DQLog.e(TAG, "Serial number is null, cannot create a configuration object.");
            return null;
        }
        if(serial.equals("")){//$NON-NLS$
            DQLog.e(TAG, "Serial number is empty, cannot create a configuration object.");
            return null;
        }
        // The serial comparison is exact and case-sensitive, so a configuration belonging to
        // another unit is never applied.
        if(!serial.equals(dq.serial)){
            DQLog.wtf(TAG, "Wait Wait Wait: The unit for which this configuration was requested (" + dq.serial + ") has a different serial number than the one specified in the configuration itself (" + serial + ")!");
            return null;
        }

        ArrayList<DraleLixProperty> resultProperties=new ArrayList<DraleLixProperty>();

        // Get the list of properties
        JSONArray jsonpropertiesArray = JSONUtils.obtainJSONArrayFromJSONObject(unit, objPropKey);
        if(jsonpropertiesArray==null){
            DQLog.e(TAG, "Configuration without properties received for serial '" + serial + "'");
            return null;
        }

        // read and parse all properties found in the configuration; entries that are not JSONObjects are skipped
        int i=0;
        while(i<jsonpropertiesArray.length()){
            JSONObject property;
            try {
                property = (JSONObject)jsonpropertiesArray.get(i);
            } catch (JSONException | ClassCastException e) {
                i++;
                continue;
            }
            if(property.getClass()==JSONObject.class){
                DraleLixProperty resultProp = getDraleLixPropertyFromPropertyJSON(property, dq);
                if (resultProp != null){
                    resultProperties.add(resultProp);
                }
            }
            i++;
        }
        return resultProperties;
    }

    /**
     * Returns true once the status and object id checks pass. The location, picture and other
     * fields are filled in where present, and their absence does not change the result.
     */
    static boolean updateDQObjectInfoFromJSON(DQObject dqo, String jsonData) {
        JSONObject unit = null;
        try {
            unit = new JSONObject(jsonData);
        } catch (JSONException e1) {
            // This is an irrecoverable error case
            DQLog.e(TAG, "Error Creating JSON object from configuration.");
            return false;
        }

        int responseCode = getStatusCode(jsonData);
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // Invalid status code returned, exit with no properties found
            return false;
        }

        String serial= JSONUtils.getStringFromJSONNullIfNotPresent(unit, unitSerialKey);
        if(serial==null){
            DQLog.e(TAG, "Serial number is null, cannot create a configuration object.");
            return false;
        }
        if(serial.equals("")){//$NON-NLS$
            DQLog.e(TAG, "Serial number is empty, cannot create a configuration object.");
            return false;
        }
        // The serial in the body must equal the object id exactly.
        if(!serial.equals(dqo.getObjectId())){
            DQLog.wtf(TAG, "Wait Wait Wait: The object for which the info was requested (" + dqo.getObjectId() + ") has a different serial number than the one specified in the configuration itself (" + serial + ")!");
            return false;
        }

        // Name and visibility are passed on as null when absent.
        dqo.setName(JSONUtils.getStringFromJSONNullIfNotPresent(unit, objNameKey));
        dqo.setVisibility(JSONUtils.getStringFromJSONNullIfNotPresent(unit, objVisibilityKey));

        // Get the location, if possible
        try {
            JSONObject locationObject = unit.getJSONObject(objLocationKey);
            JSONArray coordinatesArray = JSONUtils.obtainJSONArrayFromJSONObject(locationObject, objLocationCoordinatesKey);
            // Coordinates are read as [longitude, latitude] and only when exactly two are present.
            // If the latitude fails to parse after the longitude succeeded, the longitude stays
            // set.
            if((coordinatesArray != null) && (coordinatesArray.length() == 2)){
                dqo.setLon(Double.parseDouble(coordinatesArray.getString(0)));
                dqo.setLat(Double.parseDouble(coordinatesArray.getString(1)));
            }
        } catch (JSONException e) {
            // This is not an error case
            DQLog.e(TAG, "Error getting location JSON object from configuration.");
        } catch (NumberFormatException nfe){
            DQLog.e(TAG, "Error getting latitude or longitude to a double value");
        }

        // Get the picture, if possible
        try{
            JSONObject pictureObject = unit.getJSONObject(objPictureKey);
            String pictureId = JSONUtils.getStringFromJSONNullIfNotPresent(pictureObject, objPictureIDKey);
            String pictureDominantColor = JSONUtils.getStringFromJSONNullIfNotPresent(pictureObject, objPictureDominantColorKey);
            String widthStr = JSONUtils.getStringFromJSONNullIfNotPresent(pictureObject, objPictureWKey);
            String heightStr = JSONUtils.getStringFromJSONNullIfNotPresent(pictureObject, objPictureHKey);
            // A missing w or h becomes -1. A non-numeric one throws and is caught below, so the
            // picture is not set at all.
            int width = -1;
            int height = -1;
            if(widthStr != null){
                width = Integer.parseInt(widthStr);
            }
            if(heightStr != null){
                height = Integer.parseInt(heightStr);
            }
            DQObjectPicture objectPicture = new DQObjectPicture(pictureId, pictureDominantColor, width, height);
            dqo.setPicture(objectPicture);
        } catch(Exception e) {
            // This is not an error case
            DQLog.e(TAG, "Error getting picture JSON object from configuration: " + e.getMessage());
        }

        // createdBy is set even when the location or picture could not be read.
        dqo.setCreatedBy(JSONUtils.getStringFromJSONNullIfNotPresent(unit, objCreatedByKey));
        return true;
    }
}
