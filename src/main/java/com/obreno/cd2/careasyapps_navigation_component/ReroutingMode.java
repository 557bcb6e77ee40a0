package com.obreno.cd2.careasyapps_navigation_component;

/**
 * How the head unit navigation reroutes, sent by ordinal.
 */
public enum ReroutingMode {
    AUTOMATIC,
    ON_REQUEST,
    NEVER
}
