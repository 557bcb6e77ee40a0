package com.obreno.cd2.careasyapps.devices.SmartApps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;

/**
 * Build parameters of the SmartApps devices. A SMART_APPS factory accepts only this type.
 */
public class CeaSmartAppsDeviceBuildParameters extends CeaDeviceBuildParameters {
}
