package com.obreno.cd2.careasyapps_navigation_component.utils;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLatLong;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLocation;
import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationStage;
import com.obreno.cd2.careasyapps_navigation_component.Utils;
import com.obreno.cd2.careasyapps_navigation_component.model.HistoryLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * History of the destinations pushed to the head unit during this process, with the rating the
 * user gave each as a suggestion. Destinations are matched by their exact coordinates.
 */
public final class NavigationHistoryHelper {

    private static final List<HistoryLocation> HISTORY = new ArrayList<>();

    private NavigationHistoryHelper() {
    }

    /**
     * A copy of the history, oldest first.
     */
    public static List<HistoryLocation> getAllDestinationsPushed() {
        synchronized (HISTORY) {
            return new ArrayList<>(HISTORY);
        }
    }

    /**
     * Records the stage now. A destination already in the history gets the new time and address
     * and keeps its rating.
     */
    public static void appendDestinationPushedHistory(CeaNavigationStage stage) {
        CeaNavigationLatLong latLong = stage.getLocation();
        synchronized (HISTORY) {
            HistoryLocation location = find(latLong.getLatitude(), latLong.getLongitude());
            if (location == null) {
                location = new HistoryLocation();
                location.setLatitude(latLong.getLatitude());
                location.setLongitude(latLong.getLongitude());
                HISTORY.add(location);
            }
            location.setTimestamp(System.currentTimeMillis());
            if (stage.getAddress() != null && !stage.getAddress().isEmpty()) {
                location.setAddress(stage.getAddress());
            }
        }
    }

    /**
     * Adds delta to the rating of the destination at these coordinates; unknown coordinates are
     * ignored.
     */
    public static void updateRatingLocation(int delta, double latitude, double longitude) {
        synchronized (HISTORY) {
            HistoryLocation location = find(latitude, longitude);
            if (location != null) {
                location.setRating(location.getRating() + delta);
            }
        }
    }

    /**
     * The pushed destination recorded on today's weekday closest to the current time of day, or
     * null.
     */
    public static CeaNavigationLocation suggestDestination() {
        return Utils.suggestDestination(getAllDestinationsPushed());
    }

    private static HistoryLocation find(double latitude, double longitude) {
        for (HistoryLocation location : HISTORY) {
            if (Double.compare(location.getLatitude(), latitude) == 0 && Double.compare(location.getLongitude(), longitude) == 0) {
                return location;
            }
        }
        return null;
    }
}
