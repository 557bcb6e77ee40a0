/*
 * Turns one restored-current-trip unsubscribe request into two UNSUBSCRIBE commands, which the
 * caller receives in array order: first the fuel level signal, then the current trip signal. Both
 * commands are built from the application context and device identification of the device held by
 * the shared VirtualSignalsManager. Only the second command carries the caller's callback
 * listener. The fuel level command reports to a local listener that only logs.
 */
package com.obreno.cd2.careasyapps.virtualExecutor;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Map;

public class VirtualExecutorUnSubscribeRestoredCurrentTrip implements IVirtualExecutor
{
    private final VirtualSignalsManager virtualSignalManager;

    public VirtualExecutorUnSubscribeRestoredCurrentTrip(VirtualSignalsManager virtualSignalManager)
    {
        this.virtualSignalManager = virtualSignalManager;
    }

    @Override
    public SignalCommand[] execute(final SignalCommand signalCommand)
    {
        // Fixed size of two, and both slots are filled below, so the returned array never holds
        // null.
        SignalCommand returnCommands[] = {null, null};

        // The outcome of the fuel level unsubscription is only logged, so the caller is never told
        // whether that part succeeded.
        ICallbackListener extraCallbackListener = new ICallbackListener()
        {
            @Override
            public void error(CeaDevice device, CeaError error)
            {
                PIMSLogger.INSTANCE.v(String.format("UnSubscription to Extra Fuel Level KO %s", Integer.toString(error.getCode())));

            }

            @Override
            public void result(CeaDevice device, Map globalResult)
            {
                PIMSLogger.INSTANCE.v("UnSubscription to Extra Fuel Level OK");
            }
        };

        //First we unsubscribe to the FuelLevel signal
        returnCommands[0] = new SignalCommand( virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.UNSUBSCRIBE, "CEA.Engine.FuelLevel", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), null, extraCallbackListener);
        //Then we unsubscribe to the CurrentTrip
        returnCommands[1] = new SignalCommand( virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.UNSUBSCRIBE, "CEA.SmartApps.CurrentTrip", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), null, signalCommand.getCallbackListener());
        return returnCommands;
    }
}
