package com.obreno.cd2.careasyapps.devices.SmartApps;

/**
 * Harman head unit range, read from the second letter of its software version ('M' or 'H').
 */
public enum HarmanSoftwareType {
    MID,
    HIGH,
    UNKNOWN
}
