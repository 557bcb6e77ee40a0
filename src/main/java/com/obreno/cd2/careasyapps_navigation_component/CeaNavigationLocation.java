package com.obreno.cd2.careasyapps_navigation_component;

import com.obreno.cd2.careasyapps_navigation_component.model.HistoryLocation;

/**
 * Describes a GPS position and it's address
 */
public class CeaNavigationLocation
{
    /** GPS longitude position in degrees */
    private final double longitude;

    /** GPS latitude position in degrees */
    private final double latitude;

    /**GPS address/description */
    private final String address;

    /**
     * @param longitude GPS longitude position in degrees
     * @param latitude GPS latitude position in degrees
     * @param address address and/or description of the GPS position
     */
    public CeaNavigationLocation(final double longitude, final double latitude, final String address)
    {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    /**@return GPS longitude position in degrees */
    public double getLongitude()
    {
        return longitude;
    }

    /**@return GPS latitude position in degrees */
    public double getLatitude()
    {
        return latitude;
    }

    /** @return GPS address/description */
    public String getAddress()
    {
        return address;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        // Latitude is written first although the constructor takes longitude first. fromString
        // depends on this order.
        sb.append("latitude_position: ");
        sb.append(latitude);
        sb.append(", longitude_position: ");
        sb.append(longitude);
        sb.append(", address: ");
        sb.append(address);

        return sb.toString();
    }

    /**
     * Inverse of toString: expects "latitude_position: <lat>, longitude_position: <lon>, address:
     * <text>". For example, "latitude_position: 48.8, longitude_position: 2.3, address: Paris"
     * gives lat 48.8, lon 2.3, address "Paris". Any parse failure, including null input, returns
     * null.
     */
    public static CeaNavigationLocation fromString(final String pString)
    {
        try
        {
            final int indexOfColumn1 = pString.indexOf(":");
            final int indexOfComma1 = pString.indexOf(",");
            // +2 skips the colon and the single space that toString writes after it.
            final String lattitudeString = pString.substring(indexOfColumn1+2, indexOfComma1);
            final double latitude = Double.parseDouble(lattitudeString);
            final String str1 = pString.substring(indexOfComma1+1);

            final int indexOfColumn2 = str1.indexOf(":");
            final int indexOfComma2 = str1.indexOf(",");
            final String longitudeString = str1.substring(indexOfColumn2+2, indexOfComma2);
            final double longitude = Double.parseDouble(longitudeString);
            final String str2 = str1.substring(indexOfComma2+1);

            final int indexOfColumn3 = str2.indexOf(":");
            // The address is everything after the third label, so it may itself contain commas or
            // colons.
            final String address = str2.substring(indexOfColumn3+2);

            return new CeaNavigationLocation(longitude, latitude, address);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static CeaNavigationLocation fromHistoryLocation(final HistoryLocation historyLocation)
    {
        return new CeaNavigationLocation(historyLocation.getLongitude(),historyLocation.getLatitude(),historyLocation.getAddress());
    }
}
