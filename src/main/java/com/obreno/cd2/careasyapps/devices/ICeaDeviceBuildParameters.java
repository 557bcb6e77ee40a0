package com.obreno.cd2.careasyapps.devices;

/**
 * Marker for the extra parameters a factory hands to every device it builds.
 */
public interface ICeaDeviceBuildParameters {
}
