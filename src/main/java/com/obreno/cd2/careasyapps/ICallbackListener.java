package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

import java.util.Map;

/**
 * Outcome of one request to a device: the parsed signal values, or an error.
 */
public interface ICallbackListener {
    void result(CeaDevice device, Map<Object, Object> result);

    void error(CeaDevice device, CeaError error);
}
