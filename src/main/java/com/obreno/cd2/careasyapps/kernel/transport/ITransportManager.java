/*
 * Declares the contract every transport implements: connecting to a CeaEndpoint, starting and
 * stopping discovery with completion callbacks, sending raw bytes, registering data and connection
 * listeners, and tearing down through disconnect, clearListeners, prepareManagerForDiscard and
 * discard.
 */
package com.obreno.cd2.careasyapps.kernel.transport;

import com.obreno.cd2.careasyapps.kernel.endpoints.CeaEndpoint;

public interface ITransportManager {

    void connect(CeaEndpoint cea);

    void disconnect();

    void stopDiscover(ITransportCompletionCallback cbStopDiscover);

    boolean isConnected();

    void discard();

    void clearListeners();

    void discover(ITransportCompletionCallback cbDiscover);

    String getNetworkId();

    boolean sendData(byte[] data);

    void addDataCallback(ITransportDataCallback transportDataCallback);

    void removeDataCallback(ITransportDataCallback cb);

    void addConnectionCallback(ITransportConnectionCallback connectionCallback);

    void removeConnectionCallback(ITransportConnectionCallback cb);

    void prepareManagerForDiscard();
}
