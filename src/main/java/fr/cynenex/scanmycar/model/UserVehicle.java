package fr.cynenex.scanmycar.model;

import fr.cynenex.scanmycar.plugin.UserVehicleStatus;
import fr.cynenex.scanmycar.plugin.VehicleState;

import java.util.Date;

/**
 * A vehicle of the user in ScanMyCar (uuid is its VIN) and the state of its documentation pack:
 * which model and edition it is, the LCDV it was resolved from, where the pack was extracted, its
 * publication date and language, and whether the consultation already extracted its data.
 * newLanguage is the language a pending update brings ("unknown" when the pack is already in the
 * consultation language). version is the storage format version (DataWorkerManager).
 */
public class UserVehicle {

    public String uuid;
    public String idModel;
    public String idEdition;
    public String direction;
    public String lcdvBase = "";
    public String attributes = "";
    public String pathToConfiguration;
    public Date date;
    public String location;
    public String destination;
    public String image;
    public String language = "";
    public String newLanguage;
    public String state = VehicleState.NOT_DOWNLOADED.name();
    public boolean isExtractedData;
    public int version;
    public String documentId;
    /**
     * Configuration resolved from the LCDV, as JSON; not stored.
     */
    public String configuration;

    /**
     * UPDATE_DETECTED when a newer pack or a pack in the new consultation language is waiting,
     * otherwise the status of the stored state.
     */
    public UserVehicleStatus getVehicleStatus() {
        if (VehicleState.READY.name().equals(state) && newLanguage != null && !newLanguage.isEmpty() && !"unknown".equals(newLanguage)) {
            return UserVehicleStatus.UPDATE_DETECTED;
        }
        return VehicleState.READY.getUserVehicleStatusFromType(state);
    }
}
