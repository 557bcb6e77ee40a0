package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the maintenance details could not be read nor found in the cache.
 */
public class MaintenanceDetailsErrorEvent extends BaseErrorEvent {

    public MaintenanceDetailsErrorEvent() {
    }
}
