/*
 * Groups one trip's id, vin, timestamp and ordered list of Position samples, which Gson reads from
 * keys named like the fields.
 */
package com.peldeto.carprotocol.bta.rest.mapping;

import java.util.List;

/**
 * The positions recorded during one BTA trip.
 */
public class BTAPositionTrip {

    private String id;
    private String vin;
    private long timestamp;
    /**
     * Stays null when the response has no positions key.
     */
    private List<Position> positions;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public List<Position> getPositions() { return positions; }
    public void setPositions(List<Position> positions) { this.positions = positions; }
}
