package com.obreno.cd2.careasyapps.kernel.transport;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * Bytes read from the link, exactly as they arrived, and read errors.
 */
public interface ITransportDataCallback {
    void onData(byte[] data);

    void onError(CeaError error);
}
