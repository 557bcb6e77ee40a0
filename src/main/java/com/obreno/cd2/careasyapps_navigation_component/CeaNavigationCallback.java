package com.obreno.cd2.careasyapps_navigation_component;

/**
 * Navigation state of the head unit, posted on the main thread.
 */
public interface CeaNavigationCallback {
    void initCompleted();

    void navigationEnabled(boolean enabled);

    void etaValueUpdateInSeconds(int seconds);

    void notifyInnerGeofencing(boolean inside);

    void notifyNewStage(String stage);

    void onError(CeaNavigationError error);
}
