package fr.cynenex.scanmycar.core;

/**
 * Data sent with a ScanMyCar event; its payload depends on the event (a JSON object with the
 * vehicle uuid, and the progress for downloads).
 */
public interface DataEvent {

    Object getPayload();
}
