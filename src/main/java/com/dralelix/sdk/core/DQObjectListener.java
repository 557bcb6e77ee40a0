/*
 * Receives the events of one object, set through DQObject.setListener: a connect call ends in
 * onConnectionEstablished or onConnectionFailed, and values asked for by read or subscribe come
 * through onDataReceived.
 */
package com.dralelix.sdk.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Events of one connected object. */
public interface DQObjectListener {
    void onErrorOccurred(DQError error);

    void onConnectionEstablished();

    void onConnectionFailed(DQError error);

    void onDisconnection();

    void onPropertiesUpdated();

    /** Values received, per property, in arrival order. */
    void onDataReceived(Map<DQProperty, List<DQData>> propertyMap);

    /**
     * Reports writes sent with requiresAck set, keyed by property.
     */
    void onWriteRequestACKed(Map<? extends DQProperty, DQData> propertyMap);

    void onWriteRequestACKError(Map<? extends DQProperty, DQData> propertyMap, DQError error);

    /**
     * reqType tells whether a READ, SUBSCRIBE or UNSUBSCRIBE request sent with requiresAck was
     * acknowledged.
     */
    void onCommandRequestACKed(DQRequestType reqType, Collection<DQProperty> propertyList);

    void onCommandRequestACKError(DQRequestType reqType, Collection<DQProperty> propertyList, DQError error);
}
