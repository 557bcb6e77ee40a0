package com.obreno.cd2.careasyapps_navigation_component;

import java.util.List;
import java.util.Map;

/**
 * Outcome of a geocoding query: the coordinates found under "Result", and the address fields.
 */
public interface CeaNavigationQueryCompletionCallback {
    void onResult(Map<String, List<CeaNavigationLatLong>> coordinates, Map<String, String> address);

    void onError(CeaNavigationError error);
}
