package com.peldeto.mmx.car.protocol.icarprotocol.bo;

/**
 * A trip of a connected car between two car states. distance is -1 for a trip the car did not
 * measure reliably (an invalid trip). source names where the trip comes from ("BTA",
 * "SMARTAPPS_V1", "MERGED"...).
 */
public class TripBO {

    private long idTrip;
    private String carID;
    private float consumption;
    /**
     * Duration in seconds.
     */
    private long length;
    private float distance;
    private CarInfoBO carInfoStart;
    private CarInfoBO carInfoEnd;
    private String source;
    private float pricePerLiter;
    /**
     * -1 when the trip has no category.
     */
    private int categoryId = -1;

    public long getIdTrip() { return idTrip; }
    public void setIdTrip(long idTrip) { this.idTrip = idTrip; }
    public String getCarID() { return carID; }
    public void setCarID(String carID) { this.carID = carID; }
    public float getConsumption() { return consumption; }
    public void setConsumption(float consumption) { this.consumption = consumption; }
    public long getLength() { return length; }
    public void setLength(long length) { this.length = length; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public CarInfoBO getCarInfoStart() { return carInfoStart; }
    public void setCarInfoStart(CarInfoBO carInfoStart) { this.carInfoStart = carInfoStart; }
    public CarInfoBO getCarInfoEnd() { return carInfoEnd; }
    public void setCarInfoEnd(CarInfoBO carInfoEnd) { this.carInfoEnd = carInfoEnd; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public float getPricePerLiter() { return pricePerLiter; }
    public void setPricePerLiter(float pricePerLiter) { this.pricePerLiter = pricePerLiter; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
}
