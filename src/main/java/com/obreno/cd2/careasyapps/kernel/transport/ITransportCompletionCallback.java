package com.obreno.cd2.careasyapps.kernel.transport;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * Completion of a transport operation such as starting or stopping discovery.
 */
public interface ITransportCompletionCallback {
    void result();

    void error(CeaError error);
}
