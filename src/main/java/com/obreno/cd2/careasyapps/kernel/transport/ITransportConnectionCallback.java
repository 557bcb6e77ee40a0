/*
 * Receives a transport's discovery, connect and disconnect events and its errors.
 */
package com.obreno.cd2.careasyapps.kernel.transport;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;

import java.util.List;

/**
 * Endpoint and link events of a transport.
 */
public interface ITransportConnectionCallback {
    void onEndpointFound(CeaEndpoint endpoint);

    /**
     * Lost endpoints arrive as a list of id strings, while found ones arrive one CeaEndpoint at a
     * time.
     */
    void onEndpointDissappeared(List<String> endpointIds);

    void onConnect(CeaEndpoint endpoint);

    void onDisconnect(CeaError error);

    void onError(CeaError error);
}
