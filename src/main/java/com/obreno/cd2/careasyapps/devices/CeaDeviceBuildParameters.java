package com.obreno.cd2.careasyapps.devices;

/**
 * Base of the build parameters of one device family.
 */
public abstract class CeaDeviceBuildParameters implements ICeaDeviceBuildParameters {
}
