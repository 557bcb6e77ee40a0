package com.peldeto.carprotocol.bta.rest.mapping;

import com.google.gson.annotations.SerializedName;

/**
 * A position sent by the BTA box: coordinates, timestamp in seconds, and the box state when it
 * was taken (gmp_state: car running, parked...).
 */
public class Position {

    private Coordinates coordinates;
    private long timestamp;
    @SerializedName("gmp_state")
    private int gmpState;

    public Coordinates getCoordinates() { return coordinates; }
    public void setCoordinates(Coordinates coordinates) { this.coordinates = coordinates; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getGmpState() { return gmpState; }
    public void setGmpState(int gmpState) { this.gmpState = gmpState; }

    public static class Coordinates {
        private float latitude;
        private float longitude;

        public float getLatitude() { return latitude; }
        public void setLatitude(float latitude) { this.latitude = latitude; }
        public float getLongitude() { return longitude; }
        public void setLongitude(float longitude) { this.longitude = longitude; }
    }
}
