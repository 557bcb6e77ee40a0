package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Outcome of a navigation request that returns no data.
 */
public interface CeaNavigationSimpleCallback {
    void onSuccess();

    void onError(CeaNavigationError error);
}
