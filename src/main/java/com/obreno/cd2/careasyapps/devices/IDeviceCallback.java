package com.obreno.cd2.careasyapps.devices;

/**
 * Marker of the callbacks a device of type T reports its events to.
 */
public interface IDeviceCallback<T extends Device> {
}
