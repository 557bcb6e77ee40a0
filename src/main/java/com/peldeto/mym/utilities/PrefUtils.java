/*
 * Holds the string keys the app uses for user preferences. Keys ending in an underscore are
 * prefixes that get a suffix appended, such as a VIN, so one key exists per vehicle.
 * deletePreferencesForVin builds six of those per-VIN keys and removes each one through a
 * RemoveUserPreferenceUseCase. It gets that use case from Koin once, when the class is
 * initialised.
 */
package com.peldeto.mym.utilities;

import android.content.Context;

import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase;

import org.koin.java.KoinJavaComponent;

public final class PrefUtils {

    public static final String PREF_LAST_CULTURE = "PREF_LAST_CULTURE";
    /**
     * The stored key text differs from the constant's name. The trailing underscore means a suffix
     * is concatenated before use.
     */
    public static final String PREF_USER_CGU_VALIDATE = "PARAM_CGU_VALIDATION_DATE_";
    public static final String PREF_USER_APP_TUTO_SHOWN = "APP_TUTO_SHOWN";

    public static final String PREF_BADGER_LAST_SEEN_TRIP_DATE = "PREF_BADGER_LAST_SEEN_TRIP_DATE_";

    public static final String PREF_NEXT_MAINTENANCE_DAYS = "PREF_NEXT_MAINTENANCE_DAYS";
    public static final String PREF_NEXT_MAINTENANCE_DISTANCE = "PREF_NEXT_MAINTENANCE_DISTANCE";
    public static final String PREF_NEXT_MAINTENANCE_PASSED = "PREF_NEXT_MAINTENANCE_PASSED";

    public static final String PREF_REDIRECT_MYDS_DIALOG = "PREF_REDIRECT_MYDS_DIALOG";

    public static final String PREF_UNIT_DISTANCE = "PREF_UNIT_DISTANCE";
    public static final String PREF_UNIT_FUEL_PRICE = "PREF_UNIT_FUEL_PRICE";
    public static final String PREF_UNIT_CONSUMPTION = "PREF_UNIT_CONSUMPTION";
    public static final String PREF_UNIT_VOLUME = "PREF_UNIT_VOLUME";
    public static final String PREF_UNIT_CURRENCY = "PREF_UNIT_CURRENCY";

    public static final String PREF_UNIT_COUNTRY = "PREF_UNIT_COUNTRY";

    public static final String PREF_PROTOCOL_SELECTED = "PREF_PROTOCOL_SELECTED";

    /**
     * Prefix only: the full key is this text followed by the VIN, for example
     * "PREF_PRIVILEGE_POPUP_IS_DISPLAY_ABC123" for VIN "ABC123".
     */
    public static final String PREF_PRIVILEGE_POPUP_IS_DISPLAY = "PREF_PRIVILEGE_POPUP_IS_DISPLAY_"; // per vin

    /**
     * Resolved in the static initializer, so Koin must already be started when the class first
     * initialises. Reading the String constants does not trigger that, because they are
     * compile-time constants; calling deletePreferencesForVin does.
     */
    private static final RemoveUserPreferenceUseCase removeUserPreference = KoinJavaComponent.get(RemoveUserPreferenceUseCase.class);
    public static final String PREF_FAV_DEALER_CHANGED = "PREF_FAV_DEALER_CHANGED";

    public static final String PREF_NOTIFICATION_TITLE = "PREF_NOTIFICATION_TITLE";
    public static final String PREF_NOTIFICATION_CONTENT = "PREF_NOTIFICATION_CONTENT";

    public static final String PREF_ERROR_VERSION_INCOMPATIBLE = "PREF_ERROR_VERSION_INCOMPATIBLE";

    public static final String PREF_LAST_TIMESTAMP_UNIVERSE_NOTIFICATION = "PREF_LAST_TIMESTAMP_UNIVERSE_NOTIFICATION";
    public static final String PREF_LAST_COUNT_UNIVERSE_NOTIFICATION = "PREF_LAST_COUNT_UNIVERSE_NOTIFICATION";

    public static final String PREF_LAST_SEEN_MAPCARE_VERSION = "PREF_LAST_SEEN_MAPCARE_VERSION_"; // per vin
    public static final String PREF_LAST_SEEN_NAC_MAPS_VERSION = "PREF_LAST_SEEN_NAC_MAPS_VERSION_"; // per vin
    /**
     * The key text says SOFTWARE while the constant name says SOFT. Code that matches stored keys
     * must use the string value.
     */
    public static final String PREF_LAST_SEEN_NAC_SOFT_VERSION = "PREF_LAST_SEEN_NAC_SOFTWARE_VERSION_"; // per vin
    public static final String PREF_LAST_SEEN_RCC_VERSION = "PREF_LAST_SEEN_RCC_VERSION_"; // per vin
    public static final String PREF_LAST_SEEN_AIO_VERSION = "PREF_LAST_SEEN_AIO_VERSION_"; // per vin
    public static final String PREF_DEBUG_BYPASS_MIDDLEWARE_ENV = "PREF_DEBUG_BYPASS_MIDDLEWARE_ENV";

    public static final String PREF_LAST_SEEN_TRIP_DATE = "PREF_LAST_SEEN_TRIP_DATE_";

    public static final String PREF_INVALID_SMARTAPPS_TRIP_YEAR = "PREF_INVALID_SMARTAPPS_TRIP_YEAR_";
    public static final String PREF_HAS_INVALID_NEW_TRIPS = "PREF_HAS_INVALID_NEW_TRIPS_";

    public static final String PREF_FOR_VIN_NOTIFICATION_MAINTENANCE_WHEN = "PREF_NOTIFICATION_MAINTENANCE_WHEN_";
    public static final String PREF_FOR_VIN_NOTIFICATION_MAINTENANCE_DISMISSED = "PREF_NOTIFICATION_MAINTENANCE_DISMISSED_";
    public static final String PREF_FOR_VIN_NOTIFICATION_FUEL_DISMISSED = "PREF_NOTIFICATION_FUEL_DISMISSED_";
    public static final String PREF_FOR_FUEL_PRICE = "PREF_FOR_FUEL_PRICE";

    /**
     * Delete preferences suffixed by the given vin
     * ex: PREF_LAST_SEEN_MAPCARE_VERSION_XXXXVIN
     *
     * @param context
     * @param vin string
     */
    public static void deletePreferencesForVin(Context context, String userEmail, String vin) {
        // Each removal concatenates prefix and VIN, for example "PREF_LAST_SEEN_MAPCARE_VERSION_"
        // + "ABC123". A null vin becomes the literal suffix "null" through string concatenation.
        // Exactly these six per-VIN keys are removed, in this order.
        removeUserPreference.invokeSuspend(PREF_LAST_SEEN_MAPCARE_VERSION + vin);
        removeUserPreference.invokeSuspend(PREF_LAST_SEEN_NAC_MAPS_VERSION + vin);
        removeUserPreference.invokeSuspend(PREF_LAST_SEEN_NAC_SOFT_VERSION + vin);
        removeUserPreference.invokeSuspend(PREF_LAST_SEEN_RCC_VERSION + vin);
        removeUserPreference.invokeSuspend(PREF_LAST_SEEN_AIO_VERSION + vin);
        removeUserPreference.invokeSuspend(PREF_PRIVILEGE_POPUP_IS_DISPLAY + vin);
    }

    /**
     * Private constructor: the class only holds constants and a static method, so no instance is
     * ever made.
     */
    private PrefUtils() {
    }
}
