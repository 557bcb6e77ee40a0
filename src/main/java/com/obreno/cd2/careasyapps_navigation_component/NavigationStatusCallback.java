package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Outcome of sending a destination read from a link or text: the location found and what became
 * of it.
 */
public interface NavigationStatusCallback {
    void result(CeaNavigationLocation location, CeaNavigationStatus status);

    void error(CeaNavigationError error);
}
