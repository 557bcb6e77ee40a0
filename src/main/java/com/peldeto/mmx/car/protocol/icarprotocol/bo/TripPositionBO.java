package com.peldeto.mmx.car.protocol.icarprotocol.bo;

/**
 * One recorded position of a trip. date is the timestamp of the trip the position belongs to, in
 * seconds.
 */
public class TripPositionBO {

    private String vin;
    private long idTrip;
    private float latitude;
    private float longitude;
    private long date;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public long getIdTrip() { return idTrip; }
    public void setIdTrip(long idTrip) { this.idTrip = idTrip; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}
