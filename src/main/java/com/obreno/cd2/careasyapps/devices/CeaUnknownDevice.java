package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.SignalCommand;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.List;

import org.json.JSONObject;

/**
 * Device used when the type cannot be identified. Initialization always succeeds, and every signal
 * operation is logged and refused with FORBIDDEN.
 */
public class CeaUnknownDevice extends CeaDevice {

    /*
     ****************
     * LIVE-CYCLE
     ****************
     */

    /**
     * @param appContext       the application context that owns the device.
     * @param connection       the CEA connection for the device.
     * @param signalsManager   the signals manager of the device.
     * @param buildParameters  the build parameters (not used).
     */
    public CeaUnknownDevice(CeaEnvironment cea, Context appContext, CeaConnection connection,
            CeaSignalsManager signalsManager, CeaDeviceBuildParameters buildParameters) {
        // buildParameters is accepted for a uniform constructor shape and ignored.
        super(cea, appContext, connection, signalsManager);
    }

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

    /**
     * Neither calls super.discard nor invokes completionCallback.
     */
    @Override
    public void discard(ICompletionCallback completionCallback) {
        // Nothing to do.
    }

    @Override
    protected void initialize(ICeaDeviceInitializationCallback callback) {
        // Completes synchronously on the caller's thread, so the callback runs before initialize
        // returns.
        PIMSLogger.INSTANCE.d("<<< onDeviceInitializationFinished()");
        callback.onDeviceInitializationFinished();
    }

    @Override
    protected void getValueNative(String path, ICallbackListener callbackListener) {
        // There are no readable signals; reads, writes and subscriptions all fail the same way.
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void getValueNative(JSONObject path2Id, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void setValueNative(JSONObject path2Id, byte[] data, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void unsubscribeNative(String path, ICallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callbackListener.error(this, ceaError);
    }

    @Override
    protected void subscribeNative(String path, ISubscribeCallbackListener callbackListener) {
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callbackListener.error(this, ceaError);
    }

    @Override
    public void subscribe(String path, JSONObject path2Id, ISubscribeCallbackListener callback) {
        // Overrides the public subscribe as well, so the refusal happens before any base class
        // handling.
        CeaError ceaError = new CeaError(CEACommunicationsStatus.FORBIDDEN);
                    PIMSLogger.INSTANCE.d("<<< error(" + this + ", " + ceaError + ")");
        callback.error(this, ceaError);
    }

    @Override
    protected void processOnEndpointDissapeared(List<String> endpoints) {
        PIMSLogger.INSTANCE.v("processOnEndpointDissapeared: ");
    }
}
