package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Device used to implements specific features to RCE SmartApps
 */
public class CeaRceDevice extends CeaSmartAppsDevice {

    // RCE route timeout.
    private static final int RCC_DEFAULT_TIMEOUT = 15000;

    // RCE default heartbeat.
    private static final int RCC_DEFAULT_HEARTBEAT = 5000;

    /**
     * Create a RCE instance
     *
     * @param ceaEnvironment    The <b>CEA Environment</b>.
     * @param context           The Context in which the Device is created.
     * @param ceaConnection     The <b>CEA Connection</b>.
     * @param ceaSignalsManager The <b>CEA Signals Manager</b>.
     * @param deviceBuilder     The <b>CEA Device Builder</b> defining the other needed objects to build the Device.
     */
    public CeaRceDevice(CeaEnvironment ceaEnvironment, Context context, CeaConnection ceaConnection, CeaSignalsManager ceaSignalsManager, CeaDeviceBuildParameters deviceBuilder) throws CeaDeviceBuilderParametersException {
        // The parent constructor must run first. The session parameters are applied afterwards.
        super(ceaEnvironment, context, ceaConnection, ceaSignalsManager, deviceBuilder);
        // The route timeout of 15000 is three times the 5000 used by the NAC, HARMAN and RCC
        // devices; the heartbeat stays at 5000. The constants reuse the RCC names.
        updateSessionParameters(RCC_DEFAULT_HEARTBEAT, RCC_DEFAULT_TIMEOUT);
        PIMSLogger.INSTANCE.v("CeaRceDevice: created");
    }
}
