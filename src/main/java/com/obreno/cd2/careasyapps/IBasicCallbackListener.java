package com.obreno.cd2.careasyapps;

import java.util.Map;

/**
 * Outcome of a request that does not involve a device, such as a certificate download.
 */
public interface IBasicCallbackListener {
    void result(Map result);

    void error(CeaError error);
}
