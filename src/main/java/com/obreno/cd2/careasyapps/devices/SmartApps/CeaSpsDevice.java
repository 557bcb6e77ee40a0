/*
 * A smart-apps device that switches the certificate cypher to ECC and sets both the session
 * timeout and the heartbeat to 5000 when it is built.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

public class CeaSpsDevice extends CeaSmartAppsDevice {

    /**
     * Passed to updateSessionParameters; the units are defined by that method.
     */
    private static final int SPS_DEFAULT_HEARTBEAT = 5000;
    private static final int SPS_DEFAULT_TIMEOUT = 5000;

    public CeaSpsDevice(CeaEnvironment pCeaEnvironment,
                        Context pContext,
                        CeaConnection pCeaConnection,
                        CeaSignalsManager pCeaSignalsManager,
                        CeaDeviceBuildParameters pCeaDeviceBuildParameters) throws CeaDeviceBuilderParametersException {
        super(pCeaEnvironment, pContext, pCeaConnection, pCeaSignalsManager, pCeaDeviceBuildParameters);
        // Runs after the parent constructor has set RSA, so ECC replaces it.
        setDeviceCypher(CeaCertificateCypher.ECC);
        // The argument order is timeout first, then heartbeat.
        updateSessionParameters(SPS_DEFAULT_TIMEOUT, SPS_DEFAULT_HEARTBEAT);

        PIMSLogger.INSTANCE.v("CeaSpsDevice: created");
    }

}
