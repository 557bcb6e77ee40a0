package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.devices.CeaDevice;

/**
 * success confirms the subscription; every notification afterwards arrives through result.
 */
public interface ISubscribeCallbackListener extends ICallbackListener {
    void success(CeaDevice device);
}
