package com.obreno.cd2.careasyapps.devices;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Identifies the device type from the protocol version the head unit supports, and keeps the
 * software version it reports.
 */
public class CeaDeviceIdentificator {

    private final String supportedVersion;
    private String softwareVersion;

    public CeaDeviceIdentificator(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }

    /**
     * The type whose protocol version equals the supported version, or UNKNOWN_DEVICE when none
     * does (a null version included).
     */
    public CeaDeviceType getIdentity() {
        if (supportedVersion != null) {
            for (CeaDeviceType type : CeaDeviceType.values()) {
                if (type.getProtocolVersion().equals(supportedVersion)) {
                    return type;
                }
            }
        }
        PIMSLogger.INSTANCE.v("getIdentity: unknown version " + supportedVersion);
        return CeaDeviceType.UNKNOWN_DEVICE;
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
