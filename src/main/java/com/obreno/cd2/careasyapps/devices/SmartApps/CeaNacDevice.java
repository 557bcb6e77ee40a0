package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Device used to implements specific features to NAC SmartApps
 */
public class CeaNacDevice extends CeaSmartAppsDevice {

    // NAC route timeout.
    private static final int NAC_DEFAULT_TIMEOUT = 5000;

    // NAC default heartbeat.
    private static final int NAC_DEFAULT_HEARTBEAT = 5000;

    /**
     * Create a NAC instance
     *
     * @param ceaEnvironment    The <b>CEA Environment</b>.
     * @param context           The Context in which the Device is created.
     * @param ceaConnection     The <b>CEA Connection</b>.
     * @param ceaSignalsManager The <b>CEA Signals Manager</b>.
     * @param deviceBuilder     The <b>CEA Device Builder</b> defining the other needed objects to build the Device.
     */
    public CeaNacDevice(CeaEnvironment ceaEnvironment, Context context, CeaConnection ceaConnection, CeaSignalsManager ceaSignalsManager, CeaDeviceBuildParameters deviceBuilder) throws CeaDeviceBuilderParametersException {
        // The parent constructor must run first. The NAC heartbeat and timeout are applied
        // afterwards, both set to 5000.
        super(ceaEnvironment, context, ceaConnection, ceaSignalsManager, deviceBuilder);
        // These are the last session parameters applied during construction, so they are the ones
        // left in place when the constructor returns.
        updateSessionParameters(NAC_DEFAULT_HEARTBEAT, NAC_DEFAULT_TIMEOUT);
        PIMSLogger.INSTANCE.v("CeaNacDevice: created");
    }
}
