package com.obreno.cd2.careasyapps_navigation_component;

import com.obreno.cd2.careasyapps_navigation_component.model.HistoryLocation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static functions for use inside CeaNavigation
 */

public class Utils {

    private static final Pattern patternHhMmSs = Pattern.compile("^(?:[01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$");

    /**
     * Convert a string with format hh:mm:ss to seconds
     * @param time String in format hh:mm:ss
     * @return value in seconds
     */
    static int etaValueUpdateInString(final String time) {
        int b = 0;
        if (patternHhMmSs.matcher(time).matches()) {
            final String[] items = time.split(":");
            final int hours = Integer.parseInt(items[0]);
            final int minutes = Integer.parseInt(items[1]);
            final int seconds = Integer.parseInt(items[2]);
            b = seconds + (minutes * 60) + (hours * 60 * 60);

        }
        return b;
    }

    /**
     * Format an int value to string hh:mm:ss
     * @param seconds int value of seconds
     * @return formatted String hh:mm:ss
     */
    static String getFormattedEtaTime(final int seconds){
        String hhMmSs = "";
        final int hours = seconds / 3600;
        final int minutes = (seconds - (hours * 3600)) / 60;
        final int secondsLeft = seconds - (hours * 3600) - (minutes * 60);

        if (hours < 10)
            hhMmSs += "0";
        hhMmSs+=hours + ":";

        if (minutes < 10)
            hhMmSs += "0";
        hhMmSs+=minutes + ":";

        if (secondsLeft < 10)
            hhMmSs += "0";
        hhMmSs+=secondsLeft;
        return hhMmSs;
    }

    /**
     * Format a CeaNavigationLatLong into a string for the payload of a request
     * @param cnll CeaNavigationLatLong object to format
     * @return formatted String
     */
    static String getPayloadFromLatLong(final CeaNavigationLatLong cnll)
    {
        // Gives "latitude_position:<lat> ,longitude_position:<lon>", with no space after the
        // colons and a space before the comma. extractCoordinatesFromPayload reads this back.
        return "latitude_position:"
                .concat(String.valueOf(cnll.getLatitude()))
                .concat(" ,longitude_position:")
                .concat(String.valueOf(cnll.getLongitude()));
    }

    /**
     * For a software version return if multiguidance is supported
     * @param version software version of Head Unit
     * @return true if multiguidance is supported
     */
    static boolean supportsMultiguidance(final String version)
    {
        return supportsMultiguidanceSimple(version) || supportsMultiguidanceFull(version);
    }

    /**
     * For a software version return if simple multiguidance is supported
     * @param version software version of Head Unit
     * @return true if simple multiguidance is supported
     */
    static boolean supportsMultiguidanceSimple(final String version)
    {
        // Only the exact version "1.0.3" matches.
        return version.equals("1.0.3");
    }

    /**
     * For a software version return if full multiguidance is supported
     * @param version software version of Head Unit
     * @return true if full multiguidance is supported
     */
    static boolean supportsMultiguidanceFull(final String version)
    {
        // Exact 1.0.5 or 1.0.6, or any version starting with "1.7", for example "1.7.2" or "1.70".
        // A null version throws.
        return version.equals("1.0.5") || version.equals("1.0.6")
                || version.startsWith("1.7") || version.startsWith("1.7.1");
    }

    /**
     * Return payload for simple multiguidance
     * @param waypoints waypoints
     * @return Formated payload for simple multiguidance
     */
    static JSONArray parseMultiguidanceSimple(final List<CeaNavigationLatLong> waypoints) {
        // Keeps the waypoint order. An empty list gives an empty array.
        final List<String> payload = new ArrayList<>();
        for (final CeaNavigationLatLong waypoint :
                waypoints) {
            payload.add(getPayloadFromLatLong(waypoint));
        }
        return new JSONArray(payload);
    }

    /**
     * Return payload for full multiguidance
     * @param waypoints waypoints
     * @return Formated payload for full multiguidance
     */
    static JSONObject parseMultiguidanceFull(final List<CeaNavigationLatLong> waypoints)
    {
        final JSONObject payload = new JSONObject();
        try {
            // If a put fails, the partly filled object is returned, not null.
            payload.put("displaypopup", true);
            payload.put("stages", parseMultiguidanceSimple(waypoints));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * @param payload from multiguidance realease
     * @return CeaNavigationLatLong with the coordinates
     */
    static CeaNavigationLatLong extractCoordinatesFromPayload(final String payload)
    {
        //Format: "latitude_position:!Latidtude! ,longitude_position:!Longitude!", remove unuseful spaces
        final String[] tab = payload.replace(" ","").split(",");
        final String latitude = tab[0].split(":")[1];
        final String longitude = tab[1].split(":")[1];

        return new CeaNavigationLatLong(Double.parseDouble(latitude),Double.parseDouble(longitude));
    }

    /**
     * Picks the entry on today's weekday whose time of day is closest to now. For example, at
     * 10:00:00 (36000), an entry at 9:30 (diff 1800) beats one at 11:00 (diff 3600). On ties, the
     * earlier entry in the list wins. With no match or an empty list, returns null.
     */
    public static CeaNavigationLocation suggestDestination(final List<HistoryLocation> historyLocations) {

        final Calendar calendar = Calendar.getInstance();

        // Read before the loop, because the loop reuses calendar and overwrites its time.
        final int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        final int currentTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60)
                + (calendar.get(Calendar.MINUTE) * 60)
                + calendar.get(Calendar.SECOND);

        int difference = Integer.MAX_VALUE;
        HistoryLocation bestChoice = null;

        for (final HistoryLocation historyLocation :
                historyLocations) {
            calendar.setTimeInMillis(historyLocation.getTimestamp());
            if (calendar.get(Calendar.DAY_OF_WEEK) == currentDay) {
                final int historyTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60)
                        + (calendar.get(Calendar.MINUTE) * 60)
                        + calendar.get(Calendar.SECOND);
                final int new_diff = Math.abs(currentTime - historyTime);
                if (new_diff < difference) {
                    difference = new_diff;
                    bestChoice = historyLocation;
                }
            }
        }
        return (bestChoice != null) ? new CeaNavigationLocation(bestChoice.getLongitude(), bestChoice.getLatitude(), bestChoice.getAddress()) : null;
    }
}
