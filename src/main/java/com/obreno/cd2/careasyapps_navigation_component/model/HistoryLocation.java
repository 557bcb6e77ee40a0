/*
 * Mutable record filled through setters after the no-argument constructor; latitude, longitude and
 * timestamp stay 0 and address stays null until they are set.
 */
package com.obreno.cd2.careasyapps_navigation_component.model;

/**
 * A destination pushed to the head unit: where, when (epoch milliseconds), its address and how
 * the user rated it as a suggestion.
 */
public class HistoryLocation {

    private double latitude;
    private double longitude;
    private long timestamp;
    private String address;
    /**
     * The rating starts at 0, so adding a delta to a fresh entry gives the delta itself; after
     * setRating(null), arithmetic on getRating() would unbox null and throw.
     */
    private Integer rating = 0;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        // A missing address is still printed in quotes, as 'null'.
        return "HistoryLocation{latitude=" + latitude + ", longitude=" + longitude + ", timestamp=" + timestamp
                + ", address='" + address + "', rating=" + rating + "}";
    }
}
