/*
 * Describes one request to a device: an operation, a signal name, a JSON payload, optional binary
 * data and a listener for the answer. The constructor wraps the given listener in a logging
 * wrapper, then asks CeaApiManager for an API mapping of the signal. When a mapping is found, its
 * final signal name and parameters replace the ones given; otherwise the given ones are kept.
 * Equality and hash code depend on the signal name alone, so commands for the same signal compare
 * equal whatever their operation or payload.
 */
package com.obreno.cd2.careasyapps.virtualExecutor;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.IEventCallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApiManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Map;

import org.json.JSONObject;

public class SignalCommand {
    /**
     * json map payload of the signal
     */
    private JSONObject jsonPayload = null;

    /**
     * SignalName to execute
     */
    private String signalName = null;

    /**
     * Binary data of the signal
     */
    private byte[] binaryData = null;


    private commands command;

    private ICallbackListener callbackListener = null;
    private CeaDeviceType ceaDeviceType;
    private CeaApiManager apiManager;
    /**
     * Null when CeaApiManager has no mapping for the signal; otherwise it is the mapping whose
     * final signal and parameters this command carries.
     */
    private CeaApi ceaApi;

    public SignalCommand(Context context, commands command, String signalName, CeaDeviceType ceaDeviceType, JSONObject jsonPayload, ICallbackListener callbackListener) {
        this.command = command;
        this.ceaDeviceType = ceaDeviceType;

        // Wrapping happens before the API lookup and does not depend on it; a null listener still
        // yields a non-null wrapper.
        this.callbackListener = getSignalCommandCallback(callbackListener);
        apiManager = new CeaApiManager(context);
        // The lookup sees the caller's name and payload; the resulting API may rename the signal,
        // so getSignalName can differ from the name that was passed.
        ceaApi = apiManager.getApi(signalName, jsonPayload, ceaDeviceType);
        if (ceaApi != null) {
            this.signalName = ceaApi.getFinalSignal();
            this.jsonPayload = ceaApi.getFinalParams();
        } else {
            this.signalName = signalName;
            this.jsonPayload = jsonPayload;
        }
    }

    /**
     * Same as the other constructor, then attaches the binary data; the API mapping does not see
     * it.
     */
    public SignalCommand(Context context, commands command, String signalName, CeaDeviceType ceaDeviceType, JSONObject jsonPayload, byte[] binaryData, ICallbackListener callbackListener) {
        this(context, command, signalName, ceaDeviceType, jsonPayload, callbackListener);
        this.binaryData = binaryData;
    }

    public JSONObject getJsonPayload() {
        return jsonPayload;
    }

    public void setJsonPayload(JSONObject jsonPayload) {
        this.jsonPayload = jsonPayload;
    }

    public String getSignalName() {
        return signalName;
    }

    public void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public ICallbackListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * Stores the listener as given, without the logging wrapper that the constructor adds.
     */
    public void setCallbackListener(ICallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public void setBinaryData(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public commands getCommand() {
        return command;
    }

    public void setCommand(commands command) {
        this.command = command;
    }

    public CeaApi getCeaApi() {
        return ceaApi;
    }

    /**
     * Subscribe listeners get a wrapper that logs and then forwards result, error and success. Any
     * other listener, null included, gets an event wrapper: ceaEvent reaches it only if it is an
     * event listener, while result and error are always forwarded, so those two calls require a
     * non-null listener.
     */
    private ICallbackListener getSignalCommandCallback(final ICallbackListener callbackListener) {
        if (callbackListener instanceof ISubscribeCallbackListener) {
            final ISubscribeCallbackListener originalCallbackListener = (ISubscribeCallbackListener) callbackListener;
            return new ISubscribeCallbackListener() {

                @Override
                public void result(CeaDevice device, Map map) {
                    PIMSLogger.INSTANCE.v("getSignalCommandCallback result:");
                    PIMSLogger.INSTANCE.d("<<< result(" + device + ", " + map + ")");
                    originalCallbackListener.result(device, map);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    PIMSLogger.INSTANCE.v("getSignalCommandCallback error:" + error.getCode());
                    PIMSLogger.INSTANCE.d("<<< error(" + device + ", " + error + ")");
                    originalCallbackListener.error(device, error);
                }

                @Override
                public void success(CeaDevice device) {
                    PIMSLogger.INSTANCE.v("getSignalCommandCallback success:");
                    PIMSLogger.INSTANCE.d("<<< success(" + device + ")");
                    originalCallbackListener.success(device);
                }

            };
        } else {
            return new IEventCallbackListener() {

                @Override
                public void ceaEvent(CeaDevice ceaDevice, CeaEvent event) {
                    // Checked at call time, so plain listeners silently ignore events.
                    if (callbackListener instanceof IEventCallbackListener) {
                        PIMSLogger.INSTANCE.v("getSignalCommandCallback ceaEvent: " + event);
                        PIMSLogger.INSTANCE.d("<<< ceaEvent(" + ceaDevice + ", " + event + ")");
                        ((IEventCallbackListener) callbackListener).ceaEvent(ceaDevice, event);
                    }

                }

                @Override
                public void result(CeaDevice device, Map map) {
                    PIMSLogger.INSTANCE.v("getSignalCommandCallback result: ");
                    PIMSLogger.INSTANCE.d("<<< result(" + device + ", " + map + ")");
                    callbackListener.result(device, map);
                }

                @Override
                public void error(CeaDevice device, CeaError error) {
                    PIMSLogger.INSTANCE.v("getSignalCommandCallback error: ");
                    PIMSLogger.INSTANCE.d("<<< error(" + device + ", " + error + ")");
                    callbackListener.error(device, error);
                }

            };
        }
    }

    @Override
    public String toString() {
        return "SignalCommand{" +
                "command=" + command +
                ", jsonPayload=" + jsonPayload +
                ", signalName='" + signalName + '\'' +
                '}';
    }

    /**
     * Only the signal names are compared; a null name on either side makes the result false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        SignalCommand other = (SignalCommand) obj;
        if (other.getSignalName() == null) return false;
        return signalName != null ? signalName.equals(other.getSignalName()) : false;
    }

    /**
     * Requires a non-null signal name, since it calls hashCode on it directly; it stays consistent
     * with equals because both use only the name.
     */
    @Override
    public int hashCode() {
        return signalName.hashCode();
    }

    public enum commands {
        GET,
        SET,
        SUBSCRIBE,
        UNSUBSCRIBE,
        GETWITHVALUE
    }
}
