package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Route preference of the head unit navigation, sent by ordinal.
 */
public enum RouteType {
    FASTEST,
    SHORTEST,
    ECONOMIC
}
