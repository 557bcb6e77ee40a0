package fr.cynenex.scanmycar.plugin;

import android.os.Bundle;

/**
 * Receives the log events of the consultation, with their parameters.
 */
public interface ScanMyCarLogEventListener {

    void handleLogEvent(String eventName, Bundle params);
}
