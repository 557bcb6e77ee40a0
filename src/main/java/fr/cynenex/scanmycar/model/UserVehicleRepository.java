package fr.cynenex.scanmycar.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's vehicles kept in memory, by uuid.
 */
public class UserVehicleRepository {

    public final Map<String, UserVehicle> mapUserVehicles = new LinkedHashMap<>();
}
