package com.obreno.cd2.careasyapps;

/**
 * Kind of devices a factory builds. SMART_APPS devices are reached over Bluetooth.
 */
public enum CeaCapability {
    SMART_APPS
}
