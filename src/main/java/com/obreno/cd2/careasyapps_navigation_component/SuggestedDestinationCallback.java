package com.obreno.cd2.careasyapps_navigation_component;

/**
 * The suggested destination, or null when there is none.
 */
public interface SuggestedDestinationCallback {
    void result(CeaNavigationLocation location);
}
