package fr.cynenex.scanmycar.plugin;

import java.util.Map;

/**
 * Receives the analytics tags of the consultation (pageName, eventCategory, eventAction,
 * eventLabel...).
 */
public interface ScanMyCarAnalyticsListener {

    void handleAnalyticsEvent(Map<Object, Object> attributes);
}
