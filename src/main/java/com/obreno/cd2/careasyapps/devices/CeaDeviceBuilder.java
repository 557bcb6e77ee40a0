/*
 * Creates the device object for an already identified connection by reflection. It reads the
 * connection's CeaDeviceType, builds that type's signal manager through its no-argument
 * constructor, then calls the device class's five-argument constructor with the stored
 * environment, context and connection, the new signal manager and the caller's parameters. Unknown
 * devices and every other failure are logged and raised as two separate checked exceptions.
 */
package com.obreno.cd2.careasyapps.devices;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * CeaDeviceBuilder builds the specific class of the known device class.
 */
public class CeaDeviceBuilder {

    private final CeaEnvironment environment;

    private final CeaConnection ceaConnection;

    private final Context appContext;

    public CeaDeviceBuilder(CeaEnvironment environment, Context context, CeaConnection ceaConnection) {
        this.environment = environment;
        this.ceaConnection = ceaConnection;
        this.appContext = context;
    }

    /**
     * Builds the specific device class (NacDevice, RccDevice...)
     * depending on the device Identification result
     *
     * @return CeaDevice
     */
    public CeaDevice buildDevice(CeaDeviceBuildParameters deviceParameters) throws CeaDeviceBuilderException, CeaDeviceBuilderUnknownDeviceException {
        // A null connection is rejected before the try block, so this case is not logged.
        if (ceaConnection == null) {
            throw new CeaDeviceBuilderException("Error while building Device");
        }
        try {
            if (ceaConnection.getDeviceIdentification().equals(CeaDeviceType.UNKNOWN_DEVICE))
                throw new CeaDeviceBuilderUnknownDeviceException("unknown device type found");
            // The signal manager class must have a public no-argument constructor;
            // CeaSignalsManager itself is used for several device types.
            CeaSignalsManager ceaSignalsManager = (CeaSignalsManager) ceaConnection.getDeviceIdentification().getSignalManagerClass().getConstructor().newInstance();
            // The device class needs a public constructor with exactly these five parameter types
            // in this order, or the resulting NoSuchMethodException becomes the generic builder
            // exception below.
            return (CeaDevice) ceaConnection.getDeviceIdentification().getDeviceClass().getConstructor(CeaEnvironment.class, Context.class, CeaConnection.class,
                    CeaSignalsManager.class, CeaDeviceBuildParameters.class).
                    newInstance(environment, appContext, ceaConnection, ceaSignalsManager, deviceParameters);
        } catch (CeaDeviceBuilderUnknownDeviceException ex) {
            // This catch must stay before the Exception catch, which would otherwise rewrap the
            // unknown-device exception as a generic one.
            PIMSLogger.INSTANCE.v(ex,"Unknown device while instancing new CEADevice");
            throw ex;
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(e,"Error while instancing new CEADevice");
            // The new exception carries only a fixed message; the cause appears only in the log.
            throw new CeaDeviceBuilderException("Error while building Device");
        }
    }
}
