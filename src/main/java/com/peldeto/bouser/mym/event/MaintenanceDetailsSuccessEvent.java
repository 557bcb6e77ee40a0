/*
 * Immutable success event that holds a single MaintenanceDetailsResponseBO. Although the field is
 * named list, its type is that one response object, not a java.util.List.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.MaintenanceDetailsResponseBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the maintenance details, fresh or from the cache.
 */
public class MaintenanceDetailsSuccessEvent extends BaseSuccessEvent {

    /**
     * Stored as given and returned unchanged by getList.
     */
    private final MaintenanceDetailsResponseBO list;

    public MaintenanceDetailsSuccessEvent(MaintenanceDetailsResponseBO list) {
        this.list = list;
    }

    public MaintenanceDetailsResponseBO getList() {
        return list;
    }
}
