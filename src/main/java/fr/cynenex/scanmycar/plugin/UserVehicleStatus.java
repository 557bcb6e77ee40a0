package fr.cynenex.scanmycar.plugin;

/**
 * State of a vehicle's documentation as the app shows it.
 */
public enum UserVehicleStatus {
    NOT_DOWNLOADED,
    DOWNLOAD_IN_PROGRESS,
    READY,
    UPDATE_DETECTED,
    FAILED,
    VEHICLE_NOT_FOUND
}
