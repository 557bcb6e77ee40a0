/*
 * Turns device requests into JSON-array strings sent over the shared CeaConnection session, and
 * reports failures or a missing session to the caller's listener. The constructor registers a
 * transport callback. On disconnect codes it reports that the device disappeared. When an endpoint
 * is found, it reconnects if the URI matches and reports the device as appeared with or without a
 * session. Initialization reads the UIN signal, stores car data and the UIN, installs the
 * session-state callback, and only then reports it has finished. Signal commands are expanded by
 * the virtual signals manager and queued in a message pool whose next message is run after each
 * batch.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.devices.CeaDeviceDisappearedCause;
import com.obreno.cd2.careasyapps.devices.CeaDeviceError;
import com.obreno.cd2.careasyapps.devices.ICeaDeviceInitializationCallback;
import com.obreno.cd2.careasyapps.devices.ICeaDeviceSessionCallback;
import com.obreno.cd2.careasyapps.devices.ICompletionCallback;
import com.obreno.cd2.careasyapps.devices.PoolMsgMannager;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.ICeaSessionStateCallback;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.SignalCommand;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CeaSmartAppsDevice extends CeaDevice{

    /**
     * Set by initialize just before the UIN read starts; getUinCallback reports the outcome of
     * initialization through it.
     */
    private ICeaDeviceInitializationCallback                callback                    = null;
    /**
     * Created in the constructor and removed in discard; the same instance must be passed to both
     * calls so that removal matches registration.
     */
    private ITransportConnectionCallback                    transportConnectionCallback = null;
    /**
     * Stays null when the constructor receives no build parameters.
     */
    private CeaSmartAppsDeviceBuildParameters               buildParameters             = null;
    /**
     * Holds commands queued by treatSignalCommands; a successful reconnect in onEndpointFound
     * calls removeMsg(null) on it before reporting that the device appeared.
     */
    private PoolMsgMannager                                 smartappsPoolMsgMannager;

    CeaSmartAppsDevice(final CeaEnvironment pCeaEnvironment,
                       final Context pContext,
                       final CeaConnection pCeaConnection,
                       final CeaSignalsManager pCeaSignalsManager,
                       final CeaDeviceBuildParameters pCeaDeviceBuildParameters) throws CeaDeviceBuilderParametersException {
        super(pCeaEnvironment, pContext, pCeaConnection, pCeaSignalsManager);

        // RSA is the default here; CeaSpsDevice replaces it with ECC after this constructor
        // returns.
        setDeviceCypher(CeaCertificateCypher.RSA);

        // Null parameters are accepted and leave buildParameters null, but parameters of any other
        // subtype are rejected by throwing.
        if (pCeaDeviceBuildParameters != null) {
            if (pCeaDeviceBuildParameters instanceof CeaSmartAppsDeviceBuildParameters) {
                buildParameters = (CeaSmartAppsDeviceBuildParameters) pCeaDeviceBuildParameters;
            } else {
                throw new CeaDeviceBuilderParametersException("The Builder Parameters are incorrect");
            }
        }

        // The private field is still null at this point in construction, so a new transport
        // callback is built and registered with the transport.
        if (transportConnectionCallback == null) transportConnectionCallback = getTransportConnectionCallback();
        getCeaConnection().getCeaTransport().addConnectionCallback(transportConnectionCallback);
        smartappsPoolMsgMannager = new PoolMsgMannager(this);
    }

    @Override
    protected void executeCommandFromSignal(SignalCommand pSignalCommand){
        // Adds nothing to the inherited behaviour; addCommandFromVirtualSignalManager routes
        // through here.
        super.executeCommandFromSignal(pSignalCommand);
    }

    /**
     * Only onDisconnect, onError and onEndpointFound do any work; onConnect and
     * onEndpointDissappeared are empty.
     */
    private ITransportConnectionCallback getTransportConnectionCallback(){
        ITransportConnectionCallback transportConnectionCallback = new ITransportConnectionCallback() {

            @Override
            public void onConnect(CeaEndpoint endpoint) {

            }

            @Override
            public void onEndpointDissappeared(List<String> endpointIds) {

            }

            @Override
            public void onDisconnect(CeaError error) {
                // Code 540 maps to DEVICE_LOST and 541 to TRANSPORT_LOST; any other code produces
                // no notification, and nothing is sent when deviceCallback is null.
                if (error.getCode() == 540 && deviceCallback != null){
                    PIMSLogger.INSTANCE.d("<<< onSmartAppsDeviceDisappeared(" + CeaSmartAppsDevice.this + ", " + CeaDeviceDisappearedCause.DEVICE_LOST + ")");
                    deviceCallback.onSmartAppsDeviceDisappeared(CeaSmartAppsDevice.this, CeaDeviceDisappearedCause.DEVICE_LOST);
                }

                if(error.getCode() == 541 && deviceCallback != null){
                    PIMSLogger.INSTANCE.d("<<< onSmartAppsDeviceDisappeared(" + CeaSmartAppsDevice.this + ", " + CeaDeviceDisappearedCause.TRANSPORT_LOST + ")");
                    deviceCallback.onSmartAppsDeviceDisappeared(CeaSmartAppsDevice.this, CeaDeviceDisappearedCause.TRANSPORT_LOST);
                }

            }

            @Override
            public void onError(CeaError error) {
                PIMSLogger.INSTANCE.v("onError: " + error);
            }

            @Override
            public void onEndpointFound(final CeaEndpoint endpoint) {
                PIMSLogger.INSTANCE.v("onEndpointFound: ");
                // Only an endpoint whose URI equals the connection's URI is reconnected; any other
                // endpoint is reported as CONNECTION_LOST.
                if (endpoint.getEndpointURI().equals(getCeaConnection().getURI())) {
                    PIMSLogger.INSTANCE.v("onEndpointFound: same uri ");

                    ICeaSessionMsgCallback iCeaSessionMsgCallback = new ICeaSessionMsgCallback() {

                        @Override
                        public void success(String result, CEAStatus status, byte[] data) {
                            // A reconnect that completes with a status other than OK is only
                            // logged, and no listener is told.
                            if (status.getCode() == CEACommunicationsStatus.OK.getCode()) {
                                if (deviceCallback != null) {
                                    // For example, if the connection reports an open session, the
                                    // device is announced as WITH_SESSION; otherwise it stays
                                    // WITH_NO_SESSION.
                                    CeaDeviceAppearedSessionStatus sessionOpened = CeaDeviceAppearedSessionStatus.WITH_NO_SESSION;
                                    if (CeaSmartAppsDevice.this.isSessionOpened()) {
                                        sessionOpened = CeaDeviceAppearedSessionStatus.WITH_SESSION;
                                    }
                                    smartappsPoolMsgMannager.removeMsg(null);
                                    PIMSLogger.INSTANCE.d("<<< onSmartAppsDeviceAppeared(" + CeaSmartAppsDevice.this + ", " + sessionOpened + ")");
                                    deviceCallback.onSmartAppsDeviceAppeared(CeaSmartAppsDevice.this, sessionOpened);
                                }
                            } else {
                                PIMSLogger.INSTANCE.v("Error reconnecting device.");

                            }

                        }

                        @Override
                        public void onAltranData(byte[] data) {
                            PIMSLogger.INSTANCE.v("onAltranData: ");
                        }

                        @Override
                        public void error(CeaError error) {
                            PIMSLogger.INSTANCE.v("Error reconnecting device.");

                            if (deviceCallback != null){
                                // Copies the transport error's code and message into a
                                // device-level error for the listener.
                                CeaDeviceError ceaDeviceError = new CeaDeviceError(error.getCode(), error.getMessage());
                                PIMSLogger.INSTANCE.d("<<< error(" + CeaSmartAppsDevice.this + ", " + ceaDeviceError + ")");
                                deviceCallback.error(CeaSmartAppsDevice.this, ceaDeviceError);
                            }
                        }
                    };

                    getCeaConnection().connectEndpoint(iCeaSessionMsgCallback);
                } else {
                    PIMSLogger.INSTANCE.v("onEndpointFound: Different uri");
                    if (getDeviceCallback() != null){
                        getDeviceCallback().error(CeaSmartAppsDevice.this, CeaDeviceError.CONNECTION_LOST);
                    }

                }
            }
        };
        return transportConnectionCallback;
    }

    @Override
    protected void discard(ICompletionCallback pICompletionCallback){
        PIMSLogger.INSTANCE.v("discard: ");
        // Unregistered before super.discard so the transport stops calling back into this device
        // once it is discarded.
        if (transportConnectionCallback != null) {
            ceaConnection.getCeaTransport().removeConnectionCallback(transportConnectionCallback);
        }
        super.discard(pICompletionCallback);
    }

    /**
     * Builds a UI.Alert message from the lines and options and subscribes to it. Notifications are
     * routed under the "UI.Alert" key, and exceptions from subscribe go to the listener's error
     * method.
     */
    public void createHMIElement(JSONArray lines, JSONArray options, ISubscribeCallbackListener callback) {

        String hmiMessageFormatted = formatHMIMessage(lines, options);

        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback("UI.Alert", callback);
        if (ceaConnection.hasCeaSession()) {
            try {
                ceaConnection.subscribe(hmiMessageFormatted, sessionCallback);
            } catch (CEASDKException pCEASDKException) {
                callback.error(this, buildExceptionError(pCEASDKException));
            }
        } else {
            sendNullEndpointErrorMessage(callback);
        }
    }

    public void removeHMIElement(JSONArray lines, JSONArray options, ICallbackListener callback) {

        formatHMIMessage(lines, options);

        if (!ceaConnection.hasCeaSession()) {
            sendNullEndpointErrorMessage(callback);
        }
    }

    /**
     * Produces a one-element array, for example
     * [{"UI.Alert":{"alertStrings":[...],"softButtons":[...]}}]. If a put fails, the exception is
     * logged and the partly filled object is still returned.
     */
    private String formatHMIMessage(JSONArray lines, JSONArray options){
        JSONObject params = new JSONObject();
        JSONObject baseObject = new JSONObject();
        JSONArray json = new JSONArray();

        try {
            params.put("alertStrings", lines);
            params.put("softButtons", options);
            baseObject.put("UI.Alert", params);
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v(e,"formatHMIMessage JSONException: ");
        }

        json.put(baseObject);

        return json.toString();
    }

    @Override
    public boolean isSessionOpened(){
        // Null-safe: a missing connection counts as no open session.
        return (getCeaConnection() != null) && (getCeaConnection().isSessionOpened());
    }

    @Override
    protected void getValueNative(String key, ICallbackListener callback) {
        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(callback);

        if ( ceaConnection.hasCeaSession()) {
            if ( key.equals("CEA.VehicleData.Configuration.UIN") ) {
                getUinSignalFromHU( callback );
            } else {
                String signal = formatSignalName( new String[]{key} );
                try {
                    ceaConnection.get(signal, sessionCallback);
                } catch (CEASDKException pCEASDKException) {
                    callback.error( this, buildExceptionError( pCEASDKException  ) );
                }
            }
        } else {
            sendNullEndpointErrorMessage( callback );
        }
    }

    @Override
    protected void getValueNative(JSONObject value, ICallbackListener callback) {
        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(callback);
        if ( ceaConnection.hasCeaSession() ) {

            JSONArray json = new JSONArray();
            json.put(value);

            try {
                ceaConnection.get(json.toString(), sessionCallback);
            } catch (CEASDKException pCEASDKException) {
                callback.error(this, buildExceptionError(pCEASDKException));
            }
        } else {
            sendNullEndpointErrorMessage( callback );
        }
    }

    @Override
    protected void setValueNative(JSONObject value, byte[] binary, ICallbackListener callback) {

        boolean isPermissionList = false;
        // Only the first name returned by names() is checked. An empty object makes names() return
        // null, and the resulting exception is caught, leaving the flag false.
        try {
            isPermissionList = value.names().get(0).toString().equals("CEA.Permission.List");
        } catch (Exception pCEASDKException){
            PIMSLogger.INSTANCE.v(pCEASDKException,"setValueNative Exception: ");
        }

        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(callback);

        if (ceaConnection.hasCeaSession()) {

            // A permission list is answered OK at once when the session is already open, with
            // nothing sent. With a CeaSession present but not opened, it goes to
            // setPermissionListValue instead.
            if (isPermissionList) {
                if ( isSessionOpened() ) {
                    sendSuccessCode(callback, null, CEACommunicationsStatus.OK.getCode(), null);
                } else {
                    setPermissionListValue(value, callback);
                }
            } else {
                JSONArray arraySignals = new JSONArray();
                arraySignals.put(value);
                try {
                    // Other values are sent as a one-element array together with the binary
                    // payload, passing false as the third argument.
                    ceaConnection.set(arraySignals.toString(), sessionCallback, false, binary);
                } catch (CEASDKException pCEASDKException) {
                    callback.error(this, buildExceptionError(pCEASDKException));
                }
            }
        } else {
            sendNullEndpointErrorMessage(callback);
        }

    }

    @Override
    protected void unsubscribeNative(String key, ICallbackListener callback) {
        PIMSLogger.INSTANCE.v("unsubscribeNative: ");

        // Every path that lacks a session ends in sendNullEndpointErrorMessage, and every
        // CEASDKException ends in the listener's error method.
        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(callback);

        if (ceaConnection.hasCeaSession()) {

            String signal = formatSignalName(new String[]{key});

            try {
                ceaConnection.unsubscribe(signal, sessionCallback);
            } catch (CEASDKException pCEASDKException) {
                callback.error( this, buildExceptionError(pCEASDKException));
            }
        } else {
            sendNullEndpointErrorMessage( callback );
        }
    }

    @Override
    protected void subscribeNative(String key, ISubscribeCallbackListener callback) {
        PIMSLogger.INSTANCE.v("subscribeNative: ");

        // The callback is built with the key so that subscription notifications are reported for
        // this signal.
        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(key,callback);

        if (ceaConnection.hasCeaSession()) {

            String signal = formatSignalName( new String[]{key} );

            try {
                ceaConnection.subscribe(signal, sessionCallback);
            } catch (CEASDKException pCEASDKException) {
                callback.error(this, buildExceptionError(pCEASDKException));
            }
        } else {
            sendNullEndpointErrorMessage(callback);
        }
    }

    @Override
    protected void subscribe(final String key, final JSONObject params, final ISubscribeCallbackListener callback ) {

        ICeaSessionMsgCallback sessionCallback = buildBaseSignalDataSessionMsgCallback(key, callback);

        if (ceaConnection.hasCeaSession()) {

            JSONObject signalData = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                signalData.put(key,"null");

                if (params != null) {
                    Iterator<String> iterator = params.keys();
                    String kiterator;
                    while (iterator.hasNext()) {
                        kiterator = iterator.next();

                        if (kiterator.equalsIgnoreCase("json")){
                            signalData.put(key, params.get(kiterator) );
                        } else {
                            signalData.put(kiterator, params.get(kiterator));
                        }
                    }
                }
                // If building signalData throws before this line runs, the exception is logged and
                // "[]" is sent.
                dataList.put(signalData);
            } catch (JSONException pCEASDKException) {
                PIMSLogger.INSTANCE.v(pCEASDKException,"JSONException Exception on subscribe: ");
            }

            try {
                String signals = dataList.toString();
                ceaConnection.subscribe(signals, sessionCallback);
            } catch (CEASDKException pCEASDKException) {
                callback.error(this, buildExceptionError(pCEASDKException));
            }
        } else {
            sendNullEndpointErrorMessage(callback);
        }
    }

    @Override
    protected void processOnEndpointDissapeared(List<String> endpointIds) {
        PIMSLogger.INSTANCE.v("setPermissionListValue onEndpointDisappeared over a bad instace of callback");
    }

    @Override
    protected void initialize(ICeaDeviceInitializationCallback pICeaDeviceInitializationCallback) {
        callback = pICeaDeviceInitializationCallback;
        getUinSignalFromHU(getUinCallback);
    }

    /**
     * On error, the device listener (if any) gets an error mapped from the code. Then
     * initialization fails with a status carrying the same code and substatuses.
     */
    private final ICallbackListener     getUinCallback  = new ICallbackListener() {
        @Override
        public void error(CeaDevice ceaDevice, CeaError ceaError) {

            PIMSLogger.INSTANCE.v("error: While read HU uin " + ceaError.getCode());

            if (getDeviceCallback() != null){
                CeaDeviceError ceaDeviceError = CeaDeviceError.getCeaDeviceErrorFromCode(ceaError.getCode());
                PIMSLogger.INSTANCE.d("<<< error(" + CeaSmartAppsDevice.this + ", " + ceaDeviceError + ")");
                getDeviceCallback().error(CeaSmartAppsDevice.this, ceaDeviceError);
            }

            PIMSLogger.INSTANCE.v("error: this device will be discarded because a error has happened on getUIN");
            CEAStatus status = new CEAStatus(ceaError.getCode());
            status.setSubStatuses(ceaError.getSubstatuses());
            PIMSLogger.INSTANCE.d("<<< onDeviceInitializationError(" + status + ")");
            callback.onDeviceInitializationError(status);
        }

        @Override
        public void result(CeaDevice ceaDevice,Map map) {
            // Without the UIN key, initialization fails with SERV_UNAVAIL. With it, the raw value
            // becomes car data and CeaUtils decodes the UIN from the map.
            if(map.containsKey("CEA.VehicleData.Configuration.UIN")) {
                String UIN = (String) map.get("CEA.VehicleData.Configuration.UIN");

                setCarData(UIN);

                setUin(CeaUtils.getAndDecodeUin(map));

                if (ceaConnection != null) {
                    PIMSLogger.INSTANCE.v("Set ceaSessionStateCallback");
                    // Installed before onDeviceInitializationFinished, so session closures after
                    // initialization reach deviceCallback.
                    ceaConnection.setCeaSessionStateCallback(ceaSessionStateCallback);
                }

                callback.onDeviceInitializationFinished();

            } else {
                PIMSLogger.INSTANCE.v("error: this device will be discarded because no data found on getUIN");
                callback.onDeviceInitializationError(new CEAStatus(CEACommunicationsStatus.SERV_UNAVAIL));
            }
        }
    };

    /**
     * Runs when the connection reports that the session was closed, and forwards the event to
     * deviceCallback when one is set.
     */
    private final ICeaSessionStateCallback ceaSessionStateCallback = () -> {
        if (deviceCallback != null) {
            PIMSLogger.INSTANCE.d("<<< onCeaSessionClosedByHU(" + CeaSmartAppsDevice.this + ")");
            deviceCallback.onCeaSessionClosedByHU(CeaSmartAppsDevice.this);
        }
    };

    @Override
    public void addCommandFromVirtualSignalManager(SignalCommand pSignalCommand){
        executeCommandFromSignal(pSignalCommand);
    }

    /**
     * Runs the same check as the boolean overload and passes the result to the callback before
     * returning.
     */
    public void isSessionOpened(ICeaDeviceSessionCallback pICeaDeviceSessionCallback){
        PIMSLogger.INSTANCE.v("isSessionOpened: ");
        if (ceaConnection != null && ceaConnection.isSessionOpened()){
            pICeaDeviceSessionCallback.result(CeaDeviceAppearedSessionStatus.WITH_SESSION);
        } else {
            pICeaDeviceSessionCallback.result(CeaDeviceAppearedSessionStatus.WITH_NO_SESSION);
        }
    }

    @Override
    protected void treatSignalCommands(SignalCommand pSignalCommand){
        PIMSLogger.INSTANCE.v("treatSignalCommands:");
        // The virtual manager can expand one command into several; a null result queues nothing.
        SignalCommand[] sc = virtualSignalsManager.treat(pSignalCommand);
        if (sc != null){
            for (SignalCommand s : sc) {
                smartappsPoolMsgMannager.addMsg(s);
            }
        }
        PIMSLogger.INSTANCE.v("treatSignalCommands: current enqueue messages: " + smartappsPoolMsgMannager.size());
        // Called even when nothing was queued, so each call moves the pool along.
        smartappsPoolMsgMannager.executeNextMsg();
    }
}
