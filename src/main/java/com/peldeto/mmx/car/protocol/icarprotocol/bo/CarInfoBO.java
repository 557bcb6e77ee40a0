/*
 * Carries one snapshot of a car's state as plain fields with getters and setters, and derives one
 * value from them: the date of the next maintenance. The two maintenance counts start at -1 for
 * unknown. Every other number starts at 0 and every reference at null, so an unset position,
 * mileage or fuel value reads as 0.
 */
package com.peldeto.mmx.car.protocol.icarprotocol.bo;

import java.util.Date;

/**
 * State of a car at one moment (start or end of a trip, or a status report): position, mileage,
 * fuel, the destination set in the navigation and the maintenance countdown.
 */
public class CarInfoBO {

    private String carID;
    private Date dateInfo;
    private float mileage;
    private String address;
    private float latitude;
    private float longitude;
    private float fuelLevel;
    private float fuelAutonomy;
    private String destinationAddress;
    private float destinationLatitude;
    private float destinationLongitude;
    /**
     * -1 when unknown.
     */
    private int nextMaintenanceDays = -1;
    /**
     * -1 when unknown.
     */
    private int nextMaintenanceDistance = -1;
    private boolean maintenancePassed;

    public String getCarID() { return carID; }
    public void setCarID(String carID) { this.carID = carID; }
    public Date getDateInfo() { return dateInfo; }
    public void setDateInfo(Date dateInfo) { this.dateInfo = dateInfo; }
    public float getMileage() { return mileage; }
    public void setMileage(float mileage) { this.mileage = mileage; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
    public float getFuelLevel() { return fuelLevel; }
    public void setFuelLevel(float fuelLevel) { this.fuelLevel = fuelLevel; }
    public float getFuelAutonomy() { return fuelAutonomy; }
    public void setFuelAutonomy(float fuelAutonomy) { this.fuelAutonomy = fuelAutonomy; }
    public String getDestinationAddress() { return destinationAddress; }
    public void setDestinationAddress(String destinationAddress) { this.destinationAddress = destinationAddress; }
    public float getDestinationLatitude() { return destinationLatitude; }
    public void setDestinationLatitude(float destinationLatitude) { this.destinationLatitude = destinationLatitude; }
    public float getDestinationLongitude() { return destinationLongitude; }
    public void setDestinationLongitude(float destinationLongitude) { this.destinationLongitude = destinationLongitude; }
    /**
     * The setters accept any value; a negative count set here makes getNextMaintenanceAsDate
     * return null.
     */
    public int getNextMaintenanceDays() { return nextMaintenanceDays; }
    public void setNextMaintenanceDays(int nextMaintenanceDays) { this.nextMaintenanceDays = nextMaintenanceDays; }
    /**
     * Only the day count feeds getNextMaintenanceAsDate; the distance is carried as is.
     */
    public int getNextMaintenanceDistance() { return nextMaintenanceDistance; }
    public void setNextMaintenanceDistance(int nextMaintenanceDistance) { this.nextMaintenanceDistance = nextMaintenanceDistance; }
    public boolean isMaintenancePassed() { return maintenancePassed; }
    public void setMaintenancePassed(boolean maintenancePassed) { this.maintenancePassed = maintenancePassed; }

    /**
     * The day of the next maintenance: dateInfo plus nextMaintenanceDays; null when either is
     * unknown.
     */
    public Date getNextMaintenanceAsDate() {
        // Any negative day count counts as unknown, not just -1; 0 days gives dateInfo itself.
        if (dateInfo == null || nextMaintenanceDays < 0) {
            return null;
        }
        // The 24L makes the product long arithmetic, so large counts do not overflow int: 30 days
        // gives 30 × 86,400,000 = 2,592,000,000 ms, beyond the int maximum of 2,147,483,647. The
        // result is an exact multiple of 24 hours, so across a daylight-saving change the local
        // clock time shifts by an hour.
        return new Date(dateInfo.getTime() + nextMaintenanceDays * 24L * 60 * 60 * 1000);
    }
}
