package fr.cynenex.scanmycar.plugin;

import fr.cynenex.scanmycar.core.ScanMyCarManager;
import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.workers.DataWorkerManager;

/**
 * Brings the stored vehicles to the current storage version. A vehicle of an older version keeps
 * its pack but loses its extracted data, which the consultation rebuilds.
 */
public class ScanMyCarMigrationService {

    public static ScanMyCarMigrationService newInstance() {
        return new ScanMyCarMigrationService();
    }

    public void make() {
        ScanMyCarManager manager = ScanMyCarManager.getInstance();
        for (UserVehicle vehicle : manager.getAllVehicles()) {
            if (vehicle.version < DataWorkerManager.USER_VEHICLE_VERSION) {
                vehicle.version = DataWorkerManager.USER_VEHICLE_VERSION;
                vehicle.isExtractedData = false;
                if (vehicle.newLanguage == null) {
                    vehicle.newLanguage = "unknown";
                }
                manager.saveUserVehicle(vehicle);
            }
        }
    }
}
