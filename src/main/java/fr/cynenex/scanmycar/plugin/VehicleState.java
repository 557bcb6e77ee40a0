package fr.cynenex.scanmycar.plugin;

/**
 * State of a vehicle's documentation pack, stored by name with the vehicle. UPDATE means a newer
 * pack is published; FAILED_INSUFFICIENT_SPACE that the last download lacked storage.
 */
public enum VehicleState {
    NOT_DOWNLOADED,
    DOWNLOAD_IN_PROGRESS,
    READY,
    UPDATE,
    FAILED,
    FAILED_INSUFFICIENT_SPACE;

    /**
     * The status shown for a stored state name; an unknown or null name means the pack was never
     * downloaded.
     */
    public UserVehicleStatus getUserVehicleStatusFromType(String state) {
        if (state == null) {
            return UserVehicleStatus.NOT_DOWNLOADED;
        }
        switch (state) {
            case "DOWNLOAD_IN_PROGRESS":
                return UserVehicleStatus.DOWNLOAD_IN_PROGRESS;
            case "READY":
                return UserVehicleStatus.READY;
            case "UPDATE":
                return UserVehicleStatus.UPDATE_DETECTED;
            case "FAILED":
            case "FAILED_INSUFFICIENT_SPACE":
                return UserVehicleStatus.FAILED;
            default:
                return UserVehicleStatus.NOT_DOWNLOADED;
        }
    }
}
