/*
 * Gson binding target for the back office's maintenance details answer. The maintenance list maps
 * from the JSON key of the same name, and the update requirements map from management_update
 * through @SerializedName.
 */
package com.peldeto.bouser.mym.bo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Maintenance messages and update requirements published by the back office.
 */
public class MaintenanceDetailsResponseBO {

    /**
     * Gson leaves this field null when the key is absent from the JSON, so readers must handle
     * null as well as an empty list.
     */
    private List<MaintenanceValues> maintenance;
    @SerializedName("management_update")
    private ManagementUpdateValues managementUpdateValues;

    public List<MaintenanceValues> getMaintenance() { return maintenance; }
    public void setMaintenance(List<MaintenanceValues> maintenance) { this.maintenance = maintenance; }
    public ManagementUpdateValues getManagementUpdateValues() { return managementUpdateValues; }
    public void setManagementUpdateValues(ManagementUpdateValues managementUpdateValues) { this.managementUpdateValues = managementUpdateValues; }
}
