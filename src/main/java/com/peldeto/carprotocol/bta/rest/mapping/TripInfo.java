/*
 * Carries one trip's consumption, start and end times, mileages, addresses and coordinates,
 * destination address, fuel autonomy, fuel level and a trusted flag. Gson fills them from the
 * snake_case keys in the annotations, and fills id, consumption and trusted from keys named like
 * the fields.
 */
package com.peldeto.carprotocol.bta.rest.mapping;

import com.google.gson.annotations.SerializedName;

/**
 * A trip as the BTA box reports it. Dates are in seconds. trusted is false when the box could not
 * measure the distance reliably.
 */
public class TripInfo {

    private String id;
    private float consumption;
    /**
     * endDate minus startDate gives the trip's length in seconds, the form that
     * getConvertedAverageSpeed's long durationInSec takes; for 1000 and 1900 that is 900 s.
     */
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    @SerializedName("start_mileage")
    private float startMileage;
    @SerializedName("end_mileage")
    private float endMileage;
    /**
     * Address strings stay null when their key is missing, while the numeric fields fall back to 0
     * instead.
     */
    @SerializedName("start_address")
    private String startAddress;
    /**
     * Coordinates stay 0 when their key is absent, and that cannot be told apart from a reported 0
     * value.
     */
    @SerializedName("start_latitude")
    private float startLatitude;
    @SerializedName("start_longitude")
    private float startLongitude;
    @SerializedName("end_address")
    private String endAddress;
    @SerializedName("end_latitude")
    private float endLatitude;
    @SerializedName("end_longitude")
    private float endLongitude;
    @SerializedName("dest_address")
    private String destAddress;
    @SerializedName("fuel_autonomy")
    private float fuelAutonomy;
    @SerializedName("fuel_level")
    private float fuelLevel;
    /**
     * Gson builds TripInfo through its implicit no-argument constructor, so this initializer runs
     * and a response without a trusted key yields true; an explicit false in the JSON overwrites
     * it.
     */
    private boolean trusted = true;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public float getConsumption() { return consumption; }
    public void setConsumption(float consumption) { this.consumption = consumption; }
    public long getStartDate() { return startDate; }
    public void setStartDate(long startDate) { this.startDate = startDate; }
    public long getEndDate() { return endDate; }
    public void setEndDate(long endDate) { this.endDate = endDate; }
    public float getStartMileage() { return startMileage; }
    public void setStartMileage(float startMileage) { this.startMileage = startMileage; }
    public float getEndMileage() { return endMileage; }
    public void setEndMileage(float endMileage) { this.endMileage = endMileage; }
    public String getStartAddress() { return startAddress; }
    public void setStartAddress(String startAddress) { this.startAddress = startAddress; }
    public float getStartLatitude() { return startLatitude; }
    public void setStartLatitude(float startLatitude) { this.startLatitude = startLatitude; }
    public float getStartLongitude() { return startLongitude; }
    public void setStartLongitude(float startLongitude) { this.startLongitude = startLongitude; }
    public String getEndAddress() { return endAddress; }
    public void setEndAddress(String endAddress) { this.endAddress = endAddress; }
    public float getEndLatitude() { return endLatitude; }
    public void setEndLatitude(float endLatitude) { this.endLatitude = endLatitude; }
    public float getEndLongitude() { return endLongitude; }
    public void setEndLongitude(float endLongitude) { this.endLongitude = endLongitude; }
    public String getDestAddress() { return destAddress; }
    public void setDestAddress(String destAddress) { this.destAddress = destAddress; }
    public float getFuelAutonomy() { return fuelAutonomy; }
    public void setFuelAutonomy(float fuelAutonomy) { this.fuelAutonomy = fuelAutonomy; }
    public float getFuelLevel() { return fuelLevel; }
    public void setFuelLevel(float fuelLevel) { this.fuelLevel = fuelLevel; }
    public boolean isTrusted() { return trusted; }
    public void setTrusted(boolean trusted) { this.trusted = trusted; }
}
