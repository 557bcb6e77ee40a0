package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

/**
 * A listener that is also told the progress events of the request.
 */
public interface IEventCallbackListener extends ICallbackListener {
    void ceaEvent(CeaDevice device, CeaEvent event);
}
