package com.obreno.cd2.careasyapps_navigation_component;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * Events of one signal handler: its subscription succeeded, its value changed, or it failed.
 */
interface HandlerCallback {
    void onSuccess();

    void onResultValueUpdated(String propertyValue);

    void onError(CeaError error);
}
