/*
 * Receives the car's latest mileage, fuel level, remaining autonomy and update time from a BTA
 * response, with Gson filling each field from the snake_case key named in its annotation.
 */
package com.peldeto.carprotocol.bta.rest.mapping;

import com.google.gson.annotations.SerializedName;

/**
 * Last state of the car reported by its BTA box. lastUpdate is in seconds.
 */
public class BTAInformation {

    /**
     * Each float stays 0 when its key is absent, which looks the same as a reported zero.
     */
    @SerializedName("total_mileage")
    private float totalMileage;
    @SerializedName("fuel_level")
    private float fuelLevel;
    @SerializedName("residual_autonomy")
    private float residualAutonomy;
    /**
     * Multiply by 1000 before building a java.util.Date, which takes milliseconds.
     */
    @SerializedName("last_update")
    private long lastUpdate;

    public float getTotalMileage() { return totalMileage; }
    public void setTotalMileage(float totalMileage) { this.totalMileage = totalMileage; }
    public float getFuelLevel() { return fuelLevel; }
    public void setFuelLevel(float fuelLevel) { this.fuelLevel = fuelLevel; }
    public float getResidualAutonomy() { return residualAutonomy; }
    public void setResidualAutonomy(float residualAutonomy) { this.residualAutonomy = residualAutonomy; }
    public long getLastUpdate() { return lastUpdate; }
    public void setLastUpdate(long lastUpdate) { this.lastUpdate = lastUpdate; }
}
