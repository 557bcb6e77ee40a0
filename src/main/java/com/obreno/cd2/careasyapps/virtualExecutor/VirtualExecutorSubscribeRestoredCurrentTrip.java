/*
 * Turns one subscription request into three commands: a fuel-level subscription with a period of
 * 60, a one-off fuel-level GET and a current-trip subscription. The two fuel commands share a
 * callback that caches each non-zero level in the virtual signals manager. The trip callback reads
 * that cache to fill in a missing or zero fuel level in each trip update. It then renames the
 * update to the restored trip signal and forwards it to the caller's listener.
 */
package com.obreno.cd2.careasyapps.virtualExecutor;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Map;

import org.json.JSONObject;

public class VirtualExecutorSubscribeRestoredCurrentTrip implements IVirtualExecutor {


    private final VirtualSignalsManager virtualSignalManager;

    public VirtualExecutorSubscribeRestoredCurrentTrip(VirtualSignalsManager signalManager) {
        this.virtualSignalManager = signalManager;
    }


    @Override
    public SignalCommand[] execute(SignalCommand signalCommand) {
        SignalCommand[] signalCommands = new SignalCommand[3];
        // Captured here so the trip callback forwards to the requesting command's listener, not to
        // the wrappers of the new commands.
        final ICallbackListener callbackListener = signalCommand.getCallbackListener();


        // Start Fuel Level subscription
        JSONObject subscribeParams = new JSONObject();
        try {
            subscribeParams.put("period", 60);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(e, "Error while setting Extra Fuel Level Subscription");
        }
        ICallbackListener fuelLevelCallback = getFuelLevelCallback();
        signalCommands[0] = new SignalCommand(virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.SUBSCRIBE, "CEA.Engine.FuelLevel", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), subscribeParams, null, fuelLevelCallback);
        // Get the fuel level (in case it's not already subscribed)
        signalCommands[1] = new SignalCommand(virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.GET, "CEA.Engine.FuelLevel", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), null, fuelLevelCallback);


        // Create also the new listener
        ICallbackListener currentTripCallback = new ICallbackListener() {
            @Override
            public void result(CeaDevice ceaDevice, Map map) {
                if (map.containsKey("CEA.SmartApps.CurrentTrip")) {
                    // The entry is cast to Map and its fuel level to Integer without checks; a
                    // value of another type throws and the update is not forwarded.
                    Map currentT = (Map) map.get("CEA.SmartApps.CurrentTrip");
                    if (currentT.containsKey("CEA.VehicleData.Maintenance.FuelLevel")) {
                        // read the value to detect invalid fuel level
                        Integer fl = (Integer) currentT.get("CEA.VehicleData.Maintenance.FuelLevel");
                        // For example, a trip reporting 0 while the cache holds 42 is forwarded
                        // with 42; trips without the fuel-level key are left as they are.
                        if ((fl == null) || (fl.intValue() == 0)) {
                            // restore the fuel level value
                            currentT.put("CEA.VehicleData.Maintenance.FuelLevel", virtualSignalManager.getFuelLevelValue());
                        }
                    }
                    // The same map object, edited in place, moves under the new key, so the
                    // listener sees only the restored trip entry.
                    map.put("CEA.SmartApps.RestoredCurrentTrip", currentT);
                    map.remove("CEA.SmartApps.CurrentTrip");
                }
                // forward the data to the listener
                callbackListener.result(ceaDevice, map);
            }

            @Override
            public void error(CeaDevice ceaDevice, CeaError error) {
                // forward the data to the listener
                callbackListener.error(ceaDevice, error);
            }
        };
        // Current trip subscription
        signalCommands[2] = new SignalCommand(virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.SUBSCRIBE, "CEA.SmartApps.CurrentTrip", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), null, currentTripCallback);

        return signalCommands;
    }

    private ICallbackListener getFuelLevelCallback() {
        ICallbackListener callback = new ICallbackListener() {
            // Errors from the fuel commands are only logged; the caller's listener never hears of
            // them.
            @Override
            public void error(CeaDevice ceaDevice, CeaError error) {
                PIMSLogger.INSTANCE.v(String.format("Error while setting Extra Fuel Level Command %s", Integer.toString(error.getCode())));
            }

            @Override
            public void result(CeaDevice ceaDevice, Map map) {
                if (!map.containsKey("ApplicativeErrorCode")) {
                    if (map.containsKey("CEA.Engine.FuelLevel")) {
                        final Integer level = (Integer) map.get("CEA.Engine.FuelLevel");
                        // A zero or null reading is skipped, so the last non-zero value stays
                        // cached.
                        if ((level != null) && (level.intValue() != 0)) // save only the valid fuel level value
                            virtualSignalManager.setFuelLevelValue(level);
                    }
                }
            }
        };
        return callback;
    }

}
