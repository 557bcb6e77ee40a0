package com.peldeto.carprotocol.bta.rest.mapping;

import java.util.List;

/**
 * The BTA trips of a car between two dates.
 */
public class TripsResponse {

    private List<TripInfo> trips;

    public List<TripInfo> getTrips() { return trips; }
    public void setTrips(List<TripInfo> trips) { this.trips = trips; }
}
