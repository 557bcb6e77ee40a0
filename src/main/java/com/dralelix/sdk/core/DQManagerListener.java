/*
 * Callbacks of the manager, which asks this listener for its context when it is set and stores
 * that context as the SDK's shared one. Discovery events arrive here, and the other methods carry
 * object events with the object added.
 */
package com.dralelix.sdk.core;

import android.content.Context;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Events of the manager: discovery, and the events of every object it created. */
public interface DQManagerListener {
    /** Context the SDK uses while this listener is set. */
    Context provideApplicationContext();

    /**
     * The manager's notification skips this call while it is not discovering or when no listener
     * is set.
     */
    void onNewObjectDiscovered(DQObject obj);

    /**
     * This also reports an exception thrown by a discoverer's startDiscovering, with code
     * Integer.MAX_VALUE and the exception's message, and the remaining discoverers still start.
     */
    void onDiscoveryError(DQError error);

    void onObjectConnected(DQObject obj);

    void onObjectDisconnected(DQObject obj);

    void onObjectConnectionFail(DQObject obj, DQError error);

    void onObjectPropertiesUpdated(DQObject obj);

    void onDataReceived(DQObject obj, Map<DQProperty, List<DQData>> propertyMap);

    void onWriteRequestACKed(DQObject obj, Map<? extends DQProperty, ? extends DQData> propertyMap);

    void onWriteRequestACKError(DQObject obj, Map<? extends DQProperty, ? extends DQData> propertyMap, DQError error);

    void onCommandRequestACKed(DQObject obj, DQRequestType requestType, Collection<? extends DQProperty> properties);

    void onCommandRequestACKError(DQObject obj, DQRequestType requestType, Collection<? extends DQProperty> properties, DQError error);

    void onErrorOccurred(DQError error);
}
