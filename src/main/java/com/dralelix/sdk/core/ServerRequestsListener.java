package com.dralelix.sdk.core;

import java.util.ArrayList;

/** Results of the {@link ServerRequests}: information on units and objects. */
interface ServerRequestsListener {
    /** The object's description (name, location, picture...) is known. */
    void onDQObjectInfoReceived(DQObject dqObject);

    void onRequestErrorForDQObjectId(String dqObjectId, DQError error);

    /**
     * What the unit of that serial is: the object it serves, its transports (hardware ids) and
     * device subtypes.
     */
    void onDQUnitInfoReceived(String serial, String objectId, ArrayList<Integer> connectivity, ArrayList<Integer> subtypes);
}
