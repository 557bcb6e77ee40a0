/*
 * Delays a command until the device's privacy setting has been read. execute returns a single GET
 * of CEA.Configuration.Privacy whose callback acts on the reply. When the level is accepted, the
 * callback submits the original command to the device; otherwise it reports a FORBIDDEN error to
 * the original command's listener. A failure to read the setting is passed to that listener as is.
 */
package com.obreno.cd2.careasyapps.virtualExecutor;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Map;

public class VirtualExecutorGpsSignalPrivacyFilter implements IVirtualExecutor {

    private final VirtualSignalsManager virtualSignalManager;

    public VirtualExecutorGpsSignalPrivacyFilter(VirtualSignalsManager signalManager) {
        this.virtualSignalManager = signalManager;
    }

    @Override
    public SignalCommand[] execute(SignalCommand signalCommand) {
        SignalCommand[] signalCommands = new SignalCommand[1];
        // Check Privacy Level
        ICallbackListener callback = getPrivacyCallback(signalCommand);
        // The original command is not in the returned array; it runs only from the privacy
        // callback.
        signalCommands[0] = new SignalCommand(virtualSignalManager.getCeaDevice().getAppContext(), SignalCommand.commands.GET, "CEA.Configuration.Privacy", virtualSignalManager.getCeaDevice().getCeaConnection().getDeviceIdentification(), null, callback);
        return signalCommands;
    }

    private ICallbackListener getPrivacyCallback(final SignalCommand signalCommand) {
        ICallbackListener callback = new ICallbackListener() {
            @Override
            public void error(CeaDevice ceaDevice, CeaError error) {
                PIMSLogger.INSTANCE.v("Error while getting Extra Privacy Data " + Integer.toString(error.getCode()));
                // Read errors are forwarded unchanged; no FORBIDDEN error is built in this case.
                signalCommand.getCallbackListener().error(ceaDevice, error);
            }

            @Override
            public void result(CeaDevice ceaDevice, Map map) {
                PIMSLogger.INSTANCE.v("Extra Privacy Data Received ");
                if (isPrivacyOk(map)) {
                    virtualSignalManager.getCeaDevice().addCommandFromVirtualSignalManager(signalCommand);
                } else {
                    // Privacy level not sufficient: send an access error
                    CeaError error = new CeaError(CEACommunicationsStatus.FORBIDDEN.getCode(), "Invalid Access rights");
                    signalCommand.getCallbackListener().error(ceaDevice, error);
                }
            }
        };
        return callback;
    }


    /**
     * Returns true only when the reply has no ApplicativeErrorCode and its privacy entry is an
     * Integer equal to 2. A value of 1 leads to FORBIDDEN, and a non-Integer value throws on the
     * cast, is logged and also counts as refused.
     */
    private boolean isPrivacyOk(Map map) {
        boolean isOk = false;
        if (!map.containsKey("ApplicativeErrorCode")) {
            if (map.containsKey("CEA.Configuration.Privacy")) {
                try {
                    Integer privacy = (Integer) map.get("CEA.Configuration.Privacy");
                    if (privacy != null) {
                        int p = privacy.intValue();
                        // only privacy level 2 allows the command
                        if (p == 2) {
                            isOk = true;
                        }
                    }
                } catch (Exception e) {
                    PIMSLogger.INSTANCE.v(e, "Handled Error while getting privacy value: ");
                }

            }
        }
        return isOk;
    }
}
