package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Outcome of sending a known location to the head unit.
 */
public interface NavigationSimpleStatusCallback {
    void result(CeaNavigationStatus status);

    void error(CeaNavigationError error);
}
