package com.obreno.cd2.careasyapps_navigation_component;

/**
 * State of a route stage (PENDING, CURRENT, FINISHED) and outcome of a destination send (SENT,
 * NOT_AVAILABLE when the head unit has no navigation, STORE when the destination is kept for
 * later).
 */
public enum CeaNavigationStatus {
    PENDING,
    CURRENT,
    FINISHED,
    SENT,
    NOT_AVAILABLE,
    STORE
}
