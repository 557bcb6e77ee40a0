package fr.cynenex.scanmycar.plugin;

import fr.cynenex.scanmycar.core.DataEvent;

/**
 * Receives the ScanMyCar events; data may be null.
 */
public interface ScanMyCarListener {

    void handleEvent(Event event, DataEvent data);
}
