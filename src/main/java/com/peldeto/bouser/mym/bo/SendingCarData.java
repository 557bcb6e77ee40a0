package com.peldeto.bouser.mym.bo;

import java.util.Date;

/**
 * Data read from a car and sent to the back office: its mileage, when it was read, and the
 * maintenance countdown reported by the car (-1 when unknown).
 */
public class SendingCarData {

    private long mileage;
    private Date date;
    private int nextMaintenanceDays = -1;
    private long nextMaintenanceDistance = -1;
    private boolean maintenancePassed;

    public long getMileage() { return mileage; }
    public void setMileage(long mileage) { this.mileage = mileage; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public int getNextMaintenanceDays() { return nextMaintenanceDays; }
    public void setNextMaintenanceDays(int nextMaintenanceDays) { this.nextMaintenanceDays = nextMaintenanceDays; }
    public long getNextMaintenanceDistance() { return nextMaintenanceDistance; }
    public void setNextMaintenanceDistance(long nextMaintenanceDistance) { this.nextMaintenanceDistance = nextMaintenanceDistance; }
    public boolean isMaintenancePassed() { return maintenancePassed; }
    public void setMaintenancePassed(boolean maintenancePassed) { this.maintenancePassed = maintenancePassed; }
}
