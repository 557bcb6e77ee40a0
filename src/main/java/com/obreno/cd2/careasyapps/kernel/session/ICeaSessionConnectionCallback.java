package com.obreno.cd2.careasyapps.kernel.session;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;

/**
 * Connection events of a session. onConnect(String) carries the answer to the handshake.
 */
public interface ICeaSessionConnectionCallback {
    void discoverStarted();

    void onEndpointFound(CeaEndpoint endpoint);

    void onConnect();

    void onConnect(String message);

    void onError(CeaError error);
}
