/*
 * Maps each device variant the connection can identify to a numeric code, a display name, a
 * protocol version, the device class and the signal manager class. CeaDeviceBuilder reads the two
 * Class values reflectively. Each device class listed here therefore needs a public constructor
 * taking (CeaEnvironment, Context, CeaConnection, CeaSignalsManager, CeaDeviceBuildParameters),
 * and each signal manager class needs a public no-argument constructor. Several variants share one
 * device class and differ only in their signal manager.
 */
package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaNacDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRccDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaRceDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSpsDevice;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerAIO2021;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerIVI;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerNacW3;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerNacW4;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerNacW4LEV;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManagerRCE;

public enum CeaDeviceType {

    /**
     * Argument order is code, name, protocol version, device class, signal manager class; the
     * constructor takes the device class before the signal manager class.
     */
    NAC_DEVICE(0x00, "NAC", "1.0", CeaNacDevice.class, CeaSignalsManagerNacW3.class),
    RCC_DEVICE(0x01, "RCC", "1.1", CeaRccDevice.class, CeaSignalsManager.class),
    RCE_DEVICE(0x02, "RCE", "1.2", CeaRceDevice.class, CeaSignalsManagerRCE.class),
    NAC_DEVICE_WAVE_31(0x04, "NAC_WAVE_31", "1.0.1", CeaNacDevice.class, CeaSignalsManagerNacW4.class),
    RCC_DEVICE_WAVE_31(0x05, "RCC_WAVE_31", "1.1.1", CeaRccDevice.class, CeaSignalsManager.class),
    /**
     * Codes are not unique: this entry and RCC_DEVICE_WAVE_31 both use 0x05, and the names RCE,
     * NAC_WAVE_4_2 and HARMAN R2 each appear twice. The protocol version string is the only field
     * that differs across every constant.
     */
    RCC_DEVICE_1_1_2(0x05, "RCC_1.1.2", "1.1.2", CeaRccDevice.class, CeaSignalsManager.class),
    RCE_DEVICE_2(0x06, "RCE", "1.2.1", CeaRceDevice.class, CeaSignalsManagerRCE.class),
    NAC_DEVICE_WAVE_4(0x07, "NAC_WAVE_4", "1.0.2", CeaNacDevice.class, CeaSignalsManagerNacW4.class),
    AIO_NAC(0x08, "AIO_NAC", "1.4", CeaNacDevice.class, CeaSignalsManagerNacW4.class),
    AIO_RCC(0x09, "AIO_RCC", "1.5", CeaRccDevice.class, CeaSignalsManagerNacW4.class),
    NAC_DEVICE_WAVE_4_2(0x0A, "NAC_WAVE_4_2", "1.0.3", CeaNacDevice.class, CeaSignalsManagerNacW4LEV.class),
    NAC_DEVICE_WAVE_4_2_2(0x0B, "NAC_WAVE_4_2", "1.0.5", CeaNacDevice.class, CeaSignalsManagerNacW4LEV.class),
    NAC_DEVICE_WAVE_4_2_3(0x0C, "NAC_WAVE_4_2_3", "1.0.6", CeaNacDevice.class, CeaSignalsManagerNacW4.class),
    NAC_DEVICE_B0(0x0D, "NAC_B0", "1.6", CeaNacDevice.class, CeaSignalsManagerNacW4.class),
    HARMAN_DEVICE(0x0E, "HARMAN", "1.7", CeaHarmanDevice.class, CeaSignalsManagerIVI.class),
    AIO_2021(0x0F, "AIO_RCC_2021", "1.8", CeaRccDevice.class, CeaSignalsManagerAIO2021.class),
    HARMAN_DEVICE_N2_1(0x10, "HARMAN N2.1", "1.7.1", CeaHarmanDevice.class, CeaSignalsManagerIVI.class),
    HARMAN_DEVICE_N3_0(0x11, "HARMAN N3.0", "1.7.2", CeaHarmanDevice.class, CeaSignalsManagerIVI.class),
    HARMAN_DEVICE_R2(0x12, "HARMAN R2", "2.0", CeaHarmanDevice.class, CeaSignalsManagerIVI.class),
    HARMAN_DEVICE_R2_2(0x13, "HARMAN R2", "2.0.0", CeaHarmanDevice.class, CeaSignalsManagerIVI.class),
    SPS(0x14, "SPS", "2.1", CeaSpsDevice.class, CeaSignalsManager.class),
    /**
     * CeaDeviceBuilder rejects this constant before any reflection, so that builder never
     * instantiates its device class.
     */
    UNKNOWN_DEVICE(0x63, "UNKNOWN", "99", CeaUnknownDevice.class, CeaSignalsManager.class);

    private final int code;

    private final String description;

    private final String protocolVersion;

    /**
     * A raw Class type, so CeaDeviceBuilder has to cast the objects it creates from these classes;
     * a mismatch shows up only at run time.
     */
    private final Class signalManagerClass;

    private final Class deviceClass;

    CeaDeviceType(int code, String deviceName, String protocolVersion, Class deviceClass, Class signalManagerClass) {
        this.code = code;
        // The deviceName argument is stored and exposed as the description.
        this.description = deviceName;
        this.protocolVersion = protocolVersion;
        this.signalManagerClass = signalManagerClass;
        this.deviceClass = deviceClass;
    }

    public Class getSignalManagerClass() {
        return signalManagerClass;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Class getDeviceClass() {
        return deviceClass;
    }
}
