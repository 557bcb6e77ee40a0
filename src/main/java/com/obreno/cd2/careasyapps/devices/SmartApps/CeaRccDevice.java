package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Device used to implements specific features to CMS SmartApps
 */
public class CeaRccDevice extends CeaSmartAppsDevice {

    // CMS route timeout.
    private static final int RCC_DEFAULT_TIMEOUT = 5000;

    // CMS default heartbeat.
    private static final int RCC_DEFAULT_HEARTBEAT = 5000;

    /**
     * Create a CMS instance
     *
     * @param ceaEnvironment    The <b>CEA Environment</b>.
     * @param context           The Context in which the Device is created.
     * @param ceaConnection     The <b>CEA Connection</b>.
     * @param ceaSignalsManager The <b>CEA Signals Manager</b>.
     * @param deviceBuilder     The <b>CEA Device Builder</b> defining the other needed objects to build the Device.
     */
    public CeaRccDevice(CeaEnvironment ceaEnvironment, Context context, CeaConnection ceaConnection, CeaSignalsManager ceaSignalsManager, CeaDeviceBuildParameters deviceBuilder) throws CeaDeviceBuilderParametersException {
        // The parent constructor must run first. The heartbeat and timeout, both 5000, are applied
        // afterwards.
        super(ceaEnvironment, context, ceaConnection, ceaSignalsManager, deviceBuilder);
        // The constants are named RCC while the surrounding comments say CMS; both refer to this
        // class.
        updateSessionParameters(RCC_DEFAULT_HEARTBEAT, RCC_DEFAULT_TIMEOUT);
        PIMSLogger.INSTANCE.v("CeaRccDevice: created");
    }
}
