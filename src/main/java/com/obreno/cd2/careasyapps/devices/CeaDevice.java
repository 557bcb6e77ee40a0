package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.CeaSubscriptionType;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.IBasicCallbackListener;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.IEventCallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.certificates.CeaCertificate;
import com.obreno.cd2.careasyapps.certificates.CeaCertificateGetParameters;
import com.obreno.cd2.careasyapps.certificates.CeaCertificateManager;
import com.obreno.cd2.careasyapps.devices.SmartApps.ISmartAppsDeviceCallback;
import com.obreno.cd2.careasyapps.kernel.session.CeaSessionParams;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.signals.signalManagers.ICeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.SignalCommand;
import com.obreno.cd2.careasyapps.virtualExecutor.VirtualSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common class for all CEA devices.
 * Sends get, set, subscribe and unsubscribe requests through its CeaConnection
 * and fixes certificate errors reported by the vehicle.
 */
public abstract class CeaDevice extends Device implements ICeaDevice {

    /**
     * Default mask for log formatting
     */
    protected static final String LOG_DEFAULT_MASK = "%s%s [%d]";
    public static final String VALUESTRING = " value ";
    /**
     * Chunk length used by printMessage.
     */
    private static final int MAXLOGSIZE =3800;

    /**
     * List of known error code related to certificate and UIN issues
     */
    private static final int[] CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST = {510, 512, 513, 514, 515,
            520,
            521, 522, 523, 524, 525};
    private final CeaEnvironment environment;
    protected ISmartAppsDeviceCallback deviceCallback;
    private String uin;
    private String carData;
    private final Context appContext;
    private boolean appConnectionNotified;
    private CeaCertificateCypher deviceCypher;
    //Virtual Signal Manager
    protected VirtualSignalsManager virtualSignalsManager = new VirtualSignalsManager(this);
    // Retrieve the CEACRLService object
    private CeaCertificateManager mCRLService = CeaCertificateManager.getInstance();

    /**
     * Used by parseSignalValuesMap to validate and convert every non-null signal value.
     */
    private ICeaSignalsManager ceaSignalsManager;

    /**
     * @param environment: The environment used by the Device
     * @param appContext:  The application's context
     * @param ceaConnection: The connection used
     * @param signalsManager: The signals manager used
     */
    public CeaDevice(CeaEnvironment environment, Context appContext, CeaConnection ceaConnection,
                     CeaSignalsManager signalsManager) {
        PIMSLogger.INSTANCE.d(">>> environment: " + environment + ", appContext: " + appContext +
                ", ceaConnection: " + ceaConnection +", signalsManager: "+ signalsManager);
        this.environment = environment;
        this.ceaConnection = ceaConnection;
        this.appContext = appContext;
        this.ceaSignalsManager = signalsManager;
    }

    /**
     * <p>Get integer signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param integerValue      parameter to pass in the get json block
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, int integerValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + integerValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, integerValue);
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get integer: ");
        }
    }

    private void doGetWithValueOperation(String signalName, ICallbackListener callbackListener,
                                         JSONObject jsonBody) {
        // The payload has the form {signalName: value}. For example, get("A", 5, l) sends {"A":5}.
        SignalCommand signalCommand = new SignalCommand(getAppContext(),
                SignalCommand.commands.GETWITHVALUE, signalName, ceaConnection.getDeviceIdentification(),
                jsonBody, null,
                callbackListener);
        treatSignalCommands(signalCommand);
    }


    /**
     * <p>Get float signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param floatValueToAdd   parameter to pass in the get json block
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, float floatValueToAdd, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + floatValueToAdd +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            // The float goes through its string form so the JSON gets the value as printed. For
            // example, 0.1f is stored as 0.1. A direct widening to double would store
            // 0.10000000149011612.
            jsonBody.put(signalName, Double.valueOf(Double.parseDouble(String.valueOf(floatValueToAdd))));
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get float: ");
        }
    }

    protected void exceptionDuringOperation(ICallbackListener errorCallback, JSONException e,
                                            String errorDescription) {
        PIMSLogger.INSTANCE.v(e, errorDescription);
        // Any JSON build failure is reported as BAD_REQ. errorCallback must not be null, because
        // it is called without a check.
        CeaError ceaError = new CeaError(CEACommunicationsStatus.BAD_REQ);
        PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        errorCallback.error(this, ceaError);
    }

    /**
     * <p>Get String signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param stringValue       parameter to pass in the get json block
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, String stringValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + stringValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, stringValue);
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get string: ");
        }
    }

    /**
     * <p>Get JsonObject signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param jsonObjectValue   parameter to pass in the get json block. Take care of the required parameters
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, JSONObject jsonObjectValue,
                    ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + jsonObjectValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, jsonObjectValue);
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get JSONObject: ");
        }
    }

    /**
     * <p>Get JsonArray signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param jsonArrayValue   parameter to pass in the get json block
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, JSONArray jsonArrayValue,
                    ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + jsonArrayValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, jsonArrayValue);
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get JSONArray: ");
        }
    }

    /**
     * <p>Get boolean signal asynchronously, result will be returned through a ICallbackListener</p>
     *
     * @param signalName        name of the signal to get.
     * @param boolenValue       parameter to pass in the get json block
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void get(String signalName, boolean boolenValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + boolenValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, boolenValue);
            doGetWithValueOperation(signalName, callbackListener, jsonBody);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on get boolean: ");
        }
    }

    /**
     * <p>Set integer signal asynchronously, result will be returned through a ICallbackListener, the integer must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param integerValue      value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, int integerValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + integerValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, integerValue);
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set int: ");
        }
    }

    private void doSetOperation(String signalName, ICallbackListener callbackListener,
                                JSONObject jsonBody, byte[] binaryValue) {
        // binaryValue is non-null only in the byte[] overload. Every other set passes null.
        SignalCommand signalCommand = new SignalCommand(getAppContext(),
                SignalCommand.commands.SET, signalName,
                ceaConnection.getDeviceIdentification(), jsonBody, binaryValue, callbackListener);
        treatSignalCommands(signalCommand);
    }

    /**
     * <p>Set float signal asynchronously, result will be returned through a ICallbackListener, The float must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param floatValue        value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, float floatValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + floatValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            // Same string round trip as the float get: 0.1f is sent as 0.1, not as its widened
            // double 0.10000000149011612.
            jsonBody.put(signalName, Double.valueOf(Double.parseDouble(String.valueOf(floatValue))));
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set float: ");
        }
    }

    /**
     * <p>Set String signal asynchronously, result will be returned through a ICallbackListener, The String must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param stringValue       value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, String stringValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + stringValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, stringValue);
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set String: ");
        }
    }

    /**
     * <p>Set JsonObject signal asynchronously, result will be returned through a ICallbackListener.</p>
     *
     * @param signalName        name of the signal to set.
     * @param jsonObjectValue   value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, JSONObject jsonObjectValue,
                    ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + jsonObjectValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, jsonObjectValue);
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set JsonObject: ");
        }
    }

    /**
     * <p>Set JsonArray signal asynchronously, result will be returned through a ICallbackListener, The Array must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param jsonArrayValue    value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, JSONArray jsonArrayValue,
                    ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + jsonArrayValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, jsonArrayValue);
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set JsonObject: ");
        }
    }

    /**
     * <p>Set boolean signal asynchronously, result will be returned through a ICallbackListener, The boolean value must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param booleanValue      value to set
     * @param callbackListener  the result will be passed through this call back listener
     */
    @Override
    public void set(String signalName, boolean booleanValue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + booleanValue +
                ", callbackListener: " + callbackListener);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, booleanValue);
            doSetOperation(signalName, callbackListener, jsonBody, null);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set boolean: ");
        }
    }

    /**
     * <p>Set binary signal asynchronously, result will be returned through a ICallbackListener, The value must
     * have consistency with signal type.</p>
     *
     * @param signalName        name of the signal to set.
     * @param value             value to set as a byte[]
     * @param callbackListener  the result will be passed through this call back listener
     *
     */
    @Override
    public void set(String signalName, byte[] value, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", value: " + value +
                ", callbackListener: " + callbackListener);

        JSONObject jsonBody = new JSONObject();
        try {
            // The raw bytes are also passed separately as binaryValue, so executeCommandFromSignal
            // can hand them to setValueNative.
            jsonBody.put(signalName, value);
            doSetOperation(signalName, callbackListener, jsonBody, value);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "Error on set boolean: ");
        }
    }

    /**
     * @return the UIN of the device
     */
    public String getUin() {
        PIMSLogger.INSTANCE.d("<<< " + uin);
        return uin;
    }

    protected void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * Get the environment where the device has been initialised
     * @return the environment of the device
     */
    public CeaEnvironment getEnvironment() {
        PIMSLogger.INSTANCE.d("<<< " + environment);
        return environment;
    }

    protected boolean isAppConnectionNotified() {
        return appConnectionNotified;
    }

    protected void setAppConnectionNotified(boolean appConnectionNotified) {
        this.appConnectionNotified = appConnectionNotified;
    }

    /**
     * Returns the callback that will be notified for each event or error triggered by the device.
     */
    public ISmartAppsDeviceCallback getDeviceCallback() {
        PIMSLogger.INSTANCE.d("<<< " + deviceCallback);
        return deviceCallback;
    }

    /**
     * This callback is used to warn other applications of a notification from the device
     * @param deviceCallback callback listener
     */
    public void setDeviceCallback(ISmartAppsDeviceCallback deviceCallback) {
        PIMSLogger.INSTANCE.d(">>> deviceCallback: " + deviceCallback);
        this.deviceCallback = deviceCallback;
    }

    /**
     * Retrieves the application's context of initialize
     * @return : The application's context
     */
    public Context getAppContext(){
        return appContext;
    }

    /**
     * @return the identification of the device given by its connection
     */
    @Override
    public CeaDeviceType getDeviceIdentification() {
        CeaDeviceType deviceType = ceaConnection.getDeviceIdentification();
        PIMSLogger.INSTANCE.d("<<< " + deviceType);
        return deviceType;
    }

    /**
     * @return The current protocol version
     */
    @Override
    public String getCurrentSupportedVersion() {
        String version = ceaConnection.getDeviceIdentification().getProtocolVersion();
        PIMSLogger.INSTANCE.d("<<< " + version);
        return version;
    }

    /**
     * Treat errors
     * @param callbackListener Callback given by the application that is waiting for the callback
     * @param ceaStatus Error that has been raised
     */
    protected void sendErrorCode(ICallbackListener callbackListener, CEAStatus ceaStatus) {
        // The CEA status code and its substatuses are carried into the error, so listeners can see
        // details such as the user type.
        CeaError cEASDKError = new CeaError(ceaStatus.getCode());
        //Set the subsStatuses from given ceaStatus to the CeaError status
        cEASDKError.setSubstatuses(ceaStatus.getSubStatuses());
        sendErrorByCallback(callbackListener, cEASDKError);
    }

    /**
     * The request's own listener takes precedence. Without one, the error goes to the device-wide
     * callback as a CeaDeviceError. With neither, the error is only logged.
     */
    private void sendErrorByCallback(ICallbackListener callbackListener, CeaError cEASDKError) {
        PIMSLogger.INSTANCE.v("sendErrorByCallback: " + cEASDKError.getCode());
        if (callbackListener != null){
            PIMSLogger.INSTANCE.v(String.format("send error: %s", cEASDKError.getCode()));
            callbackListener.error(this, cEASDKError);
        } else if (deviceCallback != null){

            CeaDeviceError error = new CeaDeviceError(cEASDKError.getCode(), cEASDKError.getMessage());

            // Substatuses are copied only when present, so the device error keeps its own default
            // otherwise.
            if (cEASDKError.getSubstatuses() != null) {
                //We need information about subStatuses, like user type
                error.setSubstatuses(cEASDKError.getSubstatuses());
            }
            if (error.equals(CeaDeviceError.UNKNOWN_ERROR)){
                PIMSLogger.INSTANCE.v(String.format("Unknown Error on device Callback %d - %s", cEASDKError.getCode(), cEASDKError.getMessage()));
            }
            PIMSLogger.INSTANCE.v(String.format("send error to device callback: %s", error.getErrorCode()));
            PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + error + ")");
            deviceCallback.error(this, error);
        }
    }

    /**
     * <p>Subscribe to attribute value change, Each time the value is changed (value received for the attribute),
     * result will be returned through a ISubscribeCallbackListener</p>
     *
     * @param signalName           name of the signal to subscribe to.
     * @param callbackListener     the result will be passed through this call back listener
     * @see                        #unsubscribe(String, ICallbackListener)
     */
    @Override
    public void subscribe(String signalName,
                          ISubscribeCallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", callbackListener: " +
                callbackListener);
        // For DEFAULT the parameter value is not read, so 0 is only a placeholder argument.
        subscribe(signalName, CeaSubscriptionType.DEFAULT, 0, callbackListener);
    }

    /**
     * <p>Subscribe to attribute value change, Each time the value is changed (value received for the attribute),
     * result will be returned through a ISubscribeCallbackListener</p>
     *
     * @param signalName                     name of the signal to subscribe to.
     * @param subscriptionType               default, period, tolerance or json subscription
     * @param subscriptionTypeParameterValue value of the subscription type parameter
     * @param callbackListener               the result will be passed through this call back listener
     * @see #unsubscribe(String, ICallbackListener)
     */
    @Override
    public void subscribe(String signalName, CeaSubscriptionType subscriptionType,
                          Object subscriptionTypeParameterValue,
                          ISubscribeCallbackListener callbackListener) {
        PIMSLogger.INSTANCE.d(">>> signalName: " + signalName + ", subscriptionType: " +
                subscriptionType +
                ", subscriptionTypeParameterValue: " + subscriptionTypeParameterValue +
                ", callbackListener: " + callbackListener);
        // Only DEFAULT goes through the virtual signals manager, and it carries no payload.
        // PERIOD, TOLERANCE and other types build a one-key parameter object and call the abstract
        // subscribe directly. A null subscriptionType throws here.
        if (subscriptionType.equals(CeaSubscriptionType.DEFAULT)) {
            SignalCommand signalCommand = new SignalCommand((getAppContext()),
                    SignalCommand.commands.SUBSCRIBE, signalName, ceaConnection.getDeviceIdentification(),
                    null, callbackListener);
            treatSignalCommands(signalCommand);
            PIMSLogger.INSTANCE.d("<<< ");
            return;
        }

        String subscriptionTypeString;
        if (subscriptionType.equals(CeaSubscriptionType.PERIOD)) {
            subscriptionTypeString = "period";
        } else if (subscriptionType.equals(CeaSubscriptionType.TOLERANCE)) {
            subscriptionTypeString = "tolerance";
        } else {
            // Every type other than DEFAULT, PERIOD and TOLERANCE is sent under the "json" key.
            // For example, PERIOD with 1000 gives {"period":1000}.
            subscriptionTypeString = "json";
        }

        JSONObject params;
        try {
            params = new JSONObject();
            params.put(subscriptionTypeString, subscriptionTypeParameterValue);
            subscribe(signalName, params, callbackListener);
        } catch (JSONException ignored) {
            callbackListener.error(this,
                    new CeaError(CEACommunicationsStatus.BAD_REQ));
        }
    }

    /**
     * Unsubscribe from attribute notifications, might be used with any get/subscribe in progress
     *
     * @param fullSignalName        name of the signal to unsubscribe from.
     * @param callbackListener      the result will be passed through this call back listener
     * @see                        #subscribe(String, ISubscribeCallbackListener)
     */
    @Override
    public void unsubscribe(String fullSignalName, ICallbackListener callbackListener){
        PIMSLogger.INSTANCE.d(">>> signalName: " + fullSignalName + ", callbackListener: " +
                callbackListener);
        SignalCommand signalCommand = new SignalCommand((getAppContext()), SignalCommand.commands.UNSUBSCRIBE,
                fullSignalName, ceaConnection.getDeviceIdentification(), null,callbackListener);
        treatSignalCommands(signalCommand);
    }

    /**
     * Get internal signal asynchronously, the result will be returned through ICallbackListener
     *
     * @param fullSignalName       name of the signal to get.
     * @param callbackListener     the result will be passed through this call back listener
     */
    @Override
    public void get(String fullSignalName, ICallbackListener callbackListener){
        PIMSLogger.INSTANCE.d(">>> signalName: " + fullSignalName + ", callbackListener: " +
                callbackListener);
        SignalCommand signalCommand = new SignalCommand((getAppContext()), SignalCommand.commands.GET,
                fullSignalName, ceaConnection.getDeviceIdentification(), null, callbackListener);
        treatSignalCommands(signalCommand);
    }

    /**
     * <p>Each instance of {@link ICeaDevice} is associated with it's own {@link VirtualSignalsManager}
     * An instance of {@link SignalCommand} is created by {@link CeaDevice#get}, {@link CeaDevice#set},
     * {@link CeaDevice#subscribe} or {@link CeaDevice#unsubscribe}.</p>
     * <p>This command is treated by the instance of {@link VirtualSignalsManager} and each resulting
     * command is executed.</p>
     * @param signalCommand, encapsulates the signal name, operation type,  payload, callback
     */
    protected void treatSignalCommands(SignalCommand signalCommand){
        // treat may expand one request into several commands, run here in order. It may also
        // return null, in which case nothing is sent.
        SignalCommand[] virtualCommands = virtualSignalsManager.treat(signalCommand);
        if (virtualCommands != null) {
            for (SignalCommand command : virtualCommands) {
                executeCommandFromSignal(command);
            }
        }
    }

    /**
     * Executes commands received from {@link VirtualSignalsManager}.
     * Implementation depends on the {@link SignalCommand} operation type: get, get with value,
     * set, subscribe or unsubscribe.
     * @param signalCommand, encapsulates the signal name, operation type,  payload, callback and more
     */
    protected void executeCommandFromSignal(SignalCommand signalCommand) {
        if (signalCommand != null){
            switch (signalCommand.getCommand()){
                case GET:
                    getValueNative(
                            signalCommand.getSignalName(),
                            signalCommand.getCallbackListener());
                    break;
                case GETWITHVALUE:
                    getValueNative(
                            signalCommand.getJsonPayload(),
                            signalCommand.getCallbackListener());
                    break;
                case SET:
                    setValueNative(
                            signalCommand.getJsonPayload(),
                            signalCommand.getBinaryData(),
                            signalCommand.getCallbackListener());
                    break;
                case SUBSCRIBE:

                    // A SUBSCRIBE command with no payload subscribes natively. A command with a
                    // payload uses the parameterised subscribe. Both casts require the command's
                    // listener to be an ISubscribeCallbackListener, which the subscribe methods
                    // always supply.
                    if (signalCommand.getJsonPayload() == null ){
                        subscribeNative(
                                signalCommand.getSignalName(),
                                (ISubscribeCallbackListener) signalCommand.getCallbackListener());
                    } else {
                        subscribe(
                                signalCommand.getSignalName(),
                                signalCommand.getJsonPayload(),
                                (ISubscribeCallbackListener) signalCommand.getCallbackListener());
                    }

                    break;
                case UNSUBSCRIBE:
                    unsubscribeNative(
                            signalCommand.getSignalName(),
                            signalCommand.getCallbackListener());
                    break;
                default:
                    break;}

        }else {
            PIMSLogger.INSTANCE.v("executeCommandFromSignal: null signal received");
        }


    }

    /**
     * Builds the session callback used for subscriptions
     * @param signalName name of the subscribed signal
     * @param callbackListener listener receiving the subscription results
     * @return  ICeaSessionMsgCallback to be used in messagehandler calls
     */
    protected ICeaSessionMsgCallback buildBaseSignalDataSessionMsgCallback(
            final String signalName, final ISubscribeCallbackListener callbackListener ) {

        return new ICeaSessionMsgCallback() {
            @Override
            public void success(String s, CEAStatus ceaStatus, byte[] bytes) {
                PIMSLogger.INSTANCE.v("buildBaseSignalDataSessionMsgCallback status: " + ceaStatus.getCode() +
                        " description: "+ ceaStatus.getDescription());
                if (badResponseStatus(ceaStatus.getCode())) {
                    sendErrorCode(callbackListener, ceaStatus);
                } else {

                    //Support arrays from signals
                    Map map = parseSignalValuesMap(s);
                    // When the response carries the subscribed signal, the parsed map goes to
                    // result. A response without it, such as a plain acknowledgement, only
                    // triggers success.
                    if (map.containsKey(signalName)) {
                        PIMSLogger.INSTANCE.v("result:  " + map.toString());
                        //We have a binary reception
                        if (bytes != null) {
                            Map<String, Object> newMap = new HashMap<>();
                            newMap.put("value", map.get(signalName));
                            newMap.put("binary", bytes);
                            map.put(signalName, newMap);
                        }
                        callbackListener.result(CeaDevice.this, map);
                    } else {
                        PIMSLogger.INSTANCE.v("Success:  " + map.toString());
                        callbackListener.success(CeaDevice.this);
                    }

                }
            }

            @Override
            public void error(CeaError cEASDKError) {
                callbackListener.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void onAltranData(byte[] altranData) {}
        };

    }

    public abstract void addCommandFromVirtualSignalManager(SignalCommand signalCommand);

    /**
     * prepareForDiscard runs before the disconnect. The connection is discarded, and onDiscarded
     * (which may be null) is called, whether the disconnect succeeds or fails.
     */
    protected void discard(final ICompletionCallback onDiscarded) {
        getCeaConnection().prepareForDiscard();
        PIMSLogger.INSTANCE.v("Device discard: ");
        getCeaConnection().disconnect(new ICeaSessionMsgCallback() {
            @Override
            public void success(String s, CEAStatus ceaStatus, byte[] bytes) {
                PIMSLogger.INSTANCE.v("discard handleResponse: disconnect ok");
                getCeaConnection().discard();
                if (onDiscarded != null) {
                    onDiscarded.result();
                }
            }

            @Override
            public void error(CeaError cEASDKError) {
                PIMSLogger.INSTANCE.v("discard onEndpointDissapeared: error while disconnecting");
                getCeaConnection().discard();
                if (onDiscarded != null) {
                    onDiscarded.result();
                }
            }

            @Override
            public void onAltranData(byte[] bytes) {

            }
        }, true);
    }

    /**
     * Opens a session by setting the permission list contained in the token
     * @param newToken permission list as a JSON string
     * @param callbackListener the result will be passed through this call back listener
     */
    public void openSession(String newToken, ICallbackListener callbackListener) {
        // The token itself is not logged
        PIMSLogger.INSTANCE.d(">>> newToken received, listener: " + callbackListener);
        // The token must parse as a JSON object. A malformed token ends in BAD_REQ on the
        // listener, and nothing is sent. A valid one goes through the normal set path as
        // CEA.Permission.List.
        try {
            set("CEA.Permission.List", new JSONObject(newToken), callbackListener);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "JSONException on openSession");
        }
    }

    /**
     * Opens a session by setting the permission list contained in the token
     * @param newToken permission list as a JSON string
     * @param callbackListener the result and events will be passed through this call back listener
     */
    public void openSession(String newToken, IEventCallbackListener callbackListener) {
        // The token itself is not logged
        PIMSLogger.INSTANCE.d(">>> newToken received, listener: " + callbackListener);
        // Passing the event listener on lets certificate fix events reach it, through the
        // instanceof checks in sendCeaEvent and the fix listener.
        try {
            set("CEA.Permission.List", new JSONObject(newToken), callbackListener);
        } catch (JSONException e) {
            exceptionDuringOperation(callbackListener, e, "JSONException on openSession");
        }
    }

    protected void sendNullEndpointErrorMessage(ICallbackListener callbackListener) {
        CeaError cEASDKError = new CeaError(CEACommunicationsStatus.NOT_FOUND);
        PIMSLogger.INSTANCE.v("sendNullEndpointErrorMessage: error: " + cEASDKError.getCode());
        callbackListener.error(this, cEASDKError);
    }

    /**
     * Initialize the device
     * @param callback result will be returned through the callback
     */
    protected abstract void initialize(ICeaDeviceInitializationCallback callback);
    protected abstract void setValueNative(JSONObject payload, byte[] binaryData, ICallbackListener callbackListener);
    protected abstract void getValueNative(JSONObject payload, ICallbackListener callbackListener);
    protected abstract void getValueNative(String signalCommand, ICallbackListener callbackListener);
    protected abstract void subscribe(String signalName, JSONObject jsonSubscribe, ISubscribeCallbackListener callbackListener);
    protected abstract void subscribeNative(String signalName, ISubscribeCallbackListener callbackListener);
    protected abstract void unsubscribeNative(String signalName, ICallbackListener callbackListener);
    protected abstract void processOnEndpointDissapeared(List<String> alternativeIps);

    protected String formatSignalName(String[] fullsignalName) {
        JSONArray jsonBody = new JSONArray();
        // Each name becomes an object with an empty string value, for example {"A","B"} gives
        // [{"A":""},{"B":""}]. A name that JSON rejects is logged and left out.
        for (int i = 0; i < fullsignalName.length; i++) {
            JSONObject json = new JSONObject();
            try {
                json.put(fullsignalName[i], "");
                jsonBody.put(json);
            } catch (JSONException e) {
                PIMSLogger.INSTANCE.v(e, "JSONException on formatSignalName");
            }
        }
        return jsonBody.toString();
    }

    /**
     * Only OK, ACCEPTED and CREATED count as success. Every other code is treated as an error by
     * all response callbacks.
     */
    protected boolean badResponseStatus(int code) {
        return !(code == CEACommunicationsStatus.OK.getCode() ||
                code == CEACommunicationsStatus.ACCEPTED.getCode() ||
                code == CEACommunicationsStatus.CREATED.getCode());

    }

    /**
     * The exception itself is always stored under "exception". Its message is added under
     * "message" only when it is non-null.
     */
    protected CeaError buildExceptionError(Exception e) {
        CeaError cEASDKError = new CeaError(CEACommunicationsStatus.SDK_ERROR
                .getCode());
        cEASDKError.setMessage(CEACommunicationsStatus.SDK_ERROR.getDescription());
        Map<String, Object> metadataSDKException = new HashMap();
        metadataSDKException.put("exception", e);
        if (e.getMessage() != null) {
            metadataSDKException.put("message", e.getMessage());
        }
        cEASDKError.setAdditionalInfo(metadataSDKException);
        return cEASDKError;
    }

    protected void sendSuccessCode(ICallbackListener callbackListener, String response, int receivedSuccessStatus, byte[] bytes) {
        Map<Object, Object> map = new HashMap();
        //Let's recover values for signal
        Map valuesFromSignalList = parseSignalValuesMap(response);

        //If We have parsed values, let's add them to result map
        if (valuesFromSignalList != null) {
            map.putAll(valuesFromSignalList);
            //We have a binary reception
            if (bytes != null) {
                Map<String, Object> newMap = new HashMap<>();
                // The binary data is attached to the first key of a HashMap. With several signals
                // in one response, that key follows hash order, not the order of the response. An
                // empty map gets no binary entry.
                if (map.keySet().size() != 0) {
                    newMap.put("value", map.get(map.keySet().toArray()[0]));
                    newMap.put("binary", bytes);
                    map.put(map.keySet().toArray()[0].toString(), newMap);
                }
            }
        }
        //Let's add received success code to map
        map.put("Success", receivedSuccessStatus);
        PIMSLogger.INSTANCE.v(String.format("Send response: %s", map.toString()));
        callbackListener.result(this, map);
    }

    protected void sendErrorIntCode(ICallbackListener callbackListener, int errorCode) {
        CeaError exceptionError = new CeaError(errorCode);
        sendErrorByCallback(callbackListener, exceptionError);
    }

    /**
     * Method to construct and send a formated set message to vehicle (can be common to one serialized device)
     * This method is intended to be use after security error, by reformulating the original request
     * @param signalvalue Formated signalvalue to be used on set message
     * @param callbackListener listener receiving the result
     */
    protected void setPermissionListValue(JSONObject signalvalue, ICallbackListener callbackListener) {
        setPermissionListValue(signalvalue, callbackListener, 0, -1);
    }

    private void setPermissionListValue(JSONObject signalvalue, ICallbackListener callbackListener, int level, int lastErrorCode) {
        // The single permission object is wrapped in an array, as the set message expects, for
        // example [{...}]. SENDING_TOKEN is emitted before the send so event listeners see it
        // first.
        ICeaSessionMsgCallback sessionMsgCallback = getOpenSessionSessionMsgCallback(signalvalue, callbackListener, level, lastErrorCode);

        JSONArray permissionsArray  = new JSONArray();
        permissionsArray.put(signalvalue);
        try {
            //Let's notify the listener that the token is being sent
            sendCeaEvent(CeaEvent.SENDING_TOKEN, callbackListener);
            ceaConnection.set(permissionsArray.toString(), sessionMsgCallback, true);
        } catch (CEASDKException e) {
            PIMSLogger.INSTANCE.v("setPermissionListValue: catch CEASDKException");
            callbackListener.error(this, buildExceptionError(e));
        }
    }

    protected ICeaSessionMsgCallback getOpenSessionSessionMsgCallback(final JSONObject signalvalue, final ICallbackListener callbackListener, final int level, final int lastErrorCode) {
        return new ICeaSessionMsgCallback() {
            @Override
            public void success(String s, CEAStatus ceaStatus, byte[] bytes) {
                // A bad status on the permission list starts the certificate fix chain at level 0,
                // with -1 as the previous code, or continues it after a successful fix.
                if (badResponseStatus(ceaStatus.getCode())) {
                    processPermissionListSecurityError(signalvalue, s, ceaStatus.getCode(), callbackListener, level, lastErrorCode);
                } else {
                    sendSuccessCode(callbackListener, s, ceaStatus.getCode(), bytes);
                }
            }


            @Override
            public void error(CeaError cEASDKError) {
                callbackListener.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }
        };
    }

    protected void processPermissionListSecurityError(final JSONObject signalvalue, final String objectList, int errorCode, final ICallbackListener callbackListener, final int level, final int lastErrorCode) {
        // A fix chain stops when a certificate fix fails with the same code that started that
        // step, or when it grows longer than the list of known certificate codes. Level 0 is the
        // first call, and lastErrorCode -1 matches no real code. For example,
        // 513 sets ICCRT, which fails with 514, giving level 1 with last 513, so ICCRL is tried
        // next. If that fails with 514 again, level 2 has last 514 and 514 is reported.
        if (level > 0 && (errorCode == lastErrorCode || level > CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST.length)) {
            sendErrorIntCode(callbackListener, errorCode);
            return;
        }
        // Adapts certificate outcomes to the chain: an error advances one level, a result resends
        // the permission list, and events are forwarded only to event-aware listeners.
        IEventCallbackListener listener = new IEventCallbackListener() {

            @Override
            public void error(CeaDevice device, CeaError error) {
                PIMSLogger.INSTANCE.v("Certificate task error: " + error.getMessage() + " [" + error.getCode() + "]");
                // A failed fix re-enters with level + 1, and the code that caused this step
                // becomes the last code for the next comparison.
                processPermissionListSecurityError(signalvalue, objectList, error.getCode(), callbackListener, level + 1, errorCode);

            }

            @Override
            public void result(CeaDevice device, Map result) {
                PIMSLogger.INSTANCE.v("Certificate task succesful");
                // After a successful fix the whole permission list is sent again. A new error from
                // that send continues the chain one level deeper, with this step's code as the
                // last code.
                setPermissionListValue(signalvalue, callbackListener, level + 1, errorCode);
            }

            @Override
            public void ceaEvent(CeaDevice ceaDevice, CeaEvent ceaEvent) {
                PIMSLogger.INSTANCE.v("Certificate task event: " + ceaEvent);
                if (callbackListener instanceof IEventCallbackListener){
                    ((IEventCallbackListener)callbackListener).ceaEvent(ceaDevice, ceaEvent);
                }
            }
        };
        PIMSLogger.INSTANCE.v("processPermissionListSecurityError: " + errorCode);
        // 520 goes to an overridable hook. The base hook only reports 520, so without an override,
        // 520 ends the chain.
        if (errorCode == 520){
            tryToFixMultipleCertificatesForSetPermissionList(signalvalue, callbackListener);
        } else {
            if (errorCode == 525){
                PIMSLogger.INSTANCE.v(String.format("Error while getting UIN code: %d, SDK will request and set EC Certificate", errorCode));
                setCertificate(CeaCertificate.ECCRT, listener);
            } else if (errorCode == 513 || errorCode == 522) {
                PIMSLogger.INSTANCE.v(String.format("%s%d", "IC Certificate error. Code ",
                        errorCode));
                setCertificate(CeaCertificate.ICCRT, listener);
            } else if (errorCode == 514 || errorCode == 523) {
                PIMSLogger.INSTANCE.v(String.format("IC Revocation list error. Code %d",
                        errorCode));
                setCertificate(CeaCertificate.ICCRL, listener);
            } else if (errorCode == 515 || errorCode == 524) {
                setCertificate(CeaCertificate.VCACRL, listener);
            } else if (errorCode == 521 || errorCode == 512) {
                sendErrorIntCode(callbackListener, errorCode);
            } else if (errorCode == 526){
                PIMSLogger.INSTANCE.v(String.format("Error while getting UIN code: %d, SDK will request and set EC CRL", errorCode));
                setCertificate(CeaCertificate.ECCRL, listener);
            } else {
                sendErrorIntCode(callbackListener, errorCode);
            }
        }
    }

    /**
     * signalvalue is used here only to log its length. The base version always ends the chain with
     * 520.
     */
    protected void tryToFixMultipleCertificatesForSetPermissionList(JSONObject signalvalue, ICallbackListener callbackListener) {
        PIMSLogger.INSTANCE.v("tryToFixMultipleCertificatesForSetPermissionList: " +
                signalvalue.length());
        sendErrorIntCode(callbackListener, 520);
    }

    /**
     * Linear scan over the 11 listed codes. It returns true for anything outside them, such as 526
     * or 450.
     */
    private boolean isNotACertificateMissingOrExpiredError(int errorCode) {
        boolean out = true;
        for(int i : CERTIFICATE_MISSING_OR_EXPIRED_ERROR_LIST){
            if (errorCode == i) {
                out = false;
                break;
            }
        }
        return out;
    }

    protected void buildJSONObjectAndSetValue(ICallbackListener callbackListener, String signalName, String stringValue) {
        PIMSLogger.INSTANCE.v("buildJSONObjectAndSetValue: ");
        PIMSLogger.INSTANCE.v("set: " + signalName + "value" + stringValue);
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(signalName, stringValue);
            SignalCommand signalCommand = new SignalCommand((getAppContext()),
                    SignalCommand.commands.SET, signalName, ceaConnection.getDeviceIdentification(),
                    jsonBody, null, callbackListener);
            // This runs the SET command directly instead of through treatSignalCommands, so the
            // virtual signals manager never sees it. The certificate writes rely on this.
            executeCommandFromSignal(signalCommand);
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v(e, "Error on set String: ");
            callbackListener.error(this, new CeaError(CEACommunicationsStatus
                    .BAD_REQ));
        }
    }

    private void sendCeaEvent(CeaEvent ceaEvent, ICallbackListener callbackListener) {
        if (callbackListener instanceof IEventCallbackListener){
            PIMSLogger.INSTANCE.v("sendCeaEvent: " + ceaEvent);
            ((IEventCallbackListener)callbackListener).ceaEvent(this, ceaEvent);
        }
    }

    /**
     * ECCRL has no matching event and yields null. Unknown types also yield null.
     */
    private CeaEvent getCeaEvent(CeaCertificate certType) {
        CeaEvent event = null;
        switch (certType){
            case ECCRL:
                break;
            case ECCRT:
                event = CeaEvent.FIXING_EC_CERTIFICATE;
                break;
            case HUCRT:
                event = CeaEvent.FIXING_HU_CERTIFICATE;
                break;
            case ICCRL:
                event = CeaEvent.FIXING_IC_CRL;
                break;
            case ICCRT:
                event = CeaEvent.FIXING_IC_CERTIFICATE;
                break;
            case VCACRL:
                event = CeaEvent.FIXING_VCA_CRL;
                break;
            default:
                break;
        }
        return event;
    }

    /**
     * Method to set to be used after receiving an security error refered to  Common Certificates or CRL
     * Certificates: ICCRT, VCACRL, ECCRT
     * @param certificate Certificate enum to be set on Vehicle
     * @param callbackListener Callback listener to be invoked by the process
     */
    protected void setCertificate(CeaCertificate certificate, ICallbackListener callbackListener) {
        // The progress event is sent before the download starts, and only to listeners that
        // implement IEventCallbackListener.
        sendCeaEvent(getCeaEvent(certificate), callbackListener);
        setCertificate(certificate, null, callbackListener);
    }

    /**
     * Method to set to be used after receiving an security error refered to Certificates and/or CRL
     * Certificates and Revocation lists: HUCRT, ICCRT,ICCRL, VCACRL, ECCRT, ECCRL
     * @param certificate Certificate enum to be set on Vehicle
     * @param uin String to be used only on HUCRT
     * @param crtCallback Callback listener to be invoked by the process
     */
    protected void setCertificate(final CeaCertificate certificate,
                                  final String uin,
                                  final ICallbackListener crtCallback) {

        // Create a callback listener
        final ICallbackListener callbackListener = new ICallbackListener() {

            @Override
            public void error(CeaDevice device, CeaError cEASDKError) {
                // Finished with error
                PIMSLogger.INSTANCE.v(String.format("set %s error: %s",
                        certificate.getName(), cEASDKError));

                // The cached certificate is invalidated only when the vehicle's code is outside
                // the 510–525 list. For example, 400 or 526 invalidates it and 513 keeps it. The
                // error is passed on in both cases.
                if (isNotACertificateMissingOrExpiredError(cEASDKError.getCode())){
                    CeaCertificateGetParameters parameters = new CeaCertificateGetParameters(
                            certificate,
                            uin,
                            environment,
                            getDeviceCypher(),
                            null);
                    CeaCertificateManager.getInstance().invalidateCertificate(parameters);
                }

                PIMSLogger.INSTANCE.v("error: setCertificate: " + cEASDKError.getCode());
                // The caller is notified after the optional invalidation, so a retry never reuses
                // a certificate that was invalidated.
                crtCallback.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void result(CeaDevice device, Map result) {
                //Finish successfully
                PIMSLogger.INSTANCE.v(String.format("set %s succesfully: %s",
                        certificate.getName(), result));
                crtCallback.result(CeaDevice.this, result);
            }
        };

        // Get the certificate from server and set to vehicle
        IBasicCallbackListener basicCallbackListener = getCertificateDownloadCallbackListener(certificate, callbackListener);
        // With no UIN, any certificate is fetched without one, HUCRT included. A non-null UIN is
        // accepted only for HUCRT; any other certificate with a UIN ends in error 450 without a
        // download.
        if (uin == null) {
            CeaCertificateGetParameters parameters = new CeaCertificateGetParameters(
                    certificate,
                    null,
                    environment,
                    getDeviceCypher(),
                    basicCallbackListener);
            mCRLService.getCertificate(parameters);

        } else if (certificate.equals(CeaCertificate.HUCRT)) {
            CeaCertificateGetParameters parameters = new CeaCertificateGetParameters(certificate,
                    uin,
                    environment,
                    getDeviceCypher(),
                    basicCallbackListener);
            mCRLService.getCertificate(parameters);
        } else {
            // 450 is the error used when no download is possible for this certificate and UIN
            // combination.
            sendErrorIntCode(callbackListener, 450);
        }
    }

    private IBasicCallbackListener getCertificateDownloadCallbackListener(final CeaCertificate certificate, final ICallbackListener operationCallback) {
        return new IBasicCallbackListener() {
            @Override
            public void error(CeaError cEASDKError) {
                PIMSLogger.INSTANCE.v("error: getCertificateDownloadCallbackListener: " + cEASDKError.getCode());
                operationCallback.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void result(Map result) {
                PIMSLogger.INSTANCE.v("result:");
                // The download result must hold a non-null byte[] under "certificate". A missing
                // key or a null value both end in 450.
                if (result.containsKey("certificate")) {
                    byte[] bytes = (byte[])result.get("certificate");
                    if (bytes != null) {
                        // The certificate is written to its own CEA signal through
                        // executeCommandFromSignal. This bypasses the virtual signals manager.
                        buildJSONObjectAndSetValue(operationCallback, certificate.getCeaSignalName(),
                                formatCertificateBytesForThisDevice(certificate, bytes));

                    } else {
                        sendErrorIntCode(operationCallback, 450);
                    }
                } else {
                    sendErrorIntCode(operationCallback, 450);
                }
            }
        };
    }

    /**
     * Overridable hook that lets a device type encode the downloaded bytes before they are written
     * to the vehicle.
     */
    protected String formatCertificateBytesForThisDevice(CeaCertificate certificate, byte[] bytes) {
        return certificate.getCertificateValue(bytes);
    }

    protected void getUinSignalFromHU(final ICallbackListener callbackListener) {
        // The request body is [{"CEA.VehicleData.Configuration.UIN":""}]. It is sent directly on
        // the connection, not through the virtual signals manager.
        final String format_String = formatSignalName(new String[]{"CEA.VehicleData.Configuration.UIN"});

        ICeaSessionMsgCallback callback = new ICeaSessionMsgCallback() {
            @Override
            public void success(String s, CEAStatus ceaStatus, byte[] bytes) {
                if (!CeaDevice.this.badResponseStatus(ceaStatus.getCode())) {
                    Map result = parseSignalValuesMap(s);
                    PIMSLogger.INSTANCE.v("handleResponse getUINSignalFromHU: " + result.toString());
                    callbackListener.result(CeaDevice.this, result);
                } else {
                    // A bad status on the UIN request starts the fix chain at level 0, with -1 as
                    // the previous code.
                    processUinSecurityError(s, ceaStatus.getCode(), callbackListener, 0, -1);
                }
            }

            @Override
            public void error(CeaError cEASDKError) {
                callbackListener.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }
        };
        try {
            ceaConnection.get(format_String, callback);
        } catch (CEASDKException e) {
            PIMSLogger.INSTANCE.v("getUinSignalFromHU: catch CEASDKException");
            callbackListener.error(this,buildExceptionError(e));
        }
    }

    /**
     * Method to handle error in obtaining UIN signal by fixing the certificate concerned.
     * After a successful fix, {@link #getUinSignalFromHU(ICallbackListener)} is called again
     * @param objectList response of the UIN request
     * @param errorCode error code received
     * @param callbackListener listener receiving the result
     * @param level number of fix attempts already done
     * @param lastErrorCode error code of the previous attempt
     */
    protected void processUinSecurityError(
            final String objectList,
            int errorCode,
            final ICallbackListener callbackListener,
            final int level,
            final int lastErrorCode) {

        // Same stop rule as the permission list chain: at any level above 0, a repeat of the
        // previous step's code is reported instead of trying the same fix again. Level 0 with -1
        // never stops here.
        if (level > 0 && (errorCode == lastErrorCode)) {
            sendErrorIntCode(callbackListener, errorCode);
            return;
        }

        ICallbackListener listener = new ICallbackListener() {

            @Override
            public void error(CeaDevice device, CeaError error) {
                PIMSLogger.INSTANCE.v(String.format("%s%s [%d]", "Certificate task error: ", error.getMessage(), error.getCode()));
                // A failed fix re-enters one level deeper, with this step's code kept as the last
                // code.
                CeaDevice.this.processUinSecurityError(objectList, error.getCode(), callbackListener, level + 1, errorCode);
            }

            @Override
            public void result(CeaDevice device, Map result) {
                PIMSLogger.INSTANCE.v("Certificate task succesful");
                // After a successful fix the UIN is requested again from the start. A new error
                // begins a fresh chain at level 0, so the level count resets after every
                // successful fix.
                getUinSignalFromHU(callbackListener);
            }
        };
        tryToFixCertificateErrors(objectList, errorCode, callbackListener, listener);
    }

    private void tryToFixCertificateErrors(String certType, int commonErrorCode, final ICallbackListener errorCallback, ICallbackListener certificateCallback) {
        // Code-to-fix table for the UIN path: 512 and 521 set HUCRT, 513 and 522 set ICCRT, 514
        // and 523 set ICCRL, 515 and 524 set VCACRL, 525 sets ECCRT and 526 sets ECCRL. Any other
        // code, including 510 and 520, goes straight to errorCallback.
        switch (commonErrorCode) {
            case 512:
                tryToSetHUCrt(certType, commonErrorCode, errorCallback,
                        certificateCallback);
                return;
            case 513:
            case 522:
                PIMSLogger.INSTANCE.v("IC Certificate error. Code " + commonErrorCode);
                setCertificate(CeaCertificate.ICCRT, certificateCallback);
                return;
            case 514:
            case 523:
                PIMSLogger.INSTANCE.v("IC Revocation list error. Code " + commonErrorCode);
                setCertificate(CeaCertificate.ICCRL, certificateCallback);
                return;
            case 515:
            case 524:
                setCertificate(CeaCertificate.VCACRL, certificateCallback);
                return;
            case 521:
                tryToSetHUCrt(certType, commonErrorCode, errorCallback,
                        certificateCallback);
                return;
            case 525:
                PIMSLogger.INSTANCE.v("UIN get error code: " + commonErrorCode + ", SDK will request and set EC Certificate");
                setCertificate(CeaCertificate.ECCRT, certificateCallback);
                return;
            case 526:
                PIMSLogger.INSTANCE.v("UIN get error code: " + commonErrorCode + ", SDK will request and set EC CRL");
                setCertificate(CeaCertificate.ECCRL, certificateCallback);
                return;
            default:
                sendErrorIntCode(errorCallback, commonErrorCode);
        }
    }

    private void tryToSetHUCrt(String objectList, int errorCode, ICallbackListener errorCallback, ICallbackListener certificateCallback){
        PIMSLogger.INSTANCE.v("UIN get error code: " + errorCode + ", SDK will request and set HU Certificate");
        // The UIN comes from the error response body. If it is missing or empty there, the HU
        // certificate cannot be requested and the original code is reported.
        String uin = CeaUtils.getAndDecodeUin(parseSignalValuesMap(objectList));
        if (uin != null && uin.length() > 0) {
            setCertificate(CeaCertificate.HUCRT, uin, certificateCallback);
        } else {
            sendErrorIntCode(errorCallback, errorCode);
        }
    }

    /**
     * Update Session parameter for this device, with 4 retries
     * @param heartbeat Heartbeat value
     * @param timeOut Timeout value
     */
    protected void updateSessionParameters(int heartbeat, int timeOut) {
        // Uses 4 retries. Passing the current heartbeat and timeout with a different retry count
        // still triggers an update.
        updateSessionParameters(heartbeat, timeOut, 4);
    }

    /**
     * Update Session parameter for this device
     *
     * @param heartbeatValue Heartbeat value
     * @param timeoutValue   Timeout value
     * @param retriesValue   retries value
     */
    protected void updateSessionParameters(int heartbeatValue, int timeoutValue, int retriesValue) {
        // Only the fields that differ are changed, and the parameters are sent only when at least
        // one changed. Calling again with the same values sends nothing.
        boolean change = false;
        CeaConnection cea = getCeaConnection();

        //Current ones
        CeaSessionParams cSParams = cea.getCeaSessionParams();
        int sParam_Heartbeat = cSParams.getHeartbeat();
        //Check if heartbeat must be changed
        if (sParam_Heartbeat != heartbeatValue) {
            cSParams.setHeartbeat(heartbeatValue);
            change = true;
        }
        //Check if timeout must be changed
        int sParam_timeOut = cSParams.getTimeout();
        if (sParam_timeOut != timeoutValue) {
            cSParams.setTimeout(timeoutValue);
            change = true;
        }
        //Check if retries value must be changed
        int sParam_retries = cSParams.getRetries();
        if (sParam_retries != retriesValue) {
            cSParams.setRetries(retriesValue);
            change = true;
        }
        //Send new session params if necessary
        if (change) {
            CeaError err = cea.setCeaSessionParameters(cSParams);
            // Any code other than OK counts as failure. It reaches the app only through
            // deviceCallback; without one it is only logged.
            if (err.getCode() != CEACommunicationsStatus.OK.getCode()) {
                PIMSLogger.INSTANCE.v("Error while updating session parameters");
                err.setMessage("Error while updating session parameters");
                if (deviceCallback != null){
                    PIMSLogger.INSTANCE.v("updateSessionParameters: deviceCallback is null");
                    CeaDeviceError sessionParamError = CeaDeviceError.ERROR_UPDATING_SESSION_PARAMETERS;
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + sessionParamError + ")");
                    deviceCallback.error(this, sessionParamError);
                }

            }
        }

    }

    @Override
    public String getCarData() {
        PIMSLogger.INSTANCE.d("<<< " + carData);
        return carData;
    }

    protected void setCarData(String carData) {
        this.carData = carData;
    }

    public boolean isSessionOpened() {
        // A missing connection reports false instead of throwing.
        boolean res = ceaConnection != null && ceaConnection.isSessionOpened();
        PIMSLogger.INSTANCE.d("<<< " + res);
        return res;
    }

    public boolean isOpeningSession() {
        boolean res = ceaConnection != null && ceaConnection.isOpeningSession();
        PIMSLogger.INSTANCE.d("<<< " + res);
        return res;
    }

    /**
     * @return the URI to connect to the device
     */
    @Override
    public URI getURI() {
        URI uRI = getCeaConnection().getURI();
        PIMSLogger.INSTANCE.d("<<< " + uRI);
        return uRI;
    }

    /**
     * Create a Session Message call back to communicate the result to an API call
     * @return The session message call back to be used for the operation
     */
    protected ICeaSessionMsgCallback buildBaseSignalDataSessionMsgCallback( final ICallbackListener callbackListener){
        // Error statuses keep their substatuses through sendErrorCode. Success responses are
        // parsed into a map that also holds the status under "Success".
        return new ICeaSessionMsgCallback() {


            @Override
            public void success( String signalValue, CEAStatus ceaStatus,  byte[] binarydata) {

                if( CeaDevice.this.badResponseStatus( ceaStatus.getCode())) {
                    sendErrorCode(callbackListener, ceaStatus);
                } else {
                    sendSuccessCode( callbackListener, signalValue, ceaStatus.getCode(), binarydata);
                }
            }


            @Override
            public void error( CeaError cEASDKError) {
                PIMSLogger.INSTANCE.v(" buildBaseSignalDataSessionMsgCallback error: ");
                callbackListener.error(CeaDevice.this, cEASDKError);
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }
        };



    }

    protected void getSupportedversions(ICallbackListener callbackListener) {
        // Goes through the public get, so the virtual signals manager sees this request.
        String signalName = "CEA.Protocol.SupportedVersions";
        get(signalName, callbackListener);
    }

    protected CeaCertificateCypher getDeviceCypher() {
        return deviceCypher;
    }

    protected void setDeviceCypher(CeaCertificateCypher cypher) {
        this.deviceCypher = cypher;
    }

    /**
     * This expects a JSON array of objects, and every key of every object becomes one map entry. A
     * later duplicate key overwrites an earlier one. Null input gives an empty map. A parse
     * failure keeps the entries collected before it.
     */
    protected Map parseSignalValuesMap(String signalValue) {
        Map map = new HashMap();
        if (signalValue == null) {
            return map;
        }

        try {
            JSONArray signalValueArray = new JSONArray(signalValue);
            int arrayLength = signalValueArray.length();
            for (int i = 0; i < arrayLength ; ++i) {
                JSONObject valueObj = signalValueArray.getJSONObject(i);
                // An empty object {} makes names() return null. The resulting exception is caught
                // below, and parsing stops with what was collected so far.
                JSONArray names = valueObj.names();
                for (int n = 0, countN = names.length(); n < countN; n++) {
                    String signalName = names.get(n).toString();

                    Object value = valueObj.get(signalName);
                    // JSON null, and a string reading "null", skip validation and conversion and
                    // are stored unchanged.
                    if (isValidValue(value)) {
                        // One value that fails validation discards everything parsed so far. The
                        // map is returned holding only the ApplicativeErrorCode entry.
                        if (!getCeaSignalManager().validateSignalValue(signalName, value.toString())) {
                            map.clear();
                            map.put("ApplicativeErrorCode", "0007");
                            return map;
                        }
                        map.put(signalName, getCeaSignalManager().getSignalValue(signalName, value));
                    } else {
                        map.put(signalName, value);
                    }
                }
            }
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v(e,"Error parsing JSON value");
        } catch (Exception e){
            PIMSLogger.INSTANCE.v(e,"Error parsing value");
        }
        return map;
    }

    protected ICeaSignalsManager getCeaSignalManager(){
        return ceaSignalsManager;
    }

    private boolean isValidValue(Object value) {
        boolean isValidValue = false;
        if (value != null) {
            // JSONObject.NULL prints as "null", so this test treats it as missing.
            isValidValue = !value.toString().equals("null");
        }
        return isValidValue;
    }

    private void printMessage(String message) {
        // Runs length/3800 + 1 times. For example, 8000 characters are logged as 0–3800, 3800–7600
        // and 7600–8000. A length that is an exact multiple of 3800 logs a final empty chunk.
        for (int i=0; i<=message.length()/MAXLOGSIZE; i++) {
            int start = i*MAXLOGSIZE;
            int end = (i+1)*MAXLOGSIZE;
            end = end > message.length() ? message.length() : end;
            PIMSLogger.INSTANCE.v(message.substring(start, end));
        }
    }
}
