package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Coordinates resolved from a link or text, with their address.
 */
public interface GetCoordinatesCallback {
    void result(CeaNavigationLocation location);

    void error(CeaNavigationError error);
}
