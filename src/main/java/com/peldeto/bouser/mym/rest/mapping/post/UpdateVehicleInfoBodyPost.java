/*
 * Copies the car readings out of a SendingCarData once, at construction, into final fields that
 * Gson serializes next to the token and site code. Later changes to the source object are not
 * seen.
 */
package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;
import com.peldeto.bouser.mym.bo.SendingCarData;

/**
 * Body of the car data update: the mileage read from the car (and when, in seconds) and the
 * maintenance countdown the car reports.
 */
public class UpdateVehicleInfoBodyPost extends BaseBodyPost {

    @SerializedName("mileage")
    private final long mileage;
    @SerializedName("mileage_date")
    private final long mileageDate;
    @SerializedName("next_maintenance_days")
    private final int nextMaintenanceDays;
    @SerializedName("next_maintenance_distance")
    private final long nextMaintenanceDistance;
    @SerializedName("maintenance_passed")
    private final boolean maintenancePassed;

    /**
     * data must not be null, since each of its getters is called here.
     */
    public UpdateVehicleInfoBodyPost(String token, String siteCode, SendingCarData data) {
        super(token, siteCode);
        this.mileage = data.getMileage();
        // Milliseconds become whole seconds by integer division, so 1 700 000 001 999 ms gives 1
        // 700 000 001 s. A missing date is sent as 0 rather than left out.
        this.mileageDate = data.getDate() == null ? 0 : data.getDate().getTime() / 1000;
        this.nextMaintenanceDays = data.getNextMaintenanceDays();
        this.nextMaintenanceDistance = data.getNextMaintenanceDistance();
        this.maintenancePassed = data.isMaintenancePassed();
    }

    public long getMileage() { return mileage; }
    public long getMileageDate() { return mileageDate; }
    public int getNextMaintenanceDays() { return nextMaintenanceDays; }
    public long getNextMaintenanceDistance() { return nextMaintenanceDistance; }
    public boolean isMaintenancePassed() { return maintenancePassed; }
}
