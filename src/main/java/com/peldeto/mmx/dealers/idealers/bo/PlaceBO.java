/*
 * Holds a postal address and its latitude and longitude, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the four strings and then the two doubles, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * lists of calls have to stay in step, because a Parcel carries no field names.
 */
package com.peldeto.mmx.dealers.idealers.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A postal address with its coordinates.
 */
public class PlaceBO implements Parcelable {

    private String line;
    private String zipCode;
    private String city;
    private String country;
    /**
     * Coordinates are plain doubles with no unset marker, so a place built with the no-arg
     * constructor reports 0.0, 0.0 until the setters run.
     */
    private double latitude;
    private double longitude;

    public PlaceBO() {
    }

    protected PlaceBO(Parcel in) {
        line = in.readString();
        zipCode = in.readString();
        city = in.readString();
        country = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line);
        dest.writeString(zipCode);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PlaceBO> CREATOR = new Creator<PlaceBO>() {
        @Override
        public PlaceBO createFromParcel(Parcel in) {
            return new PlaceBO(in);
        }

        @Override
        public PlaceBO[] newArray(int size) {
            return new PlaceBO[size];
        }
    };

    public String getLine() { return line; }
    public void setLine(String line) { this.line = line; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
