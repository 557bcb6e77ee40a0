package com.obreno.cd2.careasyapps.devices;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaDeviceFactoryError;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.Version;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.kernel.transport.ITransportConnectionCallback;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.SignalCommand;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CeaGenericDevice extends CeaDevice {

    /*
     ****************
     * PROPERTIES
     ****************
     */
    private static final long RESET_TIMER = 8000;

    /**
     * Assigned before its null check so the initialization callback can read it back after
     * building finishes.
     */
    private CeaDevice buildedDevice;
    private IExtendedDeviceFactoryCallback deviceFactoryCallbackListener;
    private final CeaDeviceBuildParameters buildParameters;

    /*
     ****************
     * LIVE-CYCLE
     ****************
     */

    /**
     * Creates a new instance of a generic device.
     *
     * @param appContext the application context that owns the device.
     * @param connection the CEA connection for the device.
     */
    public CeaGenericDevice(CeaEnvironment cea, Context appContext, CeaConnection connection,
            IExtendedDeviceFactoryCallback callbackListener, CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters) {
        super(cea, appContext, connection, signalsManager);
        deviceFactoryCallbackListener = callbackListener;
        this.buildParameters = buildParameters;
        // Each instance owns its looper thread, used only for the identify timeout.
        // stopIdentifyTimer quits it, so a timeout can be armed only until the first response
        // arrives.
        handlerThread = new HandlerThread("Message thread GD");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Listens to the shared transport so a second appearance of the same endpoint can be
        // detected while identification is running.
        transportConnectionCallback = new ITransportConnectionCallback() {
            @Override
            public void onEndpointFound(CeaEndpoint endpoint) {
                // check if the new endpoint has the same uri (same device) and this device has already been reached
                if (endpoint instanceof CeaEndpoint) {
                    CeaEndpoint ceaEndpoint = endpoint;

                    // The same URI as this connection means the same physical device has been
                    // announced again.
                    if (ceaEndpoint.getEndpointURI().equals(connection.getURI())) {
                        // deviceHasBeenReached is set by onConnect or onDisconnect, so a
                        // re-announcement counts as broken only after a connection attempt has
                        // produced a result.
                        if (deviceHasBeenReached) {
                            PIMSLogger.INSTANCE.v("onEndpointFound: a notification has been received, this device is broken");
                            callbackListener.onDiscardThisDevice(CeaGenericDevice.this,
                                    new CeaError(CeaDeviceError.DEVICE_BROKEN.getErrorCode()));
                        }
                    }
                }
            }

            @Override
            public void onEndpointDissappeared(List<String> endpoints) {

            }

            @Override
            public void onConnect(CeaEndpoint address) {
                deviceHasBeenReached = true;
            }

            @Override
            public void onDisconnect(CeaError error) {
                deviceHasBeenReached = true;
            }

            @Override
            public void onError(CeaError error) {

            }
        };

        // The listener is added only when a transport exists; removeCommListener applies the same
        // check before removing it.
        if (null != connection.getCeaTransport()) {
            connection.getCeaTransport().addConnectionCallback(transportConnectionCallback);
        }
    }

    private boolean deviceHasBeenReached = false;
    private final ITransportConnectionCallback transportConnectionCallback;
    private boolean isAltran = false;

    /*
     ****************
     * INHERITED METHODS
     ****************
     */

    /**
     * Adds a command from Virtual signal manager
     * @param command The command to be processed
     */
    @Override
    public void addCommandFromVirtualSignalManager(SignalCommand command) {
        treatSignalCommands(command);
    }

    @Override
    protected void initialize(ICeaDeviceInitializationCallback callback) {

    }

    @Override
    public void getValueNative(String path, ICallbackListener callbackListener) {
        // A generic device exposes no signals, so every native access is refused with FORBIDDEN.
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void getValueNative(JSONObject json, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void setValueNative(JSONObject json, byte[] data, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void unsubscribeNative(String path, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void subscribeNative(String path, ISubscribeCallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callbackListener.error(this, ceaError);
    }


    /**
     * Subscription is not allowed on a generic device; the callback always receives a FORBIDDEN error.
     *
     * @param path Label of the signal, could be a group of signals.
     * @param callback Subscription callback to be called.
     */
    @Override public void subscribe(String path, JSONObject path2Id, ISubscribeCallbackListener callback) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
        callback.error(this, ceaError);
    }

    /**
     * Discards the generic device
     */
    @Override
    public void discard(ICompletionCallback completionCallback) {
        // The base discard runs first, then the transport listener is detached so no later
        // endpoint event reaches a discarded device.
        super.discard(completionCallback);
        removeCommListener();
        stopIdentifyTimer();
    }

    /**
     * Stops listening to transport events while keeping the connection.
     */
    public void makeDiscardKeepingConnection() {
        // Detaches only the transport listener. The connection stays open for whichever device
        // takes it over.
        removeCommListener();
    }

    /**
     * Removes communication transport connection listener
     */
    private void removeCommListener() {
        if ((null != transportConnectionCallback)
                && (null != ceaConnection)
                && (null != ceaConnection.getCeaTransport())) {
            ceaConnection.getCeaTransport().removeConnectionCallback(transportConnectionCallback);
        }
    }

    @Override
    protected void processOnEndpointDissapeared(List<String> endpoints) {
        PIMSLogger.INSTANCE.v("processOnEndpointDissapeared: ");
    }

    /*
            ****************
            * PRIVATE METHODS
            ****************
            */
    private void processConnectionMsg(String path, CEAStatus status) {

        // Only a 200 response whose message contains the supported versions key is parsed; every
        // other response goes to the error branch below.
        if ((status.getCode() == CEACommunicationsStatus.OK.getCode())
                && (null != path)
                && (path.contains("CEA.Protocol.SupportedVersions"))) {
            try {
                // The message is parsed as a JSON array of objects. A parse failure or a
                // non-object entry ends in the catch below, which logs it and reports SDK_ERROR
                // to the factory callback.
                JSONArray responseMsgJson = new JSONArray(path);
                for (int jsonResponseIndex = 0, jsonResponseSize = responseMsgJson.length();
                        jsonResponseIndex < jsonResponseSize; ++jsonResponseIndex) {
                    JSONObject responseJsonObj;
                    Object responseObj;
                    JSONArray signalData = null;
                    responseJsonObj = (JSONObject) responseMsgJson.get(jsonResponseIndex);
                    // Get supported version to check this cea4 lib supports
                    responseObj = responseJsonObj.get("CEA.Protocol.SupportedVersions");

                    // The versions value may be an array or a single string. A single string is
                    // wrapped in a one-element array; any other type leaves signalData null.
                    if (responseObj instanceof JSONArray) {
                        signalData = (JSONArray) responseJsonObj.get("CEA.Protocol.SupportedVersions");
                    } else if (responseObj instanceof String) {
                        signalData = new JSONArray();
                        signalData.put(responseJsonObj.get("CEA.Protocol.SupportedVersions").toString());
                    }

                    // The chosen version is stored on the connection before the builder is created
                    // with that connection.
                    ceaConnection.setSupportedVersion(getLatestVersion(signalData));

                    CeaDeviceBuilder ceaDeviceBuilder =
                            new CeaDeviceBuilder(getEnvironment(), getAppContext(), ceaConnection);

                    try {
                        // A null result is reported as SDK_ERROR, the same as a builder exception.
                        final CeaDevice ceaDevice = ceaDeviceBuilder.buildDevice(buildParameters);
                        buildedDevice = ceaDevice;

                        if (ceaDevice != null) {
                            ceaDevice.initialize(new ICeaDeviceInitializationCallback() {
                                @Override
                                public void onDeviceInitializationFinished() {

                                    // The built device is marked as notified and this device's
                                    // transport listener is removed before the factory hears of
                                    // it. After that, endpoint announcements no longer discard
                                    // this generic device.
                                    buildedDevice.setAppConnectionNotified(true);
                                    removeCommListener();

                                    CeaDeviceAppearedSessionStatus appearedOnStatus = CeaDeviceAppearedSessionStatus.WITH_NO_SESSION;
                                    // The session status reported is this generic device's own
                                    // session state.
                                    if (isSessionOpened()) {
                                        appearedOnStatus = CeaDeviceAppearedSessionStatus.WITH_SESSION;
                                    }

                                    PIMSLogger.INSTANCE.d("<<< onSmartAppsDeviceFound(" + buildedDevice + ", " + appearedOnStatus + ")");
                                    // Assumes the builder produced a CeaSmartAppsDevice; any other
                                    // type throws ClassCastException here.
                                    deviceFactoryCallbackListener.onSmartAppsDeviceFound((CeaSmartAppsDevice) buildedDevice,
                                            appearedOnStatus);
                                }

                                @Override
                                public void onDeviceInitializationError(CEAStatus initializationStatus) {
                                    PIMSLogger.INSTANCE.v("onDeviceInitializationError: " + initializationStatus.getCode());
                                    // Both the status code and its substatuses are passed on to
                                    // the factory.
                                    CeaDeviceFactoryError ceaDeviceFactoryError = new CeaDeviceFactoryError(initializationStatus.getCode());
                                    ceaDeviceFactoryError.setSubstatuses(initializationStatus.getSubStatuses());
                                    PIMSLogger.INSTANCE.v("deviceFactoryCallback onError: " + ceaDeviceFactoryError.getCode());
                                    deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this, ceaDeviceFactoryError);
                                }
                            });
                        } else {
                            CeaDeviceFactoryError ceaDeviceError =
                                    new CeaDeviceFactoryError(CEACommunicationsStatus.SDK_ERROR.getCode(),
                                            CEACommunicationsStatus.SDK_ERROR.getDescription());
                            PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceError + ")");
                            deviceFactoryCallbackListener.onError(ceaDeviceError);
                        }
                    } catch (CeaDeviceBuilderException ceaDeviceBuilderException) {
                        CeaDeviceFactoryError ceaDeviceError =
                                new CeaDeviceFactoryError(CEACommunicationsStatus.SDK_ERROR.getCode(),
                                        CEACommunicationsStatus.SDK_ERROR.getDescription());
                        PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceError + ")");
                        deviceFactoryCallbackListener.onError(ceaDeviceError);
                    } catch (CeaDeviceBuilderUnknownDeviceException ceaDeviceBuilderUnknownDeviceException) {
                        CeaDeviceFactoryError ceaDeviceError =
                                new CeaDeviceFactoryError(CeaDeviceError.UNKNOWN_CEA_DEVICE_WHILE_BUILDING.getErrorCode(), CeaDeviceError.UNKNOWN_CEA_DEVICE_WHILE_BUILDING.getErrorDescription());
                        PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceError + ")");
                        deviceFactoryCallbackListener.onError(ceaDeviceError);
                    }
                }
            } catch (final Exception e) {
                PIMSLogger.INSTANCE.v(e, "Error parsing supported versions signal");
                if (null != deviceFactoryCallbackListener) {
                    CeaDeviceFactoryError ceaDeviceError =
                            new CeaDeviceFactoryError(CEACommunicationsStatus.SDK_ERROR.getCode(),
                                    CEACommunicationsStatus.SDK_ERROR.getDescription());
                    PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceError + ")");
                    deviceFactoryCallbackListener.onError(ceaDeviceError);
                }
            }
        } else {
            // Non-200 responses are reported only when badResponseStatus accepts the code. GONE is
            // logged and never reported.
            if ((null != deviceFactoryCallbackListener)
                    && (badResponseStatus(status.getCode()))) {
                if (status.getCode() == CEACommunicationsStatus.GONE.getCode()) {
                    PIMSLogger.INSTANCE.v("handleResponse: the device has GONE while building new Device");
                } else {
                    CeaDeviceFactoryError ceaDeviceFactoryError = new CeaDeviceFactoryError(status.getCode());
                    PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceFactoryError + ")");
                    deviceFactoryCallbackListener.onError(ceaDeviceFactoryError);
                }
            }
        }
    }

    /**
     * Returns the highest string entry by Version.compareTo. Non-string entries are skipped, and
     * an empty array or one with no strings returns null. For ["2.0", 7, "2.0"] the first "2.0" is
     * kept, because only a strictly higher version replaces it.
     */
    private String getLatestVersion(JSONArray signalValue) {
        String latestVersion = null;
        for (int i = 0, size = signalValue.length();
             i < size; ++i) {
            latestVersion = getVersionString(signalValue, latestVersion, i);
        }
        return latestVersion;
    }

    private String getVersionString(JSONArray signalValue, String latestVersion, int i) {
        String latestVersionObtained = latestVersion;
        try {
            // An index that cannot be read is logged and the previous result is kept.
            Object arrayItem = signalValue.get(i);
            if (arrayItem instanceof String) {
                String newVersion = arrayItem.toString();
                if (latestVersionObtained != null) {
                    try {
                        // The new version replaces the current one only if it is strictly higher.
                        Version current = new Version(latestVersion);
                        Version newer = new Version(newVersion);

                        if (newer.compareTo(current) > 0) {
                            latestVersionObtained = newVersion;
                        }
                    } catch (IllegalArgumentException illegalArgumentException) {
                        PIMSLogger.INSTANCE.v("Error getting supported version from JSON object");
                    }
                } else {
                    // The first string is taken as-is, without being parsed.
                    latestVersionObtained = newVersion;
                }
            }
        } catch (final JSONException e) {
            PIMSLogger.INSTANCE.v("Error getting supported version from JSON object");
        }
        return latestVersionObtained;
    }

    /**
     * Starts the identification of the device behind this connection. Reports NOT_FOUND
     * when the connection has no CEA session.
     */
    public void identify() {
        PIMSLogger.INSTANCE.v("identify: ");

        // Without a CEA session nothing is connected and no timer is armed; the factory gets
        // NOT_FOUND.
        if (!ceaConnection.hasCeaSession()) {
            if (null != deviceFactoryCallbackListener) {
                PIMSLogger.INSTANCE.v("deviceFactoryCallback onError: NOT_FOUND");
                CeaDeviceFactoryError ceaDeviceFactoryError = new CeaDeviceFactoryError(CEACommunicationsStatus.NOT_FOUND.getCode());
                PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceFactoryError + ")");
                deviceFactoryCallbackListener.onError(ceaDeviceFactoryError);
            }
        } else {
            // The timer is armed before connecting so the timeout also covers the connection
            // attempt itself.
            startIdentifyTimer();
            if (!ceaConnection.isEndPointConnected()) {
                ceaConnection.connectEndpoint(ceaConnectionMsgCallback);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so these nulls do not overwrite the
     * handler and thread set in the constructor.
     */
    HandlerThread handlerThread = null;
    Handler handler = null;

    /**
     * After 8000 ms without a response, resetDevice asks the factory to discard this device with
     * REQUEST_TIMEOUT.
     */
    private void startIdentifyTimer() {
        PIMSLogger.INSTANCE.v("startIdentifyTimer: ");
        if (handler != null) {
            handler.postDelayed(resetDevice, RESET_TIMER);
        }
    }

    /**
     * Every response path calls this first, so a late timeout cannot discard a device that has
     * already answered. Quitting the thread also drops any later post.
     */
    private void stopIdentifyTimer() {
        PIMSLogger.INSTANCE.v("stopIdentifyTimer: ");
        if (handler != null) {
            handler.removeCallbacks(resetDevice);
        }
        if (handlerThread != null)
        {
            handlerThread.quit();
        }
    }

    /**
     * Callback receiving the endpoint connection response used to identify the device
     * (smart apps device or Altran device).
     */
    private ICeaSessionMsgCallback ceaConnectionMsgCallback = new ICeaSessionMsgCallback() {

        @Override
        public void success(final String msg, CEAStatus ceaStatus, byte[] binaryData) {
            PIMSLogger.INSTANCE.v("success: ceaConnectionMsgCallback");
            stopIdentifyTimer();
            String path = msg;
            CEAStatus status = ceaStatus;
            // The message callback is unregistered before processing so the connection sends no
            // further responses here.
            ceaConnection.removeConnectionMsgCallback();
            processConnectionMsg(path, status);
        }

        /**
         * Reacts on Altran response data
         * @param data Altran response from device
         */
        @Override
        public void onAltranData(final byte[] data) {
            PIMSLogger.INSTANCE.v("onAltranData: received authentication request: " + CeaUtils.bytesToHex(data));
            stopIdentifyTimer();
            try {

                // The constructor taking (CeaConnection, byte[]) is looked up reflectively.
                // setAccessible allows it to be non-public.
                Constructor<AltranDevice> constructor = AltranDevice.class.getDeclaredConstructor(new Class[]{CeaConnection.class, byte[].class});
                constructor.setAccessible(true);
                AltranDevice altranDevice = constructor.newInstance(ceaConnection, data);
                removeCommListener();
                ceaConnection.removeConnectionMsgCallback();
                // An Altran device is always reported as appearing without a session.
                PIMSLogger.INSTANCE.d("<<< onAltranDeviceFound(" + altranDevice + ", " + CeaDeviceAppearedSessionStatus.WITH_NO_SESSION + ")");
                deviceFactoryCallbackListener.onAltranDeviceFound(altranDevice, CeaDeviceAppearedSessionStatus.WITH_NO_SESSION);
            } catch (final Exception e) {
                CeaDeviceFactoryError ceaDeviceError =
                        new CeaDeviceFactoryError(CEACommunicationsStatus.SDK_ERROR.getCode(),
                                CEACommunicationsStatus.SDK_ERROR.getDescription());
                PIMSLogger.INSTANCE.d("<<< onError(" + ceaDeviceError + ")");
                deviceFactoryCallbackListener.onError(ceaDeviceError);
            }
        }

        @Override
        public void error(CeaError error) {
            stopIdentifyTimer();
            CeaDeviceFactoryError ceaDeviceError =
                    new CeaDeviceFactoryError(error.getCode());
            PIMSLogger.INSTANCE.d("<<< onDiscardThisDevice(" + CeaGenericDevice.this + ", " + ceaDeviceError + ")");
            // A connection error discards this device and passes the error code through.
            deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this, ceaDeviceError);
        }
    };

    private Runnable resetDevice = new Runnable() {
        @Override
        public void run() {

            // The timeout fires only when a factory callback was supplied; otherwise it does
            // nothing.
            if(deviceFactoryCallbackListener != null){
                PIMSLogger.INSTANCE.v("run: discard device");
                CeaDeviceFactoryError ceaDeviceFactoryError = new CeaDeviceFactoryError(CeaDeviceError.REQUEST_TIMEOUT.getErrorCode());
                PIMSLogger.INSTANCE.d("<<< onDiscardThisDevice(" + CeaGenericDevice.this + ", " + ceaDeviceFactoryError + ")");
                deviceFactoryCallbackListener.onDiscardThisDevice(CeaGenericDevice.this, ceaDeviceFactoryError);
            }
        }
    };
}
