/*
 * Gson binding target for one back office maintenance message. @SerializedName maps the snake_case
 * keys os_type, maintenance_type, maintenance_start_date and maintenance_end_date onto camelCase
 * fields, while title and message match by name. Nothing in this class parses or compares the
 * values.
 */
package com.peldeto.bouser.mym.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A maintenance message of the back office: the OS it concerns ("android", "ios" or "all"), its
 * kind ("blocking", "mandatory_update"...), its texts and when it is shown.
 */
public class MaintenanceValues {

    @SerializedName("os_type")
    private String osType;
    @SerializedName("maintenance_type")
    private String maintenanceType;
    private String title;
    private String message;
    /**
     * The value is kept as the raw JSON string because no date parsing happens in this class;
     * callers parse or display it as received.
     */
    @SerializedName("maintenance_start_date")
    private String maintenanceStartDateLabel;
    /**
     * Uses the same raw string form as the start date; a missing key leaves the field null.
     */
    @SerializedName("maintenance_end_date")
    private String maintenanceEndDateLabel;

    public String getOsType() { return osType; }
    public void setOsType(String osType) { this.osType = osType; }
    public String getMaintenanceType() { return maintenanceType; }
    public void setMaintenanceType(String maintenanceType) { this.maintenanceType = maintenanceType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getMaintenanceStartDateLabel() { return maintenanceStartDateLabel; }
    public void setMaintenanceStartDateLabel(String maintenanceStartDateLabel) { this.maintenanceStartDateLabel = maintenanceStartDateLabel; }
    public String getMaintenanceEndDateLabel() { return maintenanceEndDateLabel; }
    public void setMaintenanceEndDateLabel(String maintenanceEndDateLabel) { this.maintenanceEndDateLabel = maintenanceEndDateLabel; }
}
