package fr.cynenex.scanmycar.plugin;

/**
 * Events ScanMyCar sends to its listeners (and to the consultation web page).
 */
public enum Event {
    SUCCESS_INITIALIZE,
    CONSULTATION_IS_READY,
    CLOSE_CONSULTATION,
    VEHICLE_ADDED,
    VEHICLE_NOT_FOUND,
    VEHICLE_SELECTED_NOT_FOUND,
    VEHICLE_UPDATE_DETECTED,
    DOWNLOAD_VEHICLE_PROGRESS,
    DOWNLOAD_VEHICLE_COMPLETE,
    DOWNLOAD_VEHICLE_FAILED
}
